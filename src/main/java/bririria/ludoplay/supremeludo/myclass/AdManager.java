/*
 * Fills a ViewGroup supplied by the caller with an ad, trying ad networks in an order read from
 * AdConfig and falling back to a house ad fetched as JSON over HTTP. There are four separate
 * chains: large native, secondary native, banner and small native. Each chain has a dispatcher
 * that reads the provider name at that chain's fail counter and calls the matching loader. A
 * provider loader either shows its ad in the container or, when its network is switched off in
 * AdConfig or the load fails, adds one to the chain's counter and calls the dispatcher again. When
 * the counter reaches the list size, or a name is not recognised, the chain ends in a house-ad
 * loader that does nothing unless AdConfig.failedInterstitialEnabled is 1.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import bririria.ludoplay.supremeludo.R;

/**
 * Every loader puts its views into the ViewGroup passed in and refers to it only from its own
 * listeners. Between calls, the only state carried over is the four chain counters and the three
 * stored MaxAd fields, so repeated calls on one instance continue from where each chain stopped.
 */
public class AdManager {
    /**
     * This is the Context for inflating layouts, building ad loaders and Volley queues, reading
     * display metrics and launching the house-ad link. The constructor sets it, and nothing in
     * this class reassigns it.
     */
    public Activity activity;
    /**
     * Converts the display width from pixels to density-independent pixels, the unit the anchored
     * adaptive size expects. For example, 1080 px at density 2.75 gives 392.7, which the int cast
     * truncates to 392. The whole display width is used, not the container's width.
     */
    private AdSize getAdaptiveBannerSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        float adWidth = (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) adWidth);
    }

    /**
     * Only stores the Activity; no ad is requested until one of the load methods is called.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Index into AdConfig.priorityNative of the provider the large-native chain tries next. It is
     * only ever incremented and nothing in this class resets it, so it also counts how many
     * providers were skipped or failed.
     */
    int primaryFailCount=0;
    /**
     * The last AppLovin native ad shown by the large chain, kept so the next successful AppLovin
     * load can destroy it before replacing it.
     */
    MaxAd primaryMaxAd=null;

    /**
     * Picks the provider named at index primaryFailCount of AdConfig.priorityNative. For example,
     * with ["admob", "fb1"], an AdMob failure moves the counter to 1 and Facebook is tried. If
     * that also fails, the counter reaches 2, which equals the size, and the house ad is
     * requested. An empty list goes straight to the house ad.
     */
    public void loadNativeAd(ViewGroup viewGroup) {
        // The chain ends on equality, not less-than. Each fallback adds exactly one, so when a
        // chain is entered only through this method the counter stops at the size and get never
        // reads past the end.
        if (AdConfig.priorityNative.size() != primaryFailCount){
            if (AdConfig.priorityNative.get(primaryFailCount).equals("admob")) {
                loadAdmobLargeNative(viewGroup);
            } else if (AdConfig.priorityNative.get(primaryFailCount).equals("adx")) {
                loadAdxLargeNative(viewGroup);
            }else if (AdConfig.priorityNative.get(primaryFailCount).equals("fb1")) {
                loadFbNativeAd(viewGroup);
            }else if (AdConfig.priorityNative.get(primaryFailCount).equals("fb2")) {
                loadFbNativeAdAlt(viewGroup);
            }else if (AdConfig.priorityNative.get(primaryFailCount).equals("applovin")) {
                loadApplovinLargeNative(viewGroup);
            }else {
                loadQurekaNativeAd(viewGroup);

            }
        }else {
            loadQurekaNativeAd(viewGroup);

        }
    }

    /**
     * Large AdMob native ad using the admobNative unit. The inflated template is attached to the
     * container hidden before the request, and only its large variant is revealed once an ad is
     * delivered.
     */
    public void loadAdmobLargeNative(ViewGroup viewGroup) {
        // admobVisibility gates both the admob and adx entries. When it is not 1, the provider is
        // skipped at once by advancing the counter.
        if (AdConfig.admobVisibility == 1) {
            try {
                // With attachToRoot set to false, inflate returns the template itself, so it can
                // be added to the container explicitly further down.
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                TemplateView myTemplateLarge = view.findViewById(R.id.my_template_large);
                View myTemplateSmall = view.findViewById(R.id.my_template_small);
                // Both variants start hidden, so until the ad arrives the container holds an
                // invisible view.
                myTemplateSmall.setVisibility(View.GONE);
                myTemplateLarge.setVisibility(View.GONE);
                viewGroup.addView(view);
                AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.admobNative);
                // This callback runs only when an ad is delivered. It styles the large template
                // with a default ButtonStyle and binds the ad to it.
                AdLoader adLoader = builder.forNativeAd(nativeAd -> {
                    Log.e("NativeAds", "Loaded");
                    ButtonStyle myStyles = new ButtonStyle.Builder()
                            .build();
                    myTemplateLarge.setVisibility(View.VISIBLE);
                    myTemplateLarge.setStyles(myStyles);
                    myTemplateLarge.setNativeAd(nativeAd);

                }).withAdListener(new AdListener() {
                    // On failure the chain moves to the next entry of priorityNative and re-enters
                    // the dispatcher from inside this SDK callback.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("Admob_native_fail", "");
                        primaryFailCount =primaryFailCount+1;
                        loadNativeAd(viewGroup);
                    }
                }).build();
                // The request starts here and its results arrive later through the two callbacks
                // above, so this method returns before any ad is shown.
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Skipping recurses synchronously, so a run of disabled providers is walked within
            // this one call.
            primaryFailCount =primaryFailCount+1;
            loadNativeAd(viewGroup);
        }
    }

    /**
     * Same flow as loadAdmobLargeNative, but with the adxNative unit and its own log tags.
     */
    public void loadAdxLargeNative(ViewGroup viewGroup) {
        if (AdConfig.admobVisibility == 1) {
            try {
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                TemplateView myTemplateLarge = view.findViewById(R.id.my_template_large);
                View myTemplateSmall = view.findViewById(R.id.my_template_small);
                myTemplateSmall.setVisibility(View.GONE);
                myTemplateLarge.setVisibility(View.GONE);
                // The container is cleared before the template is added, so earlier children are
                // dropped even if this load later fails.
                viewGroup.removeAllViews();
                viewGroup.addView(view);
                AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.adxNative);
                AdLoader adLoader = builder.forNativeAd(nativeAd -> {
                    Log.e("NativeAds_2", "Loaded");
                    ButtonStyle myStyles = new ButtonStyle.Builder()
                            .build();
                    myTemplateLarge.setVisibility(View.VISIBLE);
                    myTemplateLarge.setStyles(myStyles);
                    myTemplateLarge.setNativeAd(nativeAd);

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("Admob_native_fail_2", "");
                        primaryFailCount =primaryFailCount+1;
                        loadNativeAd(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            primaryFailCount =primaryFailCount+1;
            loadNativeAd(viewGroup);
        }
    }

    /**
     * AppLovin MAX native ad for the large chain. The SDK hands back a ready MaxNativeAdView, so
     * no layout is inflated here.
     */
    public void loadApplovinLargeNative(ViewGroup viewGroup) {
        if (AdConfig.applovinVisibility == 1) {
            // A new loader is created on each call, so the previous ad is destroyed through
            // whichever loader delivers the next one.
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AdConfig.applovinNative, activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    // Only one AppLovin ad per chain is kept: the previous one is destroyed before
                    // the new one is stored.
                    if (primaryMaxAd != null) {
                        nativeAdLoader.destroy(primaryMaxAd);
                    }
                    primaryMaxAd = ad;
                    // Add ad view to view.
                    viewGroup.removeAllViews();
                    // This assumes viewGroup already has layout params, which means it sits in a
                    // layout; getLayoutParams returns null otherwise.
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // The height is in pixels, not dp, so the on-screen size depends on density.
                    // For example, 800 px is about 267 dp at density 3 and 400 dp at density 2.
                    layoutParams.height = 800;
                    // The params were edited in place rather than passed to setLayoutParams, so
                    // requestLayout is what makes the new size take effect.
                    viewGroup.requestLayout();
                    viewGroup.addView(nativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    // This is the same fallback step as the disabled branch, but it is reached
                    // asynchronously after the SDK reports failure.
                    primaryFailCount =primaryFailCount+1;
                    loadNativeAd(viewGroup);
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {

                }
            });

            // Starts the asynchronous load; the listener above then decides between showing the ad
            // and falling back.
            nativeAdLoader.loadAd();
        }else {
            primaryFailCount =primaryFailCount+1;
            loadNativeAd(viewGroup);
        }
    }

    /**
     * Facebook native ad with the facebookNative unit, rendered by the SDK's template at its 300
     * height.
     */
    public void loadFbNativeAd(ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility == 1) {
            // A new NativeAd object is created per call and captured by the listener, which later
            // renders from it.
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, AdConfig.facebookNative);

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any error reported to this listener advances the large chain to its next
                    // provider.
                    primaryFailCount =primaryFailCount+1;
                    loadNativeAd(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // render builds the view from the loaded ad, so it can only happen after
                    // onAdLoaded. The container is cleared only once a replacement is ready.
                    View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // The listener is attached through the load config built from this same ad, then the
            // request is sent.
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build()
            );
        }else {
            primaryFailCount =primaryFailCount+1;
            loadNativeAd(viewGroup);
        }
    }

    /**
     * Identical to loadFbNativeAd except for the facebookNative2 unit, and it serves the fb2 entry
     * of the priority list.
     */
    public void loadFbNativeAdAlt(ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility == 1) {
            // The second Facebook native unit; the rendering and fallback are the same as in the
            // fb1 path.
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, AdConfig.facebookNative2);

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    primaryFailCount =primaryFailCount+1;
                    loadNativeAd(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build()
            );
        }else {
            primaryFailCount =primaryFailCount+1;
            loadNativeAd(viewGroup);
        }
    }

    /**
     * Address of the house-ad server's large ad, read by loadQurekaNativeAd and FailedInterstitial.
     */
    static String houseAdUrl() {
        // Decodes on every call rather than caching the result, which goes straight to Volley as
        // the request URL.
        return BinaryDecoder.decode("111111111101000111010011101001110000111001101110100101111010111111100111110001111010111000011110010110010111000111101111110010011001011110011110111111011001110101111010011010011101111110111001011101100011110111111011010101111100001111101011110011111010011011111101101100000111001001110011010111111011101100001111010011010011110110110010110111111100001110010011100110101110111000011010001110000");
    }

    /**
     * Final fallback of the large chain: it fetches a JSON description of a house ad and builds
     * the view from it. It never advances primaryFailCount or tries another source, so any error
     * here leaves the container as it was.
     */
    public void loadQurekaNativeAd(ViewGroup viewGroup) {
        // When the flag is not 1, the method returns without a request, so the chain ends with
        // nothing new shown.
        if (AdConfig.failedInterstitialEnabled==1) {
            try {
                // A new Volley queue is created on every call rather than shared, and stopped once
                // its one request is answered.
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                String url = houseAdUrl();
                // Volley delivers both callbacks on the main thread, which is what allows the view
                // work inside onResponse.
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Stopping the queue first means its worker threads end even when
                                // the parsing below throws.
                                requestQueue.stop();
                                try {
                                    // getString throws JSONException if any of the five keys is
                                    // missing, and that is caught below, so a partial response
                                    // shows nothing. The icon and native values are image sources
                                    // handed to Glide.
                                    JSONObject houseAd = new JSONObject(response);
                                    String header = houseAd.getString("header");
                                    String title = houseAd.getString("title");
                                    String description = houseAd.getString("description");
                                    String icon = houseAd.getString("icon");
                                    String main = houseAd.getString("native");

                                    // Create a new ad view holder
                                    View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_native_ads_qureka, viewGroup, false);
                                    // Set the ad view data
                                    TextView headerView = view.findViewById(R.id.primary);
                                    headerView.setText(header);
                                    TextView titleView = view.findViewById(R.id.secondary);
                                    titleView.setText(title);
                                    TextView descriptionView = view.findViewById(R.id.body);
                                    descriptionView.setText(description);
                                    ImageView image = view.findViewById(R.id.media_view);
                                    ImageView smallImage = view.findViewById(R.id.icon);
                                    // Glide is bound to the application context, so these image
                                    // loads follow the application's lifecycle rather than this
                                    // Activity's.
                                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(icon).into(smallImage);
                                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(main).into(image);
                                    // A click anywhere in the ads layout opens
                                    // AdConfig.qurekaLink. The link comes from AdConfig, not from
                                    // the JSON response.
                                    RelativeLayout relativeLayout = view.findViewById(R.id.ads);
                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            // Restricts the intent to one named browser package,
                                            // so the link opens only in that app.
                                            customTabsIntent.intent.setPackage("com.android.chrome");
                                            customTabsIntent.launchUrl(activity, Uri.parse(AdConfig.qurekaLink));
                                        }
                                    });

                                    // Add the ad view to the main layout
                                    viewGroup.removeAllViews();
                                    // The parsed view replaces whatever the container held, for
                                    // example a hidden template left by an earlier provider.
                                    viewGroup.addView(view);


                                } catch (JSONException e) {
                                    // A malformed body is only printed; no further fallback
                                    // follows.
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network and HTTP errors only stop the queue, and the container
                                // keeps its previous content.
                                requestQueue.stop();
                            }
                        }
                );
                // Queuing the request starts it. The response arrives on a later main-thread pass,
                // after this method has returned.
                requestQueue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Counter for the secondary chain over AdConfig.priorityNativeBanner. It moves independently
     * of primaryFailCount, so failures in one chain never shift another chain's position.
     */
    int secondaryFailCount=0;
    /**
     * The previous AppLovin ad of the secondary chain, destroyed when the next one loads.
     */
    MaxAd secondaryMaxAd=null;

    /**
     * Dispatcher for the secondary chain. It uses the same selection rule as loadNativeAd, but
     * over priorityNativeBanner, and ends in loadQurekaSmallNative. For example, with ["applovin"]
     * and AppLovin switched off, the counter becomes 1, which equals the size, and the small house
     * ad is requested.
     */
    public void loadSecondaryNativeAd(ViewGroup viewGroup) {
        if (AdConfig.priorityNativeBanner.size() != secondaryFailCount){
            if (AdConfig.priorityNativeBanner.get(secondaryFailCount).equals("admob")) {
                loadAdmobSmallNative(viewGroup);
            } else if (AdConfig.priorityNativeBanner.get(secondaryFailCount).equals("adx")) {
                loadAdxSmallNative(viewGroup);
            }else if (AdConfig.priorityNativeBanner.get(secondaryFailCount).equals("fb1")) {
                loadFbSmallNative(viewGroup);
            }else if (AdConfig.priorityNativeBanner.get(secondaryFailCount).equals("fb2")) {
                loadFbSmallNativeAlt(viewGroup);
            }else if (AdConfig.priorityNativeBanner.get(secondaryFailCount).equals("applovin")) {
                loadApplovinSmallNative(viewGroup);
            }else {
                loadQurekaSmallNative(viewGroup);
            }
        }else {
            loadQurekaSmallNative(viewGroup);
        }
    }

    /**
     * Small AdMob native ad. It uses the same template layout as the large path, but reveals the
     * small variant, and it clears the container first.
     */
    public void loadAdmobSmallNative(ViewGroup viewGroup) {
        if (AdConfig.admobVisibility==1) {
            try {
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                TemplateView myTemplateSmall = view.findViewById(R.id.my_template_small);
                View myTemplateLarge = view.findViewById(R.id.my_template_large);
                myTemplateLarge.setVisibility(View.GONE);
                myTemplateSmall.setVisibility(View.GONE);
                viewGroup.removeAllViews();
                viewGroup.addView(view);
                // Uses admobNative, the same unit as the large chain; only the template that gets
                // revealed differs.
                AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.admobNative);
                AdLoader adLoader = builder.forNativeAd(nativeAd -> {
                    ButtonStyle myStyles = new ButtonStyle.Builder()
                            .build();
                    myTemplateSmall.setVisibility(View.VISIBLE);
                    myTemplateSmall.setStyles(myStyles);
                    myTemplateSmall.setNativeAd(nativeAd);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("Native_Banner", "Native_Banner onAdFailedToLoad:=======>>>> " + loadAdError);
                        // The load error is logged in full before the secondary chain moves on.
                        secondaryFailCount =secondaryFailCount+1;
                        loadSecondaryNativeAd(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            secondaryFailCount =secondaryFailCount+1;
            loadSecondaryNativeAd(viewGroup);
        }
    }

    /**
     * Adx counterpart of loadAdmobSmallNative, using the adxNative unit and its own log tag.
     */
    public void loadAdxSmallNative(ViewGroup viewGroup) {
        if (AdConfig.admobVisibility==1) {
            try {
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                TemplateView myTemplateSmall = view.findViewById(R.id.my_template_small);
                View myTemplateLarge = view.findViewById(R.id.my_template_large);
                myTemplateLarge.setVisibility(View.GONE);
                myTemplateSmall.setVisibility(View.GONE);
                viewGroup.removeAllViews();
                viewGroup.addView(view);
                AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.adxNative);
                AdLoader adLoader = builder.forNativeAd(nativeAd -> {
                    ButtonStyle myStyles = new ButtonStyle.Builder()
                            .build();
                    myTemplateSmall.setVisibility(View.VISIBLE);
                    myTemplateSmall.setStyles(myStyles);
                    myTemplateSmall.setNativeAd(nativeAd);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("Native_Banner_2", "Native_Banner onAdFailedToLoad:=======>>>> " + loadAdError);
                        secondaryFailCount =secondaryFailCount+1;
                        loadSecondaryNativeAd(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            secondaryFailCount =secondaryFailCount+1;
            loadSecondaryNativeAd(viewGroup);
        }
    }

    /**
     * AppLovin native ad for the secondary chain, using the applovinNativeBanner unit and sized to
     * 300 px high instead of 800.
     */
    public void loadApplovinSmallNative(ViewGroup viewGroup) {
        if (AdConfig.applovinVisibility == 1) {
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AdConfig.applovinNativeBanner, activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    if (secondaryMaxAd != null) {
                        nativeAdLoader.destroy(secondaryMaxAd);
                    }
                    secondaryMaxAd = ad;
                    viewGroup.removeAllViews();
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // For example, 300 px is 100 dp at density 3 and 150 dp at density 2.
                    layoutParams.height = 300;
                    viewGroup.requestLayout();
                    viewGroup.addView(nativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    secondaryFailCount =secondaryFailCount+1;
                    loadSecondaryNativeAd(viewGroup);
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                }
            });
            nativeAdLoader.loadAd();
        }else {
            secondaryFailCount =secondaryFailCount+1;
            loadSecondaryNativeAd(viewGroup);
        }
    }

    /**
     * Facebook native banner ad using facebookNativeBanner, rendered by NativeBannerAdView at its
     * 120 height.
     */
    public void loadFbSmallNative(ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility==1) {
            // NativeBannerAd rather than NativeAd, so the render call below must be the
            // NativeBannerAdView template.
            NativeBannerAd nativeAd = new NativeBannerAd(activity, AdConfig.facebookNativeBanner);

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    secondaryFailCount =secondaryFailCount+1;
                    loadSecondaryNativeAd(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Rendering waits for onAdLoaded because the template view is built from the
                    // loaded ad's content.
                    View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }else {
            secondaryFailCount =secondaryFailCount+1;
            loadSecondaryNativeAd(viewGroup);
        }
    }

    /**
     * Same as loadFbSmallNative but with facebookNativeBanner2.
     */
    public void loadFbSmallNativeAlt(ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility==1) {
            NativeBannerAd nativeAd = new NativeBannerAd(activity, AdConfig.facebookNativeBanner2);

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    secondaryFailCount =secondaryFailCount+1;
                    loadSecondaryNativeAd(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }else {
            secondaryFailCount =secondaryFailCount+1;
            loadSecondaryNativeAd(viewGroup);
        }
    }

    /**
     * House-ad fallback of the secondary chain. It uses the small house-ad layout, and its JSON
     * needs only header, title, description and icon, so a missing native key does not matter
     * here.
     */
    public void loadQurekaSmallNative(ViewGroup viewGroup) {
        if (AdConfig.failedInterstitialEnabled==1) {
            try {
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                // Decodes its address inline instead of calling houseAdUrl.
                String url = BinaryDecoder.decode("11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111110011110110111000011101100110110010111111100001110010011100110101110111000011010001110000");
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                requestQueue.stop();
                                try {
                                    JSONObject houseAd = new JSONObject(response);
                                    String header = houseAd.getString("header");
                                    String title = houseAd.getString("title");
                                    String description = houseAd.getString("description");
                                    // If any of these four keys is missing, JSONException is
                                    // thrown and caught below, and nothing is shown.
                                    String icon = houseAd.getString("icon");

                                    // Create a new ad view holder
                                    View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_small_ads_qureka, viewGroup, false);
                                    // Set the ad view data
                                    TextView headerView = view.findViewById(R.id.primary);
                                    headerView.setText(header);
                                    TextView titleView = view.findViewById(R.id.secondary);
                                    titleView.setText(title);
                                    TextView descriptionView = view.findViewById(R.id.body);
                                    descriptionView.setText(description);
                                    ImageView smallImage = view.findViewById(R.id.icon);
                                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(icon).into(smallImage);
                                    RelativeLayout relativeLayout = view.findViewById(R.id.ads);

                                    // Add the ad view to the main layout
                                    viewGroup.removeAllViews();
                                    viewGroup.addView(view);
                                    // The click listener is attached after the view is in the
                                    // container. The order does not matter, because a click can
                                    // only arrive on a later main-thread pass.
                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            customTabsIntent.intent.setPackage("com.android.chrome");
                                            customTabsIntent.launchUrl(activity, Uri.parse(AdConfig.qurekaLink));
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // An error leaves the container unchanged and does not fall back
                                // any further.
                                requestQueue.stop();
                            }
                        }
                );
                requestQueue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Position in AdConfig.prioritySmallBanner for the banner chain, advanced once for each
     * provider that is skipped or fails.
     */
    int bannerFailCount=0;
    /**
     * Banner dispatcher; it follows the same rule as the other three and ends in
     * loadQurekaSmallBanner. For example, with ["fb1", "admob"] and facebookVisibility at 0, fb1
     * is skipped at once, the counter moves to 1, and the AdMob banner is requested within the
     * same call stack.
     */
    public void loadBannerAd(ViewGroup viewGroup) {
        if (AdConfig.prioritySmallBanner.size() != bannerFailCount){
            if (AdConfig.prioritySmallBanner.get(bannerFailCount).equals("admob")) {
                loadAdmobBanner(viewGroup);
            } else if (AdConfig.prioritySmallBanner.get(bannerFailCount).equals("adx")) {
                loadAdxBanner(viewGroup);
            }else if (AdConfig.prioritySmallBanner.get(bannerFailCount).equals("fb1")) {
                loadFbBanner(viewGroup);
            }else if (AdConfig.prioritySmallBanner.get(bannerFailCount).equals("fb2")) {
                loadFbBannerAlt(viewGroup);
            }else if (AdConfig.prioritySmallBanner.get(bannerFailCount).equals("applovin")) {
                loadApplovinBanner(viewGroup);
            }else {
                loadQurekaSmallBanner(viewGroup);
            }
        }else {
            loadQurekaSmallBanner(viewGroup);
        }
    }

    /**
     * AdMob adaptive banner. The AdView is created in code and put into the container only once a
     * banner loads, so a failure never changes what is shown.
     */
    public void loadAdmobBanner(ViewGroup viewGroup) {
        if (AdConfig.admobVisibility ==1) {
            try {
                AdView adView = new AdView(activity);
                // The width comes from the whole display through getAdaptiveBannerSize. The size
                // and unit must both be set before loadAd.
                AdSize adaptiveSize = getAdaptiveBannerSize();
                adView.setAdSize(adaptiveSize);
                adView.setAdUnitId(AdConfig.admobBanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // On load, the container is cleared and the banner added, replacing whatever the
                // chain showed before.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        bannerFailCount =bannerFailCount+1;
                        loadBannerAd(viewGroup);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("Adaptive_Banner", "");
                        try {
                            // If onAdLoaded fires again for this AdView, removeAllViews detaches
                            // it first, so addView does not find it already parented.
                            viewGroup.removeAllViews();
                            viewGroup.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            // Skipping recurses synchronously, just as in the native chains.
            bannerFailCount =bannerFailCount+1;
            loadBannerAd(viewGroup);
        }


    }

    /**
     * Same as loadAdmobBanner but with the adxBanner unit; the failure message is logged before
     * the chain moves on.
     */
    public void loadAdxBanner(ViewGroup viewGroup) {
        if (AdConfig.admobVisibility==1) {
            try {
                AdView adView = new AdView(activity);
                AdSize adaptiveSize = getAdaptiveBannerSize();
                adView.setAdSize(adaptiveSize);
                adView.setAdUnitId(AdConfig.adxBanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("Adaptive_Banner_Fail_2", loadAdError.getMessage());
                        bannerFailCount =bannerFailCount+1;
                        loadBannerAd(viewGroup);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("Adaptive_Banner_2", "");
                        try {
                            viewGroup.removeAllViews();
                            viewGroup.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            bannerFailCount =bannerFailCount+1;
            loadBannerAd(viewGroup);
        }


    }

    /**
     * AppLovin banner. Unlike the AdMob banner, the MaxAdView is placed in the container before
     * loading, with a fixed height taken from R.dimen.banner_height.
     */
    public void loadApplovinBanner(ViewGroup viewGroup) {
        if (AdConfig.applovinVisibility==1) {
            try {
                MaxAdView maxAdView = new MaxAdView(AdConfig.applovinBanner, activity);
                // The load callbacks do nothing on success because the view is already attached
                // further down.
                maxAdView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                    }

                    // A load failure advances the banner chain to its next provider.
                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        bannerFailCount =bannerFailCount+1;
                        loadBannerAd(viewGroup);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }
                    public void onAdExpanded(MaxAd ad)
                    {
                    }

                    @Override
                    public void onAdCollapsed(final MaxAd ad)
                    {
                    }

                    // Display failures are only logged; they do not advance the chain.
                    @Override
                    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
                    {
                        Log.e("daswsdadsasad",error.getMessage());
                    }
                });
                // getDimensionPixelSize converts the dimension to whole pixels for the current
                // density.
                int banner_height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
                // The bottom gravity carries over only when the container is a FrameLayout,
                // because the parent interprets its children's layout params.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, banner_height, Gravity.BOTTOM);
                maxAdView.setLayoutParams(params);
                // A white background fills the reserved height while the banner has no content.
                maxAdView.setBackgroundColor(Color.WHITE);
                // Earlier children are cleared before this banner is attached.
                viewGroup.removeAllViews();
                viewGroup.addView(maxAdView);
                // Loading starts only after the view is attached and sized.
                maxAdView.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            bannerFailCount =bannerFailCount+1;
            loadBannerAd(viewGroup);
        }


    }

    /**
     * The Facebook banner is added before loading, unlike the AdMob path, and taken out again on
     * failure before the next provider is tried.
     */
    public void loadFbBanner(final ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility==1) {
            // A 50-high banner with the facebookBanner unit.
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, AdConfig.facebookBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            viewGroup.addView(adView);

            // Facebook Listener
            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    viewGroup.removeView(adView);
                    bannerFailCount =bannerFailCount+1;
                    loadBannerAd(viewGroup);
                }
            };
            // onAdLoaded does nothing because the view was added to the container before loading.
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());

        }else {
            bannerFailCount =bannerFailCount+1;
            loadBannerAd(viewGroup);
        }
    }

    /**
     * Same as loadFbBanner but with the facebookBanner2 unit, for the fb2 entry.
     */
    public void loadFbBannerAlt(final ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility==1) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, AdConfig.facebookBanner2, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            viewGroup.addView(adView);
            // Facebook Listener
            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    viewGroup.removeView(adView);
                    bannerFailCount =bannerFailCount+1;
                    loadBannerAd(viewGroup);
                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
        }else {
            bannerFailCount =bannerFailCount+1;
            loadBannerAd(viewGroup);
        }
    }

    /**
     * House-ad end of the banner chain. It builds the same small layout and reads the same four
     * keys as loadQurekaSmallNative.
     */
    public void loadQurekaSmallBanner(ViewGroup viewGroup) {
        if (AdConfig.failedInterstitialEnabled==1) {
            try {
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                String url = BinaryDecoder.decode("11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111110011110110111000011101100110110010111111100001110010011100110101110111000011010001110000");
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                requestQueue.stop();
                                try {
                                    // A missing key throws here, before any view is inflated, so
                                    // the container stays as it was.
                                    JSONObject houseAd = new JSONObject(response);
                                    String header = houseAd.getString("header");
                                    String title = houseAd.getString("title");
                                    String description = houseAd.getString("description");
                                    String icon = houseAd.getString("icon");

                                    // Create a new ad view holder
                                    View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_small_ads_qureka, viewGroup, false);
                                    // Set the ad view data
                                    TextView headerView = view.findViewById(R.id.primary);
                                    headerView.setText(header);
                                    TextView titleView = view.findViewById(R.id.secondary);
                                    titleView.setText(title);
                                    TextView descriptionView = view.findViewById(R.id.body);
                                    descriptionView.setText(description);
                                    ImageView smallImage = view.findViewById(R.id.icon);
                                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(icon).into(smallImage);
                                    RelativeLayout relativeLayout = view.findViewById(R.id.ads);

                                    // Add the ad view to the main layout
                                    viewGroup.removeAllViews();
                                    viewGroup.addView(view);
                                    // The click target is the ads layout inside the inflated view,
                                    // and it opens AdConfig.qurekaLink in a custom tab.
                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            customTabsIntent.intent.setPackage("com.android.chrome");
                                            customTabsIntent.launchUrl(activity, Uri.parse(AdConfig.qurekaLink));
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                requestQueue.stop();
                            }
                        }
                );
                requestQueue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Position in AdConfig.prioritySmallNative for the small-native chain.
     */
    int compactFailCount =0;
    /**
     * The previous AppLovin ad of the small-native chain, destroyed when the next one loads.
     */
    MaxAd compactMaxAd=null;

    /**
     * Dispatcher for the small-native chain, ending in loadQurekaSmallAd. For example, with
     * ["adx", "fb2"], if adx fails asynchronously the counter goes to 1, and the fb2 native banner
     * is tried from inside the AdMob failure callback.
     */
    public void loadSmallNativeAd(ViewGroup viewGroup) {
        if (AdConfig.prioritySmallNative.size() != compactFailCount){
            if (AdConfig.prioritySmallNative.get(compactFailCount).equals("admob")) {
                loadAdmobCompactNative(viewGroup);
            } else if (AdConfig.prioritySmallNative.get(compactFailCount).equals("adx")) {
                loadAdxCompactNative(viewGroup);
            }else if (AdConfig.prioritySmallNative.get(compactFailCount).equals("fb1")) {
                loadFbCompactBanner(viewGroup);
            }else if (AdConfig.prioritySmallNative.get(compactFailCount).equals("fb2")) {
                loadFbCompactBannerAlt(viewGroup);
            }else if (AdConfig.prioritySmallNative.get(compactFailCount).equals("applovin")) {
                loadApplovinCompactNative(viewGroup);
            }else {
                loadQurekaSmallAd(viewGroup);
            }
        }else {
            loadQurekaSmallAd(viewGroup);
        }
    }

    /**
     * Reveals my_template_small_native, a SmallTemplateView, instead of either template used by
     * the other chains. All three templates are hidden until the ad arrives.
     */
    public void loadAdmobCompactNative(ViewGroup viewGroup) {
        if (AdConfig.admobVisibility==1) {
            try {
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                SmallTemplateView myTemplateCompact = view.findViewById(R.id.my_template_small_native);
                View myTemplateSmall = view.findViewById(R.id.my_template_small);
                View myTemplateLarge = view.findViewById(R.id.my_template_large);
                myTemplateSmall.setVisibility(View.GONE);
                myTemplateLarge.setVisibility(View.GONE);
                myTemplateCompact.setVisibility(View.GONE);
                viewGroup.removeAllViews();
                // The container is cleared before the hidden template is attached.
                viewGroup.addView(view);

                AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.admobNative);
                AdLoader adLoader = builder.forNativeAd(nativeAd -> {
                    Log.e("NativeAds", "Loaded");
                    ButtonStyle myStyles = new ButtonStyle.Builder()
                            .build();
                    myTemplateCompact.setVisibility(View.VISIBLE);
                    myTemplateCompact.setStyles(myStyles);
                    myTemplateCompact.setNativeAd(nativeAd);

                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("Admob_native_fail", "");
                        // A failure advances compactFailCount only; the other chains' counters are
                        // untouched.
                        compactFailCount =compactFailCount+1;
                        loadSmallNativeAd(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            compactFailCount =compactFailCount+1;
            loadSmallNativeAd(viewGroup);
        }
    }

    /**
     * Adx version of loadAdmobCompactNative, using the adxNative unit.
     */
    public void loadAdxCompactNative(ViewGroup viewGroup) {
        if (AdConfig.admobVisibility==1) {
            try {
                View view = LayoutInflater.from(activity).inflate(R.layout.ads_am_activity_native_ads_temp, viewGroup, false);
                // The ad is bound to the compact template, which stays hidden until delivery.
                SmallTemplateView myTemplateCompact = view.findViewById(R.id.my_template_small_native);
                View myTemplateSmall = view.findViewById(R.id.my_template_small);
                myTemplateSmall.setVisibility(View.GONE);
                myTemplateCompact.setVisibility(View.GONE);
                viewGroup.removeAllViews();
                viewGroup.addView(view);
                AdLoader.Builder builder = new AdLoader.Builder(activity, AdConfig.adxNative);
                AdLoader adLoader = builder.forNativeAd(nativeAd -> {
                    Log.e("NativeAds_2", "Loaded");
                    ButtonStyle myStyles = new ButtonStyle.Builder()
                            .build();
                    myTemplateCompact.setVisibility(View.VISIBLE);
                    myTemplateCompact.setStyles(myStyles);
                    myTemplateCompact.setNativeAd(nativeAd);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("Admob_native_fail_2", "");
                        compactFailCount =compactFailCount+1;
                        loadSmallNativeAd(viewGroup);
                    }
                }).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            compactFailCount =compactFailCount+1;
            loadSmallNativeAd(viewGroup);
        }
    }

    /**
     * Uses applovinNativeBanner, the same unit and the same 300 px height as
     * loadApplovinSmallNative, but keeps its own MaxAd field and counter.
     */
    public void loadApplovinCompactNative(ViewGroup viewGroup) {
        if (AdConfig.applovinVisibility==1) {
            // A fresh loader per call; the previous compact ad is destroyed through it once the
            // new ad arrives.
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AdConfig.applovinNativeBanner, activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
                    if (compactMaxAd != null) {
                        nativeAdLoader.destroy(compactMaxAd);
                    }
                    compactMaxAd = ad;
                    viewGroup.removeAllViews();
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = 300;
                    viewGroup.requestLayout();
                    viewGroup.addView(nativeAdView);
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    compactFailCount =compactFailCount+1;
                    loadSmallNativeAd(viewGroup);
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                }
            });
            nativeAdLoader.loadAd();
        }else {
            compactFailCount =compactFailCount+1;
            loadSmallNativeAd(viewGroup);
        }
    }

    /**
     * Same unit and 120 rendering as loadFbSmallNative, but failures advance the compact
     * chain.
     */
    public void loadFbCompactBanner(ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility==1) {
            NativeBannerAd nativeAd = new NativeBannerAd(activity, AdConfig.facebookNativeBanner);

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    compactFailCount =compactFailCount+1;
                    loadSmallNativeAd(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }else {
            compactFailCount =compactFailCount+1;
            loadSmallNativeAd(viewGroup);
        }
    }

    /**
     * Same as loadFbCompactBanner but with facebookNativeBanner2, for the fb2 entry of
     * prioritySmallNative.
     */
    public void loadFbCompactBannerAlt(ViewGroup viewGroup) {
        if (AdConfig.facebookVisibility==1) {
            // The second Facebook native banner unit; its failures also advance compactFailCount.
            NativeBannerAd nativeAd = new NativeBannerAd(activity, AdConfig.facebookNativeBanner2);

            com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    compactFailCount =compactFailCount+1;
                    loadSmallNativeAd(viewGroup);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    View adView = NativeBannerAdView.render(activity, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                    viewGroup.removeAllViews();
                    viewGroup.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        }else {
            compactFailCount =compactFailCount+1;
            loadSmallNativeAd(viewGroup);
        }
    }

    /**
     * House-ad end of the small-native chain, with the same request, parsing and view as
     * loadQurekaSmallBanner.
     */
    public void loadQurekaSmallAd(ViewGroup viewGroup) {
        if (AdConfig.failedInterstitialEnabled==1) {
            try {
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                // Decodes its address inline, as the other small house-ad loaders do.
                String url = BinaryDecoder.decode("11111111110100011101001110100111000011100110111010010111101011111110011111000111101011100001111001011001011100011110111111001001100101111001111011111101100111010111101001101001110111111011100101110110001111011111101101010111110000111110101111001111101001101111110110110000011100100111001101011111110011110110111000011101100110110010111111100001110010011100110101110111000011010001110000");
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET,
                        url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                requestQueue.stop();
                                try {
                                    JSONObject houseAd = new JSONObject(response);
                                    String header = houseAd.getString("header");
                                    String title = houseAd.getString("title");
                                    String description = houseAd.getString("description");
                                    String icon = houseAd.getString("icon");

                                    // Create a new ad view holder
                                    View view = LayoutInflater.from(activity).inflate(R.layout.ads_activity_small_ads_qureka, viewGroup, false);
                                    // Set the ad view data
                                    TextView headerView = view.findViewById(R.id.primary);
                                    headerView.setText(header);
                                    TextView titleView = view.findViewById(R.id.secondary);
                                    titleView.setText(title);
                                    TextView descriptionView = view.findViewById(R.id.body);
                                    descriptionView.setText(description);
                                    ImageView smallImage = view.findViewById(R.id.icon);
                                    com.bumptech.glide.Glide.with(activity.getApplicationContext()).load(icon).into(smallImage);
                                    RelativeLayout relativeLayout = view.findViewById(R.id.ads);

                                    // Add the ad view to the main layout
                                    viewGroup.removeAllViews();
                                    viewGroup.addView(view);
                                    // The listener opens AdConfig.qurekaLink in a custom tab with
                                    // the purple_500 toolbar color.
                                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                            builder.setToolbarColor(activity.getResources().getColor(R.color.purple_500));
                                            CustomTabsIntent customTabsIntent = builder.build();
                                            customTabsIntent.intent.setPackage("com.android.chrome");
                                            customTabsIntent.launchUrl(activity, Uri.parse(AdConfig.qurekaLink));
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // As in the other house-ad loaders, an HTTP or network error only
                                // stops the queue.
                                requestQueue.stop();
                            }
                        }
                );
                requestQueue.add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
