// Stand-in for the AppLovin MAX ads SDK's MaxAd: one loaded ad.
package com.applovin.mediation;

public class MaxAd {
}
