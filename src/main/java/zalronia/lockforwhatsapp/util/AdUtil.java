package zalronia.lockforwhatsapp.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.common.AppConfig;

/**
 * Google ads. Where no ad loads, the flows go on as if the ad had been closed.
 */
public class AdUtil {

    /**
     * Shows an interstitial, then starts MainActivity when openMain is true, and finishes the
     * activity either way.
     */
    public static void showInterstitialAd(final Activity activity, final boolean openMain) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        showInterstitialAd(interstitialAd, new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                goOn();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                goOn();
            }

            private void goOn() {
                if (openMain) {
                    LaunchIntent.startWithAnimation(activity, MainActivity.class);
                }
                activity.finish();
            }
        });
    }

    public static void showInterstitialAd(InterstitialAd interstitialAd, AdListener adListener) {
        interstitialAd.setAdUnitId(AppConfig.AD_ID_INTERSTITIAL);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showBanner(Activity activity, LinearLayout layout, boolean hideOnFail) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.AD_ID_BANNER);
        adView.setAdListener(layoutListener(layout, hideOnFail));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * An empty unit id means that no native ad is set up: nothing is requested then.
     */
    public static void showNativeAd1(Context context, LinearLayout layout, boolean hideOnFail) {
        if (StringUtil.isEmpty(AppConfig.AD_ID_NATIVE_1)) {
            if (hideOnFail) {
                layout.setVisibility(View.GONE);
            }
            return;
        }
        NativeExpressAdView adView = new NativeExpressAdView(context);
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 100));
        adView.setAdUnitId(AppConfig.AD_ID_NATIVE_1);
        adView.setAdListener(layoutListener(layout, hideOnFail));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * hideOnFail hides the layout when no ad loads, so that it leaves no empty space.
     */
    private static AdListener layoutListener(final LinearLayout layout, final boolean hideOnFail) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (hideOnFail) {
                    layout.setVisibility(View.GONE);
                }
            }
        };
    }
}
