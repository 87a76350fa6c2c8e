// Stand-in for the AdMob ads SDK's RewardItem: the amount and type of an earned reward.
package com.google.android.gms.ads.rewarded;

/**
 * A class here; in the SDK RewardItem is an interface.
 */
public class RewardItem {

    private final int amount;
    private final String type;

    RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
