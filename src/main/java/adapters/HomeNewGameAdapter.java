/*
 * Binds NewGameItem thumbnails and titles into RecyclerView cells for a home screen list, and
 * passes the tapped item to a NewGameClickListener2. Each cell is inflated once with its views
 * cached in HomeNewViewHolder, then rebound with a new position as the list scrolls.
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

import listeners.NewGameClickListener2;
import models.NewGameItem;
import bririria.ludoplay.supremeludo.R;

/**
 * Home list of NewGameItem entries with image and name; taps are passed to NewGameClickListener2.
 */
public class HomeNewGameAdapter extends RecyclerView.Adapter<HomeNewGameAdapter.HomeNewViewHolder> {

    /**
     * Looks up the layout, image and name views by id once per inflated cell. The ids must exist
     * in the inflated layout, or the fields are null.
     */
    public class HomeNewViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name;

        public HomeNewViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.home_new_game_layout);
            image = itemView.findViewById(R.id.home_new_game_image);
            name = itemView.findViewById(R.id.home_new_game_name);
        }
    }

    Context context;
    ArrayList<NewGameItem> items;
    NewGameClickListener2 listener;

    public HomeNewGameAdapter(Context context, ArrayList<NewGameItem> items, NewGameClickListener2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeNewViewHolder holder, final int position) {

        // getThumb feeds Glide, which loads asynchronously and replaces any earlier request on the
        // same recycled ImageView.
        Glide.with(context).load(items.get(position).getThumb()).into(holder.image);
        holder.name.setText(items.get(position).getTitle());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public HomeNewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated cell; the parent only
        // provides its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_home_yad_game,parent,false);
        return new HomeNewViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
