/*
 * Compact RecyclerView list of GameItem entries showing an image, a name and a shortened view
 * count, with taps forwarded to the OnGameClickListener. It carries its own suffix table and
 * formatCount, identical to those in GamezopCategoryGameAdapter, so a change to the count format
 * must be made in both.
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

public class GzopCategoryGameAdapter extends RecyclerView.Adapter<GzopCategoryGameAdapter.CompactViewHolder> {

    public class CompactViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout layout;
        ImageView image;
        TextView name;
        TextView views;

        public CompactViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.gzop_cat_game_layout);
            image = itemView.findViewById(R.id.gzop_cat_game_image);
            name = itemView.findViewById(R.id.gzop_cat_game_name);
            views = itemView.findViewById(R.id.gzop_cat_game_views);
        }
    }
    /**
     * The suffix is chosen by recursion depth in formatCount. An int input reaches 'b' at most,
     * since 2147483647 scales to 2.1b.
     */
    private static char[] suffixes = {'k', 'm', 'b', 't'};

    // Shortens a count to thousands with a k/m/b/t suffix; one decimal is kept only for small values that have one
    private static String formatCount(double count, int suffixIndex) {

        int isWhole = 1;
        // The long cast and the integer division drop everything below a hundred, so 999 gives 0.9
        // and 1999 gives 1.9, never rounded up.
        count = (double)((long) count / 100L) / 10.0;
        // isWhole is 1 only for whole values, such as 2.0 but not 1.2.
        if ((count * 10) % 10 == 0) {
            isWhole = 1;
        }
        else {
            isWhole = 0;
        }
        // Values of 1000 or more recurse with the next suffix: 3400000 becomes 3400.0, then 3.4
        // and "3.4m". Below 1000, 45.6 prints as "45k" and 7.5 as "7.5k".
        return count >= 1000.0 ? formatCount(count, suffixIndex + 1) : (count > 99.9 || (isWhole == 1 || (isWhole == 0 && count > 9.99)) ? new StringBuilder().append("" + (int) ((count * 10)/ 10)).append("").append(suffixes[suffixIndex]).toString() :  new StringBuilder().append(count + "").append("").append(suffixes[suffixIndex]).toString());
    }

    Context context;
    ArrayList<GameItem> items;
    OnGameClickListener listener;

    public GzopCategoryGameAdapter(Context context, ArrayList<GameItem> items, OnGameClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final CompactViewHolder holder, final int position) {

        // Integer.parseInt throws NumberFormatException when getViews is not a plain integer
        // string, so the row fails to bind.
        int viewCount = Integer.parseInt(items.get(position).getViews());
        Glide.with(context).load(items.get(position).getImage()).into(holder.image);
        holder.name.setText(items.get(position).getName());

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
    public CompactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false: RecyclerView attaches the cell itself, and the parent
        // only supplies layout params.
        return new CompactViewHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_bririria_game_zop_game_cat_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
