/*
 * Shows MoreGame entries as RecyclerView cells with a thumbnail and a title, and reports a tapped
 * entry to the MoreGameListener. The constructor stores the context, list and listener.
 * onCreateViewHolder inflates a cell and caches its views in a HomeMoreViewHolder, and
 * onBindViewHolder fills that holder for one position and installs its click handler.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import listeners.MoreGameListener;
import models.MoreGame;
import bririria.ludoplay.supremeludo.R;

public class HomeMoreGameAdapter extends RecyclerView.Adapter<HomeMoreGameAdapter.HomeMoreViewHolder> {

    public class HomeMoreViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name;

        public HomeMoreViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.home_more_game_layout);
            image = itemView.findViewById(R.id.home_more_game_image);
            name = itemView.findViewById(R.id.home_more_game_name);
        }
    }

    Context context;
    /**
     * The caller's list itself, not a copy. getItemCount reads its size on every call, so changes
     * need a RecyclerView notify call before they are drawn.
     */
    ArrayList<MoreGame> items;
    MoreGameListener listener;

    public HomeMoreGameAdapter(Context context, ArrayList<MoreGame> items, MoreGameListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeMoreViewHolder holder, final int position) {

        Glide.with(context).load(items.get(position).getThumb()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());

        // The handler is set on every bind, replacing the one from the holder's previous item. A
        // null listener would throw NullPointerException on a tap.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public HomeMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_home_more_game_item,parent,false);
        return new HomeMoreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
