/*
 * Abstract base for screens that host fragments. On create it registers with the shared
 * DataApplication list and sets up preferences, analytics and the image loader. It swaps fragments
 * into R.id.layout_content, usually adding them to the back stack under a tag. Back pops fragments
 * until only one entry remains. At the root, back first asks for a rating, and once that is done
 * offers a suggested app or shows an interstitial before exiting. callListSuggestedApps fetches
 * suggestions and stores them as JSON, and getSuggestedApp reads them back.
 */
package zalronia.lockforwhatsapp.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import zalronia.lockforwhatsapp.DataApplication;
import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.common.ImageUtility;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.dialog.RatingDialog;
import zalronia.lockforwhatsapp.dialog.SuggestedAppDialog;
import zalronia.lockforwhatsapp.listener.DialogListener;
import zalronia.lockforwhatsapp.model.SuggestedAppModel;
import zalronia.lockforwhatsapp.network.error.NetworkException;
import zalronia.lockforwhatsapp.network.repositories.AppRepository;
import zalronia.lockforwhatsapp.network.repositories.RepositoryFactory;
import zalronia.lockforwhatsapp.network.rx.SimpleSubscriber;
import zalronia.lockforwhatsapp.util.AdUtil;
import zalronia.lockforwhatsapp.util.IntentUtil;
import zalronia.lockforwhatsapp.util.StringUtil;

public abstract class BaseFragmentActivity extends FragmentActivity {
	public DataApplication mDataApplication;
	protected Context mContext;
	protected FragmentManager mFragmentManager;
	protected SharedPrefManager mSharedPrefManager;
	protected static LayoutInflater mInflater;
	protected DisplayImageOptions mOptions;
	/**
	 * ImageLoader is a singleton, so all activities share this instance.
	 */
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	protected Handler mHandler;
	/**
	 * The fragment most recently passed to switchContent; removeCurrentFragment removes it.
	 */
	protected Fragment mContent;
	protected Tracker mTracker;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
		mDataApplication = new DataApplication();
		mDataApplication.addActivity(this);

        mTracker = GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");

		mFragmentManager = getSupportFragmentManager();
		mSharedPrefManager = SharedPrefManager.getInstance(this);
		// The launcher icon stands in for empty, failed and still-loading images. RGB_565 uses 2
		// bytes per pixel instead of the 4 used by ARGB_8888.
		this.mOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.showImageOnLoading(R.drawable.ic_launcher)
				.showStubImage(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		this.mImageLoader.init(ImageLoaderConfiguration.createDefault(this));

	}

	/**
	 * Hooks for subclasses to build their views and models.
	 */
	protected abstract void initViews();

	protected abstract void initModels(Bundle savedInstanceState);

	@Override
	protected void onDestroy() {
		// Removes by object so the shared list matches the activities that are still alive.
		mDataApplication.getListActivity().remove(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back goes through onPressBack, which is public and can also be called directly.
		onPressBack();
	}

	/**
	 * The transaction is committed even when no fragment has that tag, in which case it is empty.
	 */
	protected void removePreviousDialog(String tag) {
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		Fragment prev = mFragmentManager.findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}
		ft.commit();
	}

	public void clearBackStackFragment() {
		// The count is read once. popBackStack is asynchronous, so each iteration queues one pop,
		// and n entries get n pops.
		int length = this.mFragmentManager.getBackStackEntryCount();
		for (int i = 0; i < length; i++) {
			this.mFragmentManager.popBackStack();
		}
	}

	/**
	 * Replaces without using the back stack, so back will not return to the previous fragment.
	 */
	public void switchContent(int id, Fragment fragment) {
		mContent = fragment;
		FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
		transaction.replace(id, fragment);
		transaction.commit();
	}

	public void switchContent(int id, Fragment fragment, String tag) {
		mContent = fragment;
		FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
		transaction.replace(id, fragment);
		// The name goes only on the back-stack entry. The fragment itself gets no tag, so
		// findFragmentByTag cannot find it.
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void switchContent(Fragment fragment, String id, String type) {
		mContent = fragment;
		// Example: id "5" and type "news" give "5,news", used as both the fragment tag and the
		// back-stack name.
		String tag = id + "," + type;
		FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
		transaction.replace(R.id.layout_content, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void switchContent(Fragment fragment) {
		mContent = fragment;
        // Using the class name as the tag lets removePreviousDialog find the fragment by class
        // name.
        String tag = fragment.getClass().getName();
		FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
		transaction.replace(R.id.layout_content, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	public void onPressBack() {
		// The first back-stack entry is kept. Example: with 2 entries, back pops to 1; with 1
		// entry, back takes the exit path below.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
			// mContent is not updated after the pop, so this queues removal of the fragment that
			// was shown last.
			removeCurrentFragment();
		} else {
			// Finish Activity
            if(!mSharedPrefManager.getRateStatus()){
                RatingDialog.getDialog(this, new DialogListener() {
                    @Override
                    public void onPositiveButton(Dialog dialog) {
                        mSharedPrefManager.setRateStatus(true);
                        IntentUtil.openAppStore(BaseFragmentActivity.this, getPackageName());
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeButton(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
            }else {
                final SuggestedAppModel suggestedAppModel = getSuggestedApp();
                if(suggestedAppModel == null || StringUtil.isEmpty(suggestedAppModel.getId()) || IntentUtil.isAppAvailable(this, suggestedAppModel.getId())){
                    // Without a usable suggestion, the exit goes through AdUtil's interstitial
                    // helper.
                    AdUtil.showInterstitialAd(this, false);
                }else {
                    SuggestedAppDialog.getDialog(this, suggestedAppModel, new DialogListener() {
                        @Override
                        public void onPositiveButton(Dialog dialog) {
                            trackEvent(getString(R.string.app_name), suggestedAppModel.getId() + " - In App", "");
                            trackView(suggestedAppModel.getId() + " - In App");
                            IntentUtil.openAppStore(mContext, suggestedAppModel.getId());
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onNegativeButton(Dialog dialog) {
                            // Declining increments the home cancel count, which is separate from
                            // the lock-screen count, and still exits.
                            mSharedPrefManager.setHomeCancelCount(mSharedPrefManager.getHomeCancelCount() + 1);
                            dialog.dismiss();
                            finish();
                        }
                    }).show();
                }
            }
		}
	}

	public void removeCurrentFragment() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// With no mContent, an empty transaction is committed.
		if (mContent != null) {
			transaction.remove(mContent);
		}
		transaction.commit();
	}

	public void removeAllFragment() {
		int count = getSupportFragmentManager().getBackStackEntryCount();
		// Each iteration queues one pop plus a removal of the current mContent.
		for(int i = 0;i<count;i++) {
			getSupportFragmentManager().popBackStack();
			removeCurrentFragment();
		}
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

	/**
	 * Only a successful, non-empty response replaces the stored JSON; failures and empty lists
	 * keep the old suggestions. The first app's icon and image are loaded into an ImageView that
	 * is never attached, and load errors are only printed.
	 */
	public void callListSuggestedApps(){
		RepositoryFactory.getRepoApi(AppRepository.class).getSuggestedApp().subscribe(new SimpleSubscriber<List<SuggestedAppModel>>() {
			@Override
			public void onRequestCompleted(boolean success, List<SuggestedAppModel> response, NetworkException e) {
				if(success && response != null && !response.isEmpty()){
					mSharedPrefManager.setSuggestedApp(new Gson().toJson(response));
					try{
						ImageView imageView = new ImageView(BaseFragmentActivity.this);
						ImageUtility.loadBitmapFromUrl(BaseFragmentActivity.this, response.get(0).getIcon(), imageView);
						ImageUtility.loadBitmapFromUrl(BaseFragmentActivity.this, response.get(0).getImage(), imageView);
					}catch (Exception ex){
						ex.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Same lookup as in BaseActivity: parse the stored list, drop this app's own first entry, and
	 * return the first remaining entry or null.
	 */
	private SuggestedAppModel getSuggestedApp(){
		Type type_ArrayList = new TypeToken<List<SuggestedAppModel>>(){}.getType();
		ArrayList<SuggestedAppModel> arrSuggestedAppModels = new Gson().fromJson(mSharedPrefManager.getSuggestedApp(),
				type_ArrayList);

		if(arrSuggestedAppModels != null && !arrSuggestedAppModels.isEmpty()){
			for (int i = 0;i<arrSuggestedAppModels.size();i++){
				if(getPackageName().equals(arrSuggestedAppModels.get(i).getId())){
					arrSuggestedAppModels.remove(i);
					break;
				}
			}

			return arrSuggestedAppModels.isEmpty() ? null : arrSuggestedAppModels.get(0);
		}

		return null;
	}
}
