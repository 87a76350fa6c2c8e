/*
 * Fills RecyclerView cells with a cover image and a title for each PopularGame, and sends the
 * tapped game to a PopularGameClickListener2. RecyclerView drives the order of calls:
 * onCreateViewHolder inflates a cell and caches its views, onBindViewHolder fills them for a
 * position, and getItemCount bounds the positions it asks for.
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

/**
 * Home "most popular" list of PopularGame entries. It shares PopularGameClickListener2 with the
 * trends and must-have adapters.
 */
public class HomePopularGameAdapter extends RecyclerView.Adapter<HomePopularGameAdapter.HomePopularViewHolder> {

    public class HomePopularViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name,views;

        public HomePopularViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.home_popular_game_layout);
            image = itemView.findViewById(R.id.home_popular_game_image);
            name = itemView.findViewById(R.id.home_popular_game_name);
            views = itemView.findViewById(R.id.home_popular_game_views);
        }
    }

    /**
     * Set once by the constructor and read by every callback. items is the caller's list rather
     * than a copy.
     */
    Context context;
    ArrayList<PopularGame> items;
    PopularGameClickListener2 listener;

    public HomePopularGameAdapter(Context context, ArrayList<PopularGame> items, PopularGameClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomePopularViewHolder holder, final int position) {

        // items.get(position) requires position to be below items.size(). RecyclerView keeps to
        // that as long as list changes are reported through notify calls.
        Glide.with(context).load(items.get(position).getCoverImage()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the PopularGame object itself, so the listener receives the model rather
                // than an index.
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public HomePopularViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the most-popular cell layout, whose ids the holder looks up. attachToRoot is false
        // since RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_most_popular_item,parent,false);
        return new HomePopularViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
