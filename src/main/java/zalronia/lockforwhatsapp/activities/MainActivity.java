/*
 * Serves as the app's main screen. On creation it first checks the active lock type: if pattern
 * lock is selected and no pattern is stored, or password lock is selected and no password is
 * stored, it opens the matching setup screen instead. On Lollipop and newer, when UStats reports
 * usage access inactive, it opens the permission screen instead. Only otherwise does it inflate
 * the layout, start the checking service, reschedule the alarm, post a notification and load the
 * home fragment. Drawer taps store an index in mPosition, close the drawer, and onDrawerClosed
 * passes it to selectFragment, which compares it with mCurrentPosition.
 */
package zalronia.lockforwhatsapp.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.adapter.MenuLeftAdapter;
import zalronia.lockforwhatsapp.common.FragmentConfig;
import zalronia.lockforwhatsapp.dialog.RatingDialog;
import zalronia.lockforwhatsapp.fragment.HomeFragment;
import zalronia.lockforwhatsapp.fragment.IntruderFragment;
import zalronia.lockforwhatsapp.fragment.SettingsFragment;
import zalronia.lockforwhatsapp.listener.DialogListener;
import zalronia.lockforwhatsapp.receiver.AlarmReceiver;
import zalronia.lockforwhatsapp.service.CheckAppService;
import zalronia.lockforwhatsapp.util.AdUtil;
import zalronia.lockforwhatsapp.util.AppUtil;
import zalronia.lockforwhatsapp.util.DeviceUtil;
import zalronia.lockforwhatsapp.util.IntentUtil;
import zalronia.lockforwhatsapp.util.LaunchIntent;
import zalronia.lockforwhatsapp.util.StringUtil;
import zalronia.lockforwhatsapp.util.UStats;

public class MainActivity extends BaseFragmentActivity implements DrawerLayout.DrawerListener {
    /**
     * Request code sent with the camera and storage permission request made when the intruder
     * entry is chosen.
     */
    private static final int REQUEST_APP_SETTINGS = 168;

    @BindView(R.id.layout_main)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.layout_left_drawer)
    LinearLayout mLayoutMenuLeft;
    @BindView(R.id.list_menu_left)
    ListView mListMenuLeft;
    @BindView(R.id.layout_header_menu)
    LinearLayout mLayoutMenuLeftIcon;
    @BindView(R.id.layout_header_back)
    LinearLayout mLayoutBack;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.iv_google_play)
    AppCompatImageView mBtnGP;
    @BindView(R.id.layoutAdmob)
    LinearLayout mLayoutAdmob;

    /**
     * Index last tapped in the drawer, written by the item listener and read in onDrawerClosed.
     */
    private int mPosition = 0;
    /**
     * Index of the fragment actually shown; it starts at 0 because initViews loads home, and
     * changes only when a switch really happens.
     */
    private int mCurrentPosition = 0;
    private MenuLeftAdapter mMenuLeftAdapter;

    /**
     * Both must be granted before drawer index 1 (intruder) opens.
     */
    private static final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whichever lock type is selected must already have a stored secret; if not, the setup
        // screen takes over and onCreate returns before any layout is set, so no views are bound.
        if(mSharedPrefManager.isLockPattern()) {
            if (StringUtil.isEmpty(mSharedPrefManager.getPattern())) {
                LaunchIntent.startWithAnimation(this, PatternActivity.class);
                finish();
                return;
            }
        }else{
            if (StringUtil.isEmpty(mSharedPrefManager.getPassword())) {
                LaunchIntent.startWithAnimation(this, PasswordActivity.class);
                finish();
                return;
            }
        }
        // This branch finishes without a return, so all view setup must stay inside the else
        // branch; reaching it would otherwise touch unbound views.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UStats.isActive(mContext)){
            LaunchIntent.startWithAnimation(this, PermissionActivity.class);
            finish();
        }else {
            setContentView(R.layout.activity_main);
            ButterKnife.bind(this);
            // Service, alarm and notification are set up only when AppUtil reports a stored
            // password.
            if(!AppUtil.isPasswordEmpty(this)) {
                if (!AppUtil.isMyServiceRunning(this)) {
                    startService(new Intent(this, CheckAppService.class));
                }

                AlarmReceiver alarm = new AlarmReceiver();
                // The existing alarm is cancelled before a new one is set; any exception from the
                // cancel is printed and SetAlarm still runs.
                try {
                    alarm.CancelAlarm(this);
                }catch (Exception e){
                    e.printStackTrace();
                }
                alarm.SetAlarm(this);

                AppUtil.generateNotification(this);
            }

            AdUtil.showBanner(this,mLayoutAdmob,true);
            initModels(savedInstanceState);
            initViews();
        }
    }

    @OnClick(R.id.layout_header_menu)
    public void clickOpenMenuLeft(View view) {
        openMenuLeft();
    }

    @OnClick(R.id.layout_header_back)
    public void clickBack(View view) {
        onPressBack();
    }

    @OnClick(R.id.iv_google_play)
    public void clickGooglePlay(View view) {
        // Positive button stores the rate status, dismisses, then opens the store page for this
        // package; negative only dismisses.
        RatingDialog.getDialog(this, new DialogListener() {
            @Override
            public void onPositiveButton(final Dialog dialog) {
                mSharedPrefManager.setRateStatus(true);
                dialog.dismiss();
                IntentUtil.openAppStore(MainActivity.this, getPackageName());
            }

            @Override
            public void onNegativeButton(final Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Nothing to prepare here; the override exists because the base activity declares it.
     */
    @Override
    protected void initModels(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        // Drawer width is three quarters of the screen, e.g. a 1080 px wide device gives (int)
        // 810.0f = 810.
        int widthMenu = (int) (DeviceUtil.getWidthDevice(this) * 0.75f);
        mLayoutMenuLeft.getLayoutParams().width = widthMenu;

        // Needed so onDrawerClosed runs and applies the tapped entry.
        mDrawerLayout.addDrawerListener(this);

        mMenuLeftAdapter = new MenuLeftAdapter(this, getListMenuLeft());
        mListMenuLeft.setAdapter(mMenuLeftAdapter);
        mListMenuLeft.setOnItemClickListener(mItemMenuLeftClickListener);

        // Home is shown first, which is why mCurrentPosition starts at 0.
        switchContent(new HomeFragment(), getString(R.string.home_title), FragmentConfig.FRAGMENT_TYPE_MENU);

        callListSuggestedApps();
    }

    // The chosen entry is applied once the drawer has finished closing
    private AdapterView.OnItemClickListener mItemMenuLeftClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mPosition = position;
            closeMenuLeft();
        }
    };


    /**
     * Re-selecting the shown index does nothing, and indexes outside 0 to 2 are ignored. Every
     * switch clears existing fragments before adding the new one. If index 1 is tapped without
     * permissions, mCurrentPosition stays at its old value and mPosition stays 1, so the next
     * drawer close asks again.
     */
    private void selectFragment(final int position) {
        if (position != mCurrentPosition) {
            switch (position) {
                case 0:
                    mCurrentPosition = position;
                    removeAllFragment();
                    switchContent(new HomeFragment(), getString(R.string.home_title), FragmentConfig.FRAGMENT_TYPE_MENU);
                    break;
                case 1:
                    if (hasPermissions(requiredPermissions)) {
                        mCurrentPosition = position;
                        removeAllFragment();
                        switchContent(new IntruderFragment(), getString(R.string.intruder_title), FragmentConfig.FRAGMENT_TYPE_MENU);
                    } else {
                        // hasPermissions returns true below M, so the else branch is reached only
                        // on M and newer; the check guards the API call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(requiredPermissions, REQUEST_APP_SETTINGS);
                        }
                    }
                    break;
                case 2:
                    mCurrentPosition = position;
                    removeAllFragment();
                    switchContent(new SettingsFragment(), getString(R.string.settings_title), FragmentConfig.FRAGMENT_TYPE_MENU);
                    break;
                default:
                    break;
            }
        }
    }

    private String[] getListMenuLeft() {
        return getResources().getStringArray(R.array.menu_left);
    }

    public void openMenuLeft() {
        mDrawerLayout.openDrawer(mLayoutMenuLeft);
    }

    public void closeMenuLeft() {
        mDrawerLayout.closeDrawer(mLayoutMenuLeft);
    }

    /**
     * Accessors for the header views, for code outside this activity.
     */
    public TextView getmTitleText() {
        return mTitleText;
    }

    public LinearLayout getmLayoutMenuLeftIcon() {
        return mLayoutMenuLeftIcon;
    }

    public LinearLayout getmLayoutBack() {
        return mLayoutBack;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Runs on every close, even one with no new tap; selectFragment ignores an unchanged
        // index.
        selectFragment(mPosition);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Below Marshmallow this returns true. From M on, it returns false at the first permission not
     * granted. An empty list returns true.
     */
    private boolean hasPermissions(@NonNull String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(permission))
                    return false;
            }
        }
        return true;
    }
}
