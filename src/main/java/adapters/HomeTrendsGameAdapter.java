/*
 * Lists PopularGame entries as trending cells with a cover image and a re-cased title, and passes
 * the tapped game to a PopularGameClickListener2. onBindViewHolder upper-cases the first character
 * of each title and lower-cases the rest before showing it. The other callbacks inflate the trends
 * cell layout and report the list size.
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

import listeners.PopularGameClickListener2;
import models.PopularGame;
import bririria.ludoplay.supremeludo.R;

public class HomeTrendsGameAdapter extends RecyclerView.Adapter<HomeTrendsGameAdapter.HomeTrendsViewHolder> {

    public class HomeTrendsViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name,views;

        public HomeTrendsViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.home_trending_game_layout);
            image = itemView.findViewById(R.id.home_trending_game_image);
            name = itemView.findViewById(R.id.home_trending_game_name);
            views = itemView.findViewById(R.id.home_trending_game_views);
        }
    }

    Context context;
    /**
     * The caller's list, kept by reference; its size bounds the positions that get bound.
     */
    ArrayList<PopularGame> items;
    PopularGameClickListener2 listener;

    public HomeTrendsGameAdapter(Context context, ArrayList<PopularGame> items, PopularGameClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeTrendsViewHolder holder, final int position) {

        // The title must be non-empty, since substring(0,1) throws StringIndexOutOfBoundsException
        // on an empty string. A null title throws NullPointerException.
        String title = items.get(position).getTitle();
        Glide.with(context).load(items.get(position).getCoverImage()).into(holder.image);
        // Re-cases the whole title, so "SUPER RACE" shows as "Super race"; inner words lose their
        // capitals too.
        holder.name.setText(title.substring(0,1).toUpperCase() +title.substring(1).toLowerCase());
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public HomeTrendsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the cell while the parent still sets its
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_home_trends_item,parent,false);
        return new HomeTrendsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
