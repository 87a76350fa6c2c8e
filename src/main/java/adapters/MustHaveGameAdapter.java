/*
 * Shows PopularGame entries as must-have cells with a cover image and a title re-cased to one
 * leading capital, and forwards taps to a PopularGameClickListener2. The holder caches the cell's
 * views once. Each bind reads the item at the given position, starts a Glide load for its cover,
 * sets the re-cased name and replaces the cell's click handler.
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
 * Must-have games from PopularGame entries, re-cased the same way as HomeTrendsGameAdapter, with
 * taps sent to PopularGameClickListener2.
 */
public class MustHaveGameAdapter extends RecyclerView.Adapter<MustHaveGameAdapter.MustHaveViewHolder> {

    public class MustHaveViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name,rating, size, views;

        public MustHaveViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.must_have_game_layout);
            image = itemView.findViewById(R.id.must_have_game_image);
            name = itemView.findViewById(R.id.must_have_game_name);
            rating = itemView.findViewById(R.id.must_have_game_rating);
            size = itemView.findViewById(R.id.must_have_game_size);
            views = itemView.findViewById(R.id.must_have_game_views);
        }
    }

    Context context;
    ArrayList<PopularGame> items;
    PopularGameClickListener2 listener;

    public MustHaveGameAdapter(Context context, ArrayList<PopularGame> items, PopularGameClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final MustHaveViewHolder holder, final int position) {

        // getTitle must return a non-empty string, since substring(0,1) throws on an empty one.
        // For example, "mY gAME" is shown as "My game".
        String title = items.get(position).getTitle();
        // Glide loads the cover asynchronously, and a new into call on a recycled ImageView
        // supersedes the previous item's load.
        Glide.with(context).load(items.get(position).getCoverImage()).into(holder.image);
        holder.name.setText(title.substring(0,1).toUpperCase() +title.substring(1).toLowerCase());

        // Re-set on each bind, so the handler of a recycled holder points at the newly bound
        // position, not its previous one.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public MustHaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the must-have layout without attaching it; RecyclerView adds the cell to the
        // parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_must_have_game_item,parent,false);
        return new MustHaveViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
