/*
 * Fills RecyclerView cells for GameItem entries with an image, a name, a rating and a shortened
 * view count, and sends a tapped item to the OnGameClickListener. onBindViewHolder parses the
 * item's view string to an int and hands it to formatCount. formatCount scales the count into
 * thousands and recurses once for each further factor of 1000 to pick the suffix from the static
 * suffixes table.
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

import listeners.OnGameClickListener;
import models.GameItem;
import bririria.ludoplay.supremeludo.R;

public class GamezopCategoryGameAdapter extends RecyclerView.Adapter<GamezopCategoryGameAdapter.GamezopViewHolder> {

    public class GamezopViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name,rating, size, views;

        public GamezopViewHolder(@NonNull View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.gamezop_cat_game_layout);
            image = itemView.findViewById(R.id.gamezop_cat_game_image);
            name = itemView.findViewById(R.id.gamezop_cat_game_name);
            rating = itemView.findViewById(R.id.gamezop_cat_game_rating);
            size = itemView.findViewById(R.id.gamezop_cat_game_size);
            views = itemView.findViewById(R.id.gamezop_cat_game_views);

        }
    }
    /**
     * Indexed by formatCount's suffixIndex: 0 for thousands, one step up for each recursion. An
     * int count of at most 2147483647 ends at index 2, 'b'.
     */
    private static char[] suffixes = {'k', 'm', 'b', 't'};

    // Shortens a count to thousands with a k/m/b/t suffix; one decimal is kept only for small values that have one
    private static String formatCount(double count, int suffixIndex) {

        int isWhole = 1;
        // Truncates to tenths of a thousand: 1599 becomes 15 hundreds and then 1.5, so values
        // round down, and anything below 100 becomes 0.0.
        count = (double)((long) count / 100L) / 10.0;
        // isWhole is 1 when the tenths digit is zero, e.g. 3.0.
        if ((count * 10) % 10 == 0) {
            isWhole = 1;
        }
        else {
            isWhole = 0;
        }
        // Above 9.99, or when whole, only the integer part is printed: 12345 gives 12.3 and then
        // "12k", and 2000 gives "2k". Otherwise one decimal stays, so 1500 gives "1.5k". 2500000
        // scales to 2500.0, recurses, and gives "2.5m".
        return count >= 1000.0 ? formatCount(count, suffixIndex + 1) : (count > 99.9 || (isWhole == 1 || (isWhole == 0 && count > 9.99)) ? new StringBuilder().append("" + (int) ((count * 10)/ 10)).append("").append(suffixes[suffixIndex]).toString() :  new StringBuilder().append(count + "").append("").append(suffixes[suffixIndex]).toString());
    }
    Context context;
    ArrayList<GameItem> items;
    OnGameClickListener listener;

    public GamezopCategoryGameAdapter(Context context, ArrayList<GameItem> items, OnGameClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final GamezopViewHolder holder, final int position) {

        // getViews must hold a plain decimal integer string; anything else makes Integer.parseInt
        // throw NumberFormatException during binding.
        final int viewCount = Integer.parseInt(items.get(position).getViews());
        Glide.with(context).load(items.get(position).getImage()).into(holder.image);
        holder.name.setText(items.get(position).getName());
        holder.rating.setText(items.get(position).getRating());
        holder.views.setText(formatCount(viewCount, 0));
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGameClick(items.get(position));
            }
        });
    }

    @NonNull
    @Override
    public GamezopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bririria_game_zop_game_cat_item,parent,false);
        return new GamezopViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
