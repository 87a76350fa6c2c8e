/*
 * Process-wide ad and link settings, all held in mutable public statics with no locking.
 * ConfigResponseListener fills them from the server's config response. The InterstitialAds loaders
 * read the visibility flags, unit IDs and priority lists from here to decide what to load and in
 * which order. Until a response is parsed, each field keeps the default shown here.
 */
package bririria.ludoplay.supremeludo.myclass;

import java.util.ArrayList;

public class AdConfig {
    public static String qurekaLink;
    public static String privacyPolicyLink;
    public static String accountLink;
    /**
     * Becomes the path segment between the decoded base and the package name in
     * InterstitialAds.fetchAppConfig.
     */
    public static String apiFolder = "Example_Apps_Studio";
    /**
     * Stays empty unless the response sets app_redirectOtherAppStatus to "1".
     */
    public static String redirectPackageName = "";
    public static int intervalSec;
    public static int interstitialCount;
    /**
     * Copied from the response's qureka_ad key. When it is 1, the interstitial end paths and the
     * rewarded failure paths also start FailedInterstitial.
     */
    public static int failedInterstitialEnabled;
    public static int backAdStatus;
    public static int admobVisibility;
    public static String admobAppId;
    /**
     * Unit IDs default to "0" until a response replaces them. The loaders pass whatever string is
     * stored here to the ad SDK.
     */
    public static String admobBanner = "0";
    public static String admobInterstitial = "0";
    public static String admobNative = "0";
    public static String admobRewardedVideo = "0";
    public static String admobAppOpen = "0";
    public static int adxVisibility;
    public static String adxAppId;
    public static String adxBanner = "0";
    public static String adxInterstitial = "0";
    public static String adxNative = "0";
    public static String adxRewardedVideo = "0";
    public static String adxAppOpen = "0";
    /**
     * AppLovin is the only network whose visibility defaults to 1, so its loaders try to load even
     * before any config arrives. The other visibility flags default to 0, so their loaders step
     * past them.
     */
    public static int applovinVisibility = 1;
    public static String applovinAppId;
    public static String applovinBanner = "0";
    public static String applovinInterstitial = "0";
    public static String applovinNative = "0";
    public static String applovinNativeBanner = "0";
    public static String applovinRewarded = "0";
    public static int facebookVisibility;
    public static String facebookAppId = "0";
    public static String facebookBanner = "0";
    public static String facebookInterstitial = "0";
    public static String facebookNative = "0";
    public static String facebookNativeBanner = "0";
    public static String facebookRewardedVideo = "0";
    public static String facebookAppId2 = "0";
    public static String facebookBanner2 = "0";
    public static String facebookInterstitial2 = "0";
    public static String facebookNative2 = "0";
    public static String facebookNativeBanner2 = "0";
    public static String facebookRewardedVideo2 = "0";
    /**
     * Filled only when app_updateAppDialogStatus is "1"; each entry is one comma-separated piece
     * of app_versionCode.
     */
    public static ArrayList<String> updateVersionCodes = new ArrayList<>();
    /**
     * The priority lists hold network names in order. Each parsed response appends to them rather
     * than replacing them. priorityInterstitial entries are matched against "admob", "adx", "fb1",
     * "fb2" and "applovin".
     */
    public static ArrayList<String> priorityNative = new ArrayList<>();
    public static ArrayList<String> priorityNativeBanner = new ArrayList<>();
    public static ArrayList<String> prioritySmallBanner = new ArrayList<>();
    public static ArrayList<String> prioritySmallNative = new ArrayList<>();
    public static ArrayList<String> priorityInterstitial = new ArrayList<>();
}
