/*
 * Shows banner and interstitial ads and opens the store page for the paid version. initAds must
 * run first, because it creates the shared preferences that showFullScreenAds reads.
 * loadFullScreenAds must also run before any showFullScreenAds call, because it creates the
 * interstitial. An interstitial appears only after several requests, counted in preferences, and
 * is reloaded after each close. Callers get Callback.onAdsClosed at once when no ad is shown, or
 * when the shown ad closes.
 */
package pl.alvolin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import pl.alvolin.common.IntentHelper;
import pl.alvolin.databinding.ViewAdsBinding;

public class AdsHelper {
    public static final String ADS_ID = "YOUR_AD_UNIT_ID";
    public static final String COUNTER_NAME = "fullScreenAdsCounter";
    private static final String PRO_VERSION_GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id=pl.alvolin";
    private static final String TEST_DEVICE_HASH = "YOUR_TEST_DEVICE_HASH";
    private static SharedPreferences sharedPreferences;
    private static InterstitialAd mInterstitialAd;

    public static void initAds(Context context) {
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        sharedPreferences = context.getSharedPreferences("ads", Context.MODE_PRIVATE);
    }

    /**
     * Wires a banner. A failed load hides the ad and shows the error view, which opens the store
     * page on click. A successful load swaps the two visibilities back.
     */
    public static void loadAds(final ViewAdsBinding adsBinding) {
        adsBinding.adErrorView.setOnClickListener(v -> buyPro());
        adsBinding.adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adsBinding.adErrorView.setVisibility(View.VISIBLE);
                adsBinding.adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adsBinding.adErrorView.setVisibility(View.GONE);
                adsBinding.adView.setVisibility(View.VISIBLE);
            }
        });

        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(TEST_DEVICE_HASH)
                .build();
        adsBinding.adView.loadAd(adRequest);
    }

    public static void loadFullScreenAds(Context context) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(ADS_ID);
        loadNextAds();
    }

    public static void showFullScreenAds(final Callback callback) {
        showFullScreenAds(callback, 1);
    }

    public static void showFullScreenAds(final Callback callback, final int count) {
        // Adds count to the stored counter, starting from 1 when none is stored, and saves it
        // before deciding. For example, a stored 4 plus a count of 1 gives 5, which is not above
        // 5, so the callback runs at once. The next call makes 6 and, if an ad is loaded, shows
        // it.
        int counter = sharedPreferences.getInt(COUNTER_NAME, 1) + count;
        sharedPreferences.edit().putInt(COUNTER_NAME, counter).apply();
        if (mInterstitialAd.isLoaded() && counter > 5) {
            // Resets to 1 before showing, so the next ad needs the counter to climb past 5 again.
            // While no ad is loaded, the counter keeps growing, and the first call after loading
            // shows one.
            sharedPreferences.edit().putInt(COUNTER_NAME, 1).apply();
            // The listener is set on each show so that this call's callback is the one run on
            // close. Loading the next ad there keeps one ready for later calls.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    loadNextAds();
                    callback.onAdsClosed();
                }
            });
            mInterstitialAd.show();
        } else {
            callback.onAdsClosed();
        }
    }

    private static void loadNextAds() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(TEST_DEVICE_HASH)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    public static void buyPro() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PRO_VERSION_GOOGLE_PLAY_URL));
        IntentHelper.startActivity(intent);
    }

    public interface Callback {
        void onAdsClosed();
    }
}
