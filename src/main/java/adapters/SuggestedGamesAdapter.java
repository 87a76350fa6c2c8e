/*
 * Binds each SuggestedGame to a row of item_suggested_game. The background and image are drawable
 * resource ids set directly, and the title is text. Rows are inflated in onCreateViewHolder, their
 * child views are found once in the holder and refilled on every bind, and getItemCount follows
 * the list the caller passed in.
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

import java.util.ArrayList;

import listeners.SuggestedGameListener;
import models.SuggestedGame;
import bririria.ludoplay.supremeludo.R;

/**
 * Strip of SuggestedGame entries, each showing its background, image and title from drawables;
 * taps are passed to SuggestedGameListener.
 */
public class SuggestedGamesAdapter extends RecyclerView.Adapter<SuggestedGamesAdapter.SuggestedViewHolder> {

    /**
     * Keeps both image views and the title so a recycled row can be refilled without new lookups.
     */
    public class SuggestedViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView background, image;
        TextView name;

        public SuggestedViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.suggested_game_layout);
            background = itemView.findViewById(R.id.suggested_game_background);
            image = itemView.findViewById(R.id.suggested_game_image);
            name = itemView.findViewById(R.id.suggested_game_name);
        }
    }

    Context context;
    ArrayList<SuggestedGame> items;
    SuggestedGameListener listener;

    public SuggestedGamesAdapter(Context context, ArrayList<SuggestedGame> items, SuggestedGameListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final SuggestedViewHolder holder, final int position) {
        // Every view is set on each bind, because a recycled row still shows the previous item's
        // drawables and text.
        holder.background.setImageResource(items.get(position).getBackground());
        holder.image.setImageResource(items.get(position).getImage());
        holder.name.setText(items.get(position).getTitle());

        // The listener set here replaces the one from the row's previous item, so a tap reports
        // the item bound last.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public SuggestedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false; the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_suggested_game,parent,false);
        return new SuggestedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
