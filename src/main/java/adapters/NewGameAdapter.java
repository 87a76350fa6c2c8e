/*
 * Binds each NewGame to a row of item_new_game: Glide loads its thumb address into the image, its
 * title is set as text, and a tap on the row's layout hands that NewGame to the listener. The list
 * is stored as passed, not copied, so the count and the bindings follow whatever the caller's
 * ArrayList holds when the RecyclerView asks.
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

import listeners.NewGameClickListener;
import models.NewGame;
import bririria.ludoplay.supremeludo.R;

/**
 * List of NewGame entries with thumb and title; taps are passed to NewGameClickListener.
 */
public class NewGameAdapter extends RecyclerView.Adapter<NewGameAdapter.NewGameViewHolder> {

    /**
     * Looks up the three child views once per inflated row, so each bind only has to set content.
     */
    public class NewGameViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name;

        public NewGameViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.new_game_layout);
            image = itemView.findViewById(R.id.new_game_image);
            name = itemView.findViewById(R.id.new_game_name);
        }
    }

    Context context;
    ArrayList<NewGame> items;
    NewGameClickListener listener;

    public NewGameAdapter(Context context, ArrayList<NewGame> items, NewGameClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final NewGameViewHolder holder, final int position) {
        // Glide loads asynchronously into the recycled image view, and binding again replaces the
        // load still pending for that view.
        Glide.with(context).load(items.get(position).getThumb()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());

        // A new listener is set on every bind and replaces the one left from the row's previous
        // item.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public NewGameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout's params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_game,parent,false);
        return new NewGameViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
