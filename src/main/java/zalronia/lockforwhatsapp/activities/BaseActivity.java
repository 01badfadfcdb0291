/*
 * Base for the lock-screen activities. On create it registers itself in the shared DataApplication
 * list, and on destroy it removes itself, so every open screen can be finished together. After a
 * correct PIN or pattern, correctPinOrPattern reads a persisted cancel count. At set intervals it
 * alternates between an interstitial ad and a suggested-app dialog; otherwise it just increments
 * the count and unlocks. unLock then either finishes the screen, or shows an ad and opens
 * MainActivity when flag is set. Suggestions come from a JSON list kept in SharedPrefManager.
 */
package zalronia.lockforwhatsapp.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import zalronia.lockforwhatsapp.DataApplication;
import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.common.AppConfig;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.dialog.SuggestedAppDialog;
import zalronia.lockforwhatsapp.listener.DialogListener;
import zalronia.lockforwhatsapp.model.SuggestedAppModel;
import zalronia.lockforwhatsapp.util.AdUtil;
import zalronia.lockforwhatsapp.util.DialogUtil;
import zalronia.lockforwhatsapp.util.IntentUtil;
import zalronia.lockforwhatsapp.util.LaunchIntent;
import zalronia.lockforwhatsapp.util.StringUtil;

public class BaseActivity extends Activity {

    /**
     * A new object per activity, but it writes to the static list that DataApplication shares.
     */
    public DataApplication dataApplication;
    protected Context context;
    protected SharedPrefManager mSharedPrefManager;
    protected Tracker mTracker;
    /**
     * When non-empty, unLock shows an ad and then opens MainActivity instead of only finishing
     * this screen.
     */
    public String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        dataApplication = new DataApplication();
        // Registration lets DataApplication.clearlistActivity finish this screen along with the
        // others.
        dataApplication.addActivity(this);
        mSharedPrefManager = SharedPrefManager.getInstance(this);
        // One tracker per activity; trackView and trackEvent both send through it.
        mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
    }

    @Override
    protected void onDestroy() {
        // Removes by object rather than by index, so the list stays correct when activities are
        // destroyed out of order.
        dataApplication.getListActivity().remove(this);
        super.onDestroy();
    }

    public void trackView(String screenName){
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label){
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    @Override
    public void onBackPressed() {
        // Back is routed through LaunchIntent.finishWithAnimation instead of the default finish.
        LaunchIntent.finishWithAnimation(this);
    }

    /**
     * Called after a successful unlock. The isShowSuggestedApp flag acts as a toggle, so matching
     * counts alternate between an ad and a suggested-app offer.
     */
    protected void correctPinOrPattern() {
        // Java keeps the sign in %. If the constant were 5, counts 3, 8 and 13 match, while count
        // 2 gives -1 % 5 = -1 and never matches.
        if((mSharedPrefManager.getLockScreenCancelCount() - 3)%AppConfig.LOCK_SCREEN_TIMES_CANCEL == 0){
            if(!mSharedPrefManager.isShowSuggestedApp()){
                mSharedPrefManager.setShowSuggestedApp(true);
                // With false, closing the ad or failing to load it increments the count and then
                // calls unLock.
                showInterstitialAd(false);
            }else {
                mSharedPrefManager.setShowSuggestedApp(false);
                final SuggestedAppModel suggestedAppModel = getSuggestedApp();
                // Falls back to a plain unlock when nothing is stored, the suggestion has no id,
                // or IntentUtil reports the app as present.
                if(suggestedAppModel == null || StringUtil.isEmpty(suggestedAppModel.getId()) || IntentUtil.isAppAvailable(this, suggestedAppModel.getId())){
                    mSharedPrefManager.setLockScreenCancelCount(mSharedPrefManager.getLockScreenCancelCount() + 1);
                    unLock();
                }else {
                    SuggestedAppDialog.getDialog(this, suggestedAppModel, new DialogListener() {
                        @Override
                        public void onPositiveButton(Dialog dialog) {
                            // The " - Out App" suffix tells this lock-screen offer apart from the
                            // in-app one in BaseFragmentActivity. Going to the store finishes the
                            // screen without incrementing the count.
                            trackEvent(getString(R.string.app_name), suggestedAppModel.getId() + " - Out App", "");
                            trackView(suggestedAppModel.getId() + " - Out App");
                            IntentUtil.openAppStore(BaseActivity.this, suggestedAppModel.getId());
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onNegativeButton(Dialog dialog) {
                            // Declining counts as a cancel and continues the normal unlock.
                            mSharedPrefManager.setLockScreenCancelCount(mSharedPrefManager.getLockScreenCancelCount() + 1);
                            dialog.dismiss();
                            unLock();
                        }
                    }).show();
                }
            }
        }else {
            mSharedPrefManager.setLockScreenCancelCount(mSharedPrefManager.getLockScreenCancelCount() + 1);
            unLock();
        }
    }

    /**
     * With flag empty it only finishes this screen. Otherwise it shows an ad that ends by opening
     * MainActivity.
     */
    private void unLock() {
        if(!StringUtil.isEmpty(flag)) {
            showInterstitialAd(true);
        } else {
            LaunchIntent.finishWithAnimation(BaseActivity.this);
        }
    }

    /**
     * Trace: correctPinOrPattern calls this with false. When the ad closes, the count increments
     * and unLock runs. If flag is non-empty, unLock calls this again with true, and that ad ends
     * by starting MainActivity.
     */
    private void showInterstitialAd(final boolean isOpenAppLock) {
        // The progress dialog stays up until the ad loads or fails to load.
        DialogUtil.showSimpleProgressDialog(this);
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        AdUtil.showInterstitialAd(interstitialAd, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The progress dialog must be closed before the ad covers the screen.
                DialogUtil.closeProgressDialog();
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                // No progress dialog to close here, because onAdLoaded already closed it.
                super.onAdClosed();
                if(isOpenAppLock) {
                    LaunchIntent.startWithAnimation(BaseActivity.this, MainActivity.class);
                    finish();
                }else {
                    mSharedPrefManager.setLockScreenCancelCount(mSharedPrefManager.getLockScreenCancelCount() + 1);
                    unLock();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load follows the same path as a closed ad, so the user is never left on
                // the lock screen.
                super.onAdFailedToLoad(errorCode);
                DialogUtil.closeProgressDialog();
                if(isOpenAppLock) {
                    LaunchIntent.startWithAnimation(BaseActivity.this, MainActivity.class);
                    finish();
                }else {
                    mSharedPrefManager.setLockScreenCancelCount(mSharedPrefManager.getLockScreenCancelCount() + 1);
                    unLock();
                }
            }
        });
    }

    /**
     * Parses the stored JSON list, drops the first entry whose id equals this app's package, and
     * returns the first remaining entry or null. Example: ids [this app, other] returns other; a
     * list holding only this app returns null.
     */
    private SuggestedAppModel getSuggestedApp() {
        Type type_ArrayList = new TypeToken<List<SuggestedAppModel>>() {
        }.getType();
        // If nothing is stored, Gson returns null, and the check below handles that.
        ArrayList<SuggestedAppModel> arrSuggestedAppModels = new Gson().fromJson(mSharedPrefManager.getSuggestedApp(),
                type_ArrayList);

        if (arrSuggestedAppModels != null && !arrSuggestedAppModels.isEmpty()) {
            for (int i = 0; i < arrSuggestedAppModels.size(); i++) {
                if (getPackageName().equals(arrSuggestedAppModels.get(i).getId())) {
                    // The break stops right after removing, so at most one self-entry is dropped
                    // and no index is skipped.
                    arrSuggestedAppModels.remove(i);
                    break;
                }
            }

            return arrSuggestedAppModels.isEmpty() ? null : arrSuggestedAppModels.get(0);
        }
        return null;
    }
}
