// Stand-in for the AppLovin MAX ads SDK's MaxReward: the reward a rewarded ad gives.
package com.applovin.mediation;

public class MaxReward {
}
