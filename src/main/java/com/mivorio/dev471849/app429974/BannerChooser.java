/*
 * Picks a banner ad helper by a weighted random draw, hands a failed helper's slot to a fallback
 * helper, and relays activity pause, resume and destroy to every helper created so far.
 * chooseBanner draws 0..99 against cumulative cut-offs, lazily creates the picked helper, marks it
 * chosen and registers this chooser as its FallbackListener. A helper that calls forwardToFallback
 * reaches showFallbackBanner, which advances a fallback index to pick the next helper and load it
 * into the same view. All state is static, so every instance shares weights, cut-offs, cached
 * helpers and the fallback index.
 */
package com.mivorio.dev471849.app429974;

import android.app.Activity;
import android.view.View;

import java.util.Random;

public final class BannerChooser implements FallbackListener {
    private static final String TAG = "MivorioBannerChooser";
    /**
     * When false, chooseBanner skips the draw and returns null.
     */
    private static final boolean mAdsEnabled = true;
    private static final boolean mAdMobEnabled;
    private static final boolean mMillennialMediaEnabled;
    private static final boolean mMobPartnerEnabled;
    private static final boolean mAdZerkEnabled;
    private static final boolean mJavascriptAdEnabled;
    private static final boolean mLeadBoltEnabled;
    private static final boolean mStartAppEnabled;
    private static final boolean mAppLovinEnabled;
    private static final boolean mAmazonEnabled;
    private static final boolean mSamsungAdHubEnabled;
    private static final boolean mAirpush360Enabled;
    private static final boolean mAirpushEnabled = true;
    private static final boolean mAdIQuityEnabled;
    private static final boolean mIsMivorioAd = true;
    private static final boolean mStaticAdEnabled;

    /**
     * Weights out of 100 for the draw; chooseBanner uses the LeadBolt, Airpush and static ad ones
     * and may overwrite them with an even split that then stays for later calls.
     */
    private static int admobPercentage = 0;
    private static int millennialMediaPercentage = -1;
    private static int mobPartnerPercentage = 0;
    private static int adZerkPercentage = 0;
    private static int javascriptAdPercentage = -1;
    private static int leadBoltPercentage = 0;
    private static int startAppPercentage = -1;
    private static int adIQuityPercentage = 0;
    private static int appLovinPercentage = -1;
    private static int amazonPercentage = 0;
    private static int samsungAdHubPercentage = -1;
    private static int airpush360Percentage = -1;
    private static int airpushPercentage = 30;
    private static int staticAdPercentage = 70;

    /**
     * Upper ends of each network's draw range, built cumulatively in chooseBanner; a draw picks
     * the first network whose cut-off exceeds it.
     */
    private static int adMobCutOff = -1;
    private static int millennialMediaCutOff = -1;
    private static int mobPartnerCutOff = -1;
    private static int adZerkCutOff = -1;
    private static int javascriptAdCutOff = -1;
    private static int leadBoltCutOff = -1;
    private static int startAppCutOff = -1;
    private static int adIQuityCutOff = -1;
    private static int appLovinCutOff = -1;
    private static int amazonCutOff = -1;
    private static int samsungAdHubCutOff = -1;
    private static int airpush360CutOff = -1;
    private static int airpushCutOff = -1;
    private static int staticAdCutOff = -1;

    private static boolean percentagesInitialized = false;

    /**
     * Created on first use by the get...Banner methods and cached; the lifecycle relays skip any
     * field still null.
     */
    private static AdMobBanner adMobBanner = null;
    private static BlankBannerHelperC blankBannerHelperC = null;
    private static BlankBannerHelperD blankBannerHelperD = null;
    private static AdZerkBanner adZerkBanner = null;
    private static BlankBannerHelperA blankBannerHelperA = null;
    private static BlankBannerHelperB blankBannerHelperB = null;
    private static BlankBannerHelper blankBannerHelper = null;
    private static AmazonBanner amazonBanner = null;
    private static BlankBannerHelper3 blankBannerHelper3 = null;
    private static BlankBannerHelper2 blankBannerHelper2 = null;
    private static BlankAdBannerHelper blankAdBannerHelper = null;
    private static AirpushBanner airpushBanner = null;
    private static StartAppBanner startAppBanner = null;
    private static StaticAdHelper staticAdHelper = null;

    /**
     * Slot last tried by the fallback scan; 0 means none since the last successful choose or
     * reset.
     */
    private static int currentFallbackIndex = 0;
    private static final int MAX_FALLBACK_INDEX;

    static {
        mAdMobEnabled = false;
        mMillennialMediaEnabled = false;
        mMobPartnerEnabled = false;
        mAdZerkEnabled = false;
        mJavascriptAdEnabled = false;
        mLeadBoltEnabled = false;
        mStartAppEnabled = false;
        mAppLovinEnabled = false;
        mAmazonEnabled = false;
        mSamsungAdHubEnabled = false;
        mAirpush360Enabled = false;
        mAdIQuityEnabled = false;
        mStaticAdEnabled = true;
        // countFallbacks gives 2 with LeadBolt off, so max makes MAX_FALLBACK_INDEX 9.
        MAX_FALLBACK_INDEX = Math.max(countFallbacks(), 9);
    }

    /**
     * Calls onPause on each cached helper in field order; helpers never created are skipped, so
     * before any choose it does nothing.
     */
    static void pauseBanners(Activity activity) {
        if (null != adMobBanner) {
            adMobBanner.onPause(activity);
        }
        if (null != blankBannerHelperC) {
            blankBannerHelperC.onPause(activity);
        }
        if (null != blankBannerHelperD) {
            blankBannerHelperD.onPause(activity);
        }
        if (null != adZerkBanner) {
            adZerkBanner.onPause(activity);
        }
        if (null != blankBannerHelperA) {
            blankBannerHelperA.onPause(activity);
        }
        if (null != blankBannerHelperB) {
            blankBannerHelperB.onPause(activity);
        }
        if (null != blankBannerHelper) {
            blankBannerHelper.onPause(activity);
        }
        if (null != amazonBanner) {
            amazonBanner.onPause(activity);
        }
        if (null != blankBannerHelper3) {
            blankBannerHelper3.onPause(activity);
        }
        if (null != blankBannerHelper2) {
            blankBannerHelper2.onPause(activity);
        }
        if (null != blankAdBannerHelper) {
            blankAdBannerHelper.onPause(activity);
        }
        if (null != airpushBanner) {
            airpushBanner.onPause(activity);
        }
        if (null != startAppBanner) {
            startAppBanner.onPause(activity);
        }
        if (null != staticAdHelper) {
            staticAdHelper.onPause(activity);
        }
    }

    /**
     * Mirror of pauseBanners: same helpers and order, calling onResume.
     */
    static void resumeBanners(Activity activity) {
        if (null != adMobBanner) {
            adMobBanner.onResume(activity);
        }
        if (null != blankBannerHelperC) {
            blankBannerHelperC.onResume(activity);
        }
        if (null != blankBannerHelperD) {
            blankBannerHelperD.onResume(activity);
        }
        if (null != adZerkBanner) {
            adZerkBanner.onResume(activity);
        }
        if (null != blankBannerHelperA) {
            blankBannerHelperA.onResume(activity);
        }
        if (null != blankBannerHelperB) {
            blankBannerHelperB.onResume(activity);
        }
        if (null != blankBannerHelper) {
            blankBannerHelper.onResume(activity);
        }
        if (null != amazonBanner) {
            amazonBanner.onResume(activity);
        }
        if (null != blankBannerHelper3) {
            blankBannerHelper3.onResume(activity);
        }
        if (null != blankBannerHelper2) {
            blankBannerHelper2.onResume(activity);
        }
        if (null != blankAdBannerHelper) {
            blankAdBannerHelper.onResume(activity);
        }
        if (null != airpushBanner) {
            airpushBanner.onResume(activity);
        }
        if (null != startAppBanner) {
            startAppBanner.onResume(activity);
        }
        if (null != staticAdHelper) {
            staticAdHelper.onResume(activity);
        }
    }

    static void peekNetworks() {
        // No network does anything here.
    }

    /**
     * Calls onDestroy on each cached helper but leaves the fields set, so a later chooseBanner
     * hands out the same destroyed helper objects again.
     */
    static void destroyBanners(Activity activity) {
        if (null != adMobBanner) {
            adMobBanner.onDestroy(activity);
        }
        if (null != blankBannerHelperC) {
            blankBannerHelperC.onDestroy(activity);
        }
        if (null != blankBannerHelperD) {
            blankBannerHelperD.onDestroy(activity);
        }
        if (null != adZerkBanner) {
            adZerkBanner.onDestroy(activity);
        }
        if (null != blankBannerHelperA) {
            blankBannerHelperA.onDestroy(activity);
        }
        if (null != blankBannerHelperB) {
            blankBannerHelperB.onDestroy(activity);
        }
        if (null != blankBannerHelper) {
            blankBannerHelper.onDestroy(activity);
        }
        if (null != amazonBanner) {
            amazonBanner.onDestroy(activity);
        }
        if (null != blankBannerHelper3) {
            blankBannerHelper3.onDestroy(activity);
        }
        if (null != blankBannerHelper2) {
            blankBannerHelper2.onDestroy(activity);
        }
        if (null != blankAdBannerHelper) {
            blankAdBannerHelper.onDestroy(activity);
        }
        if (null != airpushBanner) {
            airpushBanner.onDestroy(activity);
        }
        if (null != startAppBanner) {
            startAppBanner.onDestroy(activity);
        }
        if (null != staticAdHelper) {
            staticAdHelper.onDestroy(activity);
        }
    }

    static void peekInterstitialNetworks() {
        // No network does anything here.
    }

    static void placeholder() {
    }

    /**
     * Counts one slot per enabled optional network (only LeadBolt is checked) and adds two more:
     * with LeadBolt off, 0 + 1 + 1 = 2. chooseBanner divides 100 by this for the even split.
     */
    private static int countFallbacks() {
        int count = 0;
        if (mLeadBoltEnabled) {
            ++count;
        }
        int ourAd = count + 1;
        return ourAd + 1;
    }

    /**
     * Creates the LeadBolt slot's helper, a BlankBannerHelperB, once and returns that same
     * instance afterwards.
     */
    private static BannerHelperBase getLeadBoltBanner() {
        if (null == blankBannerHelperB) {
            blankBannerHelperB = new BlankBannerHelperB();
        }
        return blankBannerHelperB;
    }

    /**
     * Creates the Airpush helper with its fixed app id on first call and caches it for every later
     * pick and lifecycle relay.
     */
    private static BannerHelperBase getAirpushBanner() {
        if (null == airpushBanner) {
            airpushBanner = new AirpushBanner("YOUR_AIRPUSH_APP_ID");
        }
        return airpushBanner;
    }

    /**
     * Same create-once caching as getAirpushBanner, so the static ad picked by chooseBanner and by
     * the fallback scan is one object.
     */
    private static BannerHelperBase getStaticAdBanner() {
        if (null == staticAdHelper) {
            staticAdHelper = new StaticAdHelper("http://www.static-banner.example/?utm_source=static_banner&utm_medium=app&utm_campaign=builder_app");
        }
        return staticAdHelper;
    }

    @Override
    public final void resetFallback() {
        // The next fallback scan then starts at slot 1, so the static ad at slot 5 can be picked
        // again.
        currentFallbackIndex = 0;
    }

    /**
     * Called when the current network hands off. Does nothing when bannerView is null. Each call
     * moves currentFallbackIndex on to the chosen index, or past MAX_FALLBACK_INDEX when none is
     * chosen. Starting from 0, the scan covers 1..9 and stops at the static ad at 5, so a failing
     * static ad is not chosen again until a reset.
     */
    @Override
    public final void showFallbackBanner(Activity activity, View bannerView) {
        BannerHelperBase network;
        View primaryView;
        if (null != bannerView) {

            // Stays null when the scan passes MAX_FALLBACK_INDEX without a match; then nothing is
            // loaded and the index is left past the end.
            network = null;

            // The scan starts just past the index already tried, keeps currentFallbackIndex on it
            // and stops at MAX_FALLBACK_INDEX.
            for (int i = ++currentFallbackIndex; i <= MAX_FALLBACK_INDEX; i = ++currentFallbackIndex) {
                if (mLeadBoltEnabled && i == -1) {
                    network = getLeadBoltBanner();
                    break;
                }
                if (-1 == i) {
                    network = getAirpushBanner();
                    break;
                }
                if (5 == i) {
                    network = getStaticAdBanner();
                    break;
                }
            }
            // Registering this chooser again lets the fallback helper hand off in turn, continuing
            // the scan from the current index.
            if (null != network) {
                network.fallbackListener = this;
                network.chosen = true;
            }
            if ((null != network)
                    && (null != (primaryView = ViewUtils.findView(bannerView, network.getLayoutId())))) {
                network.loadBanner(activity, primaryView);
            }
        }
    }

    /**
     * Returns the helper picked by one draw, or null when ads are off or the draw reaches no
     * cut-off; a pick also resets the fallback index.
     */
    public final BannerHelperBase chooseBanner() {
        BannerHelperBase primaryBanner = null;
        if (mAdsEnabled) {
            final Random randomizer = new Random();
            final int upperBound = 100;
            // Uniform draw in 0..99.
            final int randomValue = randomizer.nextInt(upperBound);

            int totalPercentage = 0;

            int networkCount = countFallbacks();

            if (mLeadBoltEnabled) {
                totalPercentage += leadBoltPercentage;
            }
            // With LeadBolt off this is 30 + 70 = 100, so the even split below is skipped.
            totalPercentage += airpushPercentage + staticAdPercentage;

            // Spread the percentages evenly when they do not add up to 100
            if ((totalPercentage != upperBound) && (networkCount > 0)) {
                // Example with 3 slots: 100 / 3 = 33 each with leftover 1, which goes to the first
                // network, giving 34, 33, 33. With 2 slots it is 50 and 50. The new weights stay
                // in the static fields, so later calls total 100 and skip this.
                int leftover = 100 % networkCount;
                int automaticPercentage = networkCount == 1 ? 100 : 100 / networkCount;

                if (mLeadBoltEnabled) {
                    leadBoltPercentage = automaticPercentage + leftover;
                    leftover = 0;
                }
                airpushPercentage = automaticPercentage + leftover;
                leftover = 0;
                staticAdPercentage = automaticPercentage + leftover;

            }
            if (!percentagesInitialized) {
                // Cut-offs accumulate in the order LeadBolt, Airpush, static ad: weights 30 and 70
                // give 30 and 100.
                int startValue = 0;

                if (mLeadBoltEnabled) {
                    leadBoltCutOff = startValue + leadBoltPercentage;
                    startValue += leadBoltPercentage;
                }
                airpushCutOff = startValue + airpushPercentage;
                startValue += airpushPercentage;

                staticAdCutOff = startValue + staticAdPercentage;
                startValue += staticAdPercentage;
            }

            // Draws 0..29 pick Airpush and 30..99 the static ad; as the last cut-off is 100, these
            // weights always yield a helper.
            if (mLeadBoltEnabled && randomValue < leadBoltCutOff) {
                primaryBanner = getLeadBoltBanner();
            } else if (randomValue < airpushCutOff) {
                primaryBanner = getAirpushBanner();
            } else if (randomValue < staticAdCutOff) {
                primaryBanner = getStaticAdBanner();
            }
            if (null != primaryBanner) {
                // So that a later failure of this helper starts the fallback scan from slot 1 and
                // reaches this chooser.
                primaryBanner.fallbackListener = this;
                primaryBanner.chosen = true;
                currentFallbackIndex = 0;
            }
        }
        return primaryBanner;
    }
}
