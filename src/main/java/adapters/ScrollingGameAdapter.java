/*
 * Fills the cells of a scrolling RecyclerView list with the image and title of each
 * ScrollingGameItem, and forwards the tapped item to a ScrollingGameClickListener. The constructor
 * stores the context, list and listener. onCreateViewHolder inflates the scrolling item layout and
 * caches its views, onBindViewHolder fills them by position, and getItemCount reports the list
 * size.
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

import listeners.ScrollingGameClickListener;
import models.ScrollingGameItem;
import bririria.ludoplay.supremeludo.R;

public class ScrollingGameAdapter extends RecyclerView.Adapter<ScrollingGameAdapter.ScrollingViewHolder> {

    /**
     * Looks up all six views by id once per inflated cell; any id absent from the layout leaves
     * that field null.
     */
    public class ScrollingViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name,rating, size, views;

        public ScrollingViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.scrolling_game_layout);
            image = itemView.findViewById(R.id.scrolling_game_image);
            name = itemView.findViewById(R.id.scrolling_game_name);
            rating = itemView.findViewById(R.id.scrolling_game_rating);
            size = itemView.findViewById(R.id.scrolling_game_size);
            views = itemView.findViewById(R.id.scrolling_game_views);

        }
    }

    Context context;
    /**
     * The caller's list, kept by reference. After changing it, the caller must notify the adapter
     * for the cells to update.
     */
    ArrayList<ScrollingGameItem> items;
    ScrollingGameClickListener listener;

    public ScrollingGameAdapter(Context context, ArrayList<ScrollingGameItem> items, ScrollingGameClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ScrollingViewHolder holder, final int position) {

        // Glide loads getImage asynchronously, superseding any load still pending on this recycled
        // ImageView.
        Glide.with(context).load(items.get(position).getImage()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());

        // A null listener throws NullPointerException only when a cell is tapped, not when the
        // adapter is built.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public ScrollingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_scrolling_list_item,parent,false);
        return new ScrollingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
