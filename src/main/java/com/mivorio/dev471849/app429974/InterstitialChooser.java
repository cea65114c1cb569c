/*
 * Picks one interstitial helper by weighted random draw among a list of candidate networks and
 * marks it chosen. Each call builds a fresh list; it holds only MobPartner at weight 100, so the
 * single-network branch creates that helper without a draw.
 */
package com.mivorio.dev471849.app429974;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class InterstitialChooser {

    private static final String TAG = "MivorioInterstitialChooser";
    private static final boolean mAdsEnabled = true;
    private static final boolean mMobileCoreEnabled = false;
    private static final boolean mAdMobEnabled = false;
    private static final boolean mTapgageEnabled = false;
    private static final boolean mMillennialMediaEnabled = false;
    private static final boolean mMobPartnerEnabled = true;
    private static final boolean mStartAppEnabled = false;
    private static final boolean mAppLovinEnabled = false;
    private static final boolean mAmazonEnabled = false;
    private static final boolean mSamsungAdHubEnabled = false;
    private static final boolean mAirpushEnabled = false;
    private static final boolean mAppBrainEnabled = false;
    private static int adMobPercentage = -1;
    private static int mobPartnerPercentage = 100;
    private static int millennialMediaPercentage = -1;
    private static int mobileCorePercentage = -1;
    private static int tapgagePercentage = 0;
    private static int startAppPercentage = -1;
    private static int appLovinPercentage = -1;
    private static int amazonPercentage = -1;
    private static int samsungAdHubPercentage = 0;
    private static int airpushPercentage = -1;
    private static int appBrainPercentage = -1;
    /**
     * Shared by all calls; used only in the multi-network branch.
     */
    private static Random random = new Random();

    /**
     * Sums the weights, counting any negative weight as automaticPercentage; for example weights
     * 100 and -1 with a share of 50 give 150. A null list gives 0.
     */
    private static int totalWeight(List networks, int automaticPercentage) {
        int totalWeight = 0;
        if (null != networks) {
            for (Iterator networkIter = networks.iterator(); networkIter.hasNext(); ) {
                WeightedNetwork network = (WeightedNetwork)networkIter.next();
                if (0 > network.weight) {
                    totalWeight += automaticPercentage;
                    continue;
                }
                totalWeight += network.weight;
            }
        }
        return totalWeight;
    }

    public static InterstitialHelperBase chooseInterstitial() {
        InterstitialHelperBase interstitialHelper = null;
        // Raw list of WeightedNetwork; the add order is the order of the draw ranges.
        List adNetworks = new ArrayList();

        adNetworks.add(new MobPartnerWeightedNetwork(mobPartnerPercentage, "MobPartner"));

        // If more than one network is enabled, randomly choose network based on proper weights
        if (adNetworks.size() > 1) {
            // Each network's automatic share is 100 split evenly; for example 2 networks give 50
            // each.
            int automaticPercentage = 100 / adNetworks.size();
            int totalWeight = totalWeight(adNetworks, automaticPercentage);
            // Draw in 0..total-1; if every weight is 0 the total is 0 and nextInt throws
            // IllegalArgumentException.
            int randomValue = random.nextInt(totalWeight);

            int startValue = 0;
            // Ranges accumulate in list order: with weights 100 and -1 (share 50), draws 0..99
            // pick the first and 100..149 the second.
            for (Iterator networkIter = adNetworks.iterator(); networkIter.hasNext(); ) {
                WeightedNetwork network = (WeightedNetwork)networkIter.next();
                if (0 > network.weight) {
                    startValue += automaticPercentage;
                } else {
                    startValue += network.weight;
                }
                if (randomValue < startValue) {
                    interstitialHelper = network.createHelper();
                    break;
                }
            }
        } else if (adNetworks.size() == 1) {
            // If only one network is enabled just show that networks ad
            WeightedNetwork network = (WeightedNetwork)adNetworks.get(0);
            interstitialHelper = network.createHelper();
        }

        // Null when the list is empty or createHelper returned null; otherwise the draw always
        // lands inside some range.
        if (null != interstitialHelper) {
            interstitialHelper.chosen = true;
        }
        return interstitialHelper;
    }

    static void initNetworks() {
    }

}
