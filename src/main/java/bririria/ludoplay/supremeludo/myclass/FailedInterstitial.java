/*
 * Shows a full-screen house ad whose image and title come from the reply at
 * AdManager.houseAdUrl(), fetched with a one-off Volley queue. Click handlers are wired before the
 * request, so the image and install button open the link, and close finishes the screen, whether
 * or not a reply arrives.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import bririria.ludoplay.supremeludo.R;

/**
 * Full-screen house ad shown when the ad networks fail. It reads the same house-ad server entry as
 * AdManager.loadQurekaNativeAd; a tap opens AdConfig.qurekaLink in a Custom Tab and the close
 * button finishes the screen.
 */
public class FailedInterstitial extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failed_interstitial);
        ImageView image = findViewById(R.id.failed_image);
        TextView title = findViewById(R.id.failed_title);
        // One handler serves both the image and the install button: it builds a Custom Tab with
        // the purple_500 toolbar and opens AdConfig.qurekaLink.
        View.OnClickListener openLink = view -> {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(FailedInterstitial.this, Uri.parse(AdConfig.qurekaLink));
        };
        image.setOnClickListener(openLink);
        findViewById(R.id.failed_install).setOnClickListener(openLink);
        findViewById(R.id.failed_close).setOnClickListener(view -> finish());

        // A queue of its own for this single request; each callback stops it, so its threads end
        // once an answer or error comes back.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, AdManager.houseAdUrl(), response -> {
            requestQueue.stop();
            try {
                // The reply must be a JSON object with title and native strings; a missing key
                // throws JSONException, and the layout keeps its own title and image.
                JSONObject houseAd = new JSONObject(response);
                title.setText(houseAd.getString("title"));
                // native is the image address; Glide is given the application context, so the load
                // is not tied to this screen's lifecycle.
                com.bumptech.glide.Glide.with(getApplicationContext()).load(houseAd.getString("native")).into(image);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            requestQueue.stop();
        });
        requestQueue.add(stringRequest);
    }
}
