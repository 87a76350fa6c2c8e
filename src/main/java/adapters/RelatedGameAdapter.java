/*
 * Binds GameItem2 entries to related-game cells with a cover image and a title, and passes the
 * tapped GameItem2 to a PopularGameClickListener. Views are cached per cell in RelatedViewHolder
 * and filled in onBindViewHolder for each position RecyclerView asks for. The item count comes
 * from the caller's list.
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

import listeners.PopularGameClickListener;
import models.GameItem2;
import bririria.ludoplay.supremeludo.R;

/**
 * Related games list of GameItem2 entries showing image and name, with taps sent to
 * PopularGameClickListener.
 */
public class RelatedGameAdapter extends RecyclerView.Adapter<RelatedGameAdapter.RelatedViewHolder> {

    /**
     * Each field stays null if its id is absent from the inflated related-game layout, and binding
     * would then fail.
     */
    public class RelatedViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name;

        public RelatedViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.related_game_cat_layout);
            image = itemView.findViewById(R.id.related_game_cat_image);
            name = itemView.findViewById(R.id.related_game_cat_name);

        }
    }

    Context context;
    ArrayList<GameItem2> items;
    PopularGameClickListener listener;

    public RelatedGameAdapter(Context context, ArrayList<GameItem2> items, PopularGameClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RelatedViewHolder holder, final int position) {


        // Glide loads the cover off the main thread and replaces any pending load on the recycled
        // ImageView.
        Glide.with(context).load(items.get(position).getCoverImage()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());


        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Hands over the model object rather than its index.
               listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RelatedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell; the parent still supplies
        // its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_related_game_item,parent,false);
        return new RelatedViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
