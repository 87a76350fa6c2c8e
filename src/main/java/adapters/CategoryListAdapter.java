/*
 * Binds a list of NamedGameItem entries to RecyclerView cells that show a cover image and a title,
 * and passes the tapped item to the NamedGameClickListener. It inflates the same cell layout and
 * reads the same view ids as CategoryGridAdapter, so a change to that layout affects both
 * adapters. The constructor stores the context, list and listener that the RecyclerView callbacks
 * read later.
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

import listeners.NamedGameClickListener;
import models.NamedGameItem;
import bririria.ludoplay.supremeludo.R;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryListViewHolder> {

    public class CategoryListViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name;
        TextView views;

        public CategoryListViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.game_cat_layout);
            image = itemView.findViewById(R.id.game_cat_image);
            name = itemView.findViewById(R.id.game_cat_name);
            views = itemView.findViewById(R.id.game_cat_views);

        }
    }

    Context context;
    ArrayList<NamedGameItem> items;
    NamedGameClickListener listener;

    public CategoryListAdapter(Context context, ArrayList<NamedGameItem> items, NamedGameClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryListViewHolder holder, final int position) {
        // Glide fetches the cover asynchronously. Calling into on a recycled ImageView drops any
        // load still pending for its previous item, so an old image does not land on the new row.
        Glide.with(context).load(items.get(position).getCoverImage()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNamedGameItemClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public CategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; the parent is passed
        // only to give the root its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_game_cat_item,parent,false);
        return new CategoryListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
