/*
 * Feeds an image slider from a list of drawable resource ids. Each slide inflates item_slider and
 * shows images.get(position). A tap starts ActivitySliderWebview with the fixed game address under
 * the slider_game_url extra, and getCount equals the list size.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

import bririria.ludoplay.supremeludo.ActivitySliderWebview;
import bririria.ludoplay.supremeludo.R;

/**
 * Slides of drawable images. Every slide is a Ludo picture, so a tap opens the Ludo game page
 * (the one ActivityBriririaScrollingImage lists as "Ludo Online") in ActivitySliderWebview.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {

    /**
     * Sent under the slider_game_url key whichever slide is tapped.
     */
    static final String LUDO_GAME_URL = "https://www.gamezop.com/g/SkhljT2fdgb?id=YOUR_GAMEZOP_PROPERTY_ID";

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {
        ImageView image;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.slider_image);
        }
    }

    Context context;
    ArrayList<Integer> images;

    public SliderAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, parent, false);
        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder holder, int position) {
        // images holds resource ids, so the slide is set from a drawable rather than loaded from
        // the network.
        holder.image.setImageResource(images.get(position));
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the adapter's context; the position plays no part in where the tap
                // leads.
                Intent intent = new Intent(context, ActivitySliderWebview.class);
                intent.putExtra("slider_game_url", LUDO_GAME_URL);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
