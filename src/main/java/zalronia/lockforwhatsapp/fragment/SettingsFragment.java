/*
 * Settings screen whose buttons open the store listing, share a store link, open the developer's
 * store page, launch password and pattern setup, open a privacy page, and toggle an ongoing
 * notification. The notification flag lives in mSharedPrefManager. The toggle flips that flag and
 * swaps the button icon. When a password is set, it also posts or clears the notification through
 * generateNotification. Opening the screen sets the icon from the saved flag and logs an event and
 * a screen view.
 */
package zalronia.lockforwhatsapp.fragment;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.activities.MainActivity;
import zalronia.lockforwhatsapp.activities.PasswordActivity;
import zalronia.lockforwhatsapp.activities.PatternActivity;
import zalronia.lockforwhatsapp.common.AppConfig;
import zalronia.lockforwhatsapp.util.AppUtil;
import zalronia.lockforwhatsapp.util.IntentUtil;
import zalronia.lockforwhatsapp.util.LaunchIntent;

public class SettingsFragment extends BaseFragment {

    @BindView(R.id.btn_show_notification) ImageView mBtnShowNotification;
    @BindView(R.id.settings_version) TextView mVersionText;

    /**
     * Assigned only inside generateNotification, so it stays null until that method has run at
     * least once.
     */
    private NotificationManager notificationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVersionText.setText("Version: 1.1.1");
        // The icon mirrors the saved flag, so the toggle matches the stored state when the screen
        // opens.
        mBtnShowNotification.setBackgroundResource(mSharedPrefManager.isShowNotification() ? R.drawable.icon_lock_on : R.drawable.icon_lock_off);
        mActivity.trackEvent(getResources().getString(R.string.app_name), getResources().getString(R.string.settings_screen), "");
        mActivity.trackView(getResources().getString(R.string.settings_screen));
    }

    @OnClick(R.id.btn_rate)
    public void clickBtnRate(View view) {
        IntentUtil.openAppStore(mActivity, mActivity.getPackageName());
    }

    @OnClick(2131624272)
    public void clickBtnShare(View view) {
        // The shared link is built by formatting AppConfig.URL_GOOGLE_PLAY with this app's package
        // name.
        IntentUtil.shareLink(mActivity, String.format(AppConfig.URL_GOOGLE_PLAY, mActivity.getPackageName()), "Share App");
    }

    @OnClick(R.id.btn_more_app)
    public void clickBtnMoreApp(View view) {
        IntentUtil.linkAppStoreDeveloper(mActivity, "SampleStudio");
    }

    @OnClick(R.id.btn_set_password)
    public void clickBtnSetPassword(View view) {
        LaunchIntent.startWithAnimation(mActivity, PasswordActivity.class);
    }

    @OnClick(R.id.btn_set_pattern)
    public void clickBtnSetPattern(View view) {
        LaunchIntent.startWithAnimation(mActivity, PatternActivity.class);
    }

    @OnClick(R.id.btn_privacy)
    public void clickBtnPrivacy(View view) {
        IntentUtil.openWebView(mActivity, "https://samplestudio.example/privacy");
    }

    @OnClick(R.id.btn_show_notification)
    public void clickBtnShowNotification(View view) {
        if(mSharedPrefManager.isShowNotification()){
            mSharedPrefManager.setShowNotification(false);
            mBtnShowNotification.setBackgroundResource(R.drawable.icon_lock_off);
            // When a password is set, generateNotification runs first so the manager field is
            // assigned. cancel(0) then removes the notification posted under id 0, the same id
            // generateNotification uses. With no password, nothing is posted or cancelled.
            if(!AppUtil.isPasswordEmpty(mActivity)) {
                generateNotification(mActivity);
                notificationManager.cancel(0);
            }
        }else{
            mSharedPrefManager.setShowNotification(true);
            mBtnShowNotification.setBackgroundResource(R.drawable.icon_lock_on);
            // Turning the toggle on posts the notification only when a password exists; otherwise
            // only the flag and the icon change.
            if(!AppUtil.isPasswordEmpty(mActivity)) {
                generateNotification(mActivity);
            }
        }
    }

    private  void generateNotification(Context context){
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP makes tapping the notification reuse an existing
        // MainActivity, clearing activities above it, instead of starting another instance.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The request code is the current time in milliseconds cast to int, which keeps only the
        // low 32 bits and can be negative.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, 0);
        // setOngoing(true) stops the user from swiping the notification away, so only cancel
        // removes it.
        Notification n  = new Notification.Builder(context)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.home_notification))
                .setSmallIcon(R.drawable.icon_notification)
                .setContentIntent(pIntent).setOngoing(true).build();

        // A fixed id of 0 means a repeated post replaces the existing notification instead of
        // adding a second one.
        notificationManager.notify(0, n);
    }
}
