/*
 * Shows a list of CategoryItem entries in a RecyclerView, one inflated cell per item with a cover
 * image and a title, and forwards a tap on a cell to the CategoryClickListener given at
 * construction. RecyclerView calls onCreateViewHolder to inflate cells and onBindViewHolder with a
 * position to fill one. Both read the context and items fields, which the constructor sets once.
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

import listeners.CategoryClickListener;
import models.CategoryItem;
import bririria.ludoplay.supremeludo.R;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.CategoryViewHolder> {

    /**
     * Caches the cell's child views once per inflated cell, so each rebind skips the findViewById
     * lookups.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name;
        TextView views;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.game_cat_layout);
            image = itemView.findViewById(R.id.game_cat_image);
            name = itemView.findViewById(R.id.game_cat_name);
            views = itemView.findViewById(R.id.game_cat_views);

        }
    }

    Context context;
    /**
     * Held by reference, not copied. Edits the caller makes to this list show only after a
     * RecyclerView notify call, and getItemCount follows the list's current size.
     */
    ArrayList<CategoryItem> items;
    CategoryClickListener listener;

    public CategoryGridAdapter(Context context, ArrayList<CategoryItem> items, CategoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        Glide.with(context).load(items.get(position).getCoverImage()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategoryItemClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_game_cat_item,parent,false);
        return new CategoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


}
