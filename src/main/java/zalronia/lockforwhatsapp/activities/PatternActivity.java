/*
 * Runs the two-step screen where the user sets an unlock pattern: the first drawing is held in
 * memory, and a second drawing must match it before anything is saved. The pattern view reports
 * each finished drawing to setPattern, which uses mStatus to tell a first drawing from a
 * confirmation. A match stores the pattern and selects pattern locking in preferences, then either
 * opens the permission screen or shows an ad. A mismatch shows an error and, one second later,
 * restarts from the first drawing. A button switches to the password setup screen instead.
 */
package zalronia.lockforwhatsapp.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.reginald.patternlockview.PatternLockView;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.util.AdUtil;
import zalronia.lockforwhatsapp.util.LaunchIntent;
import zalronia.lockforwhatsapp.util.UStats;

public class PatternActivity extends BaseActivity {
    /**
     * These views are filled by ButterKnife.bind in onCreate, so they are null until then and must
     * not be used earlier.
     */
    @BindView(R.id.view_lock_pattern) PatternLockView mPatternLockView;
    @BindView(R.id.textview_info) TextView mTextInfo;
    @BindView(R.id.layoutAdmob) LinearLayout mLayoutAdmob;
    private String mPassword;
    
    /**
     * Starts at NEW_PASSWORD so the first drawing is always treated as the new pattern, not as a
     * confirmation.
     */
    private PassWordStatus mStatus = PassWordStatus.NEW_PASSWORD;
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pattern);
        
        // Must run after setContentView, because binding looks up view ids in the layout that call
        // has just inflated.
        ButterKnife.bind(this);
        
        initViews();
    }
    
    private void initViews() {
        // Passes a 10000 ms finish timeout to the pattern library.
        mPatternLockView.setFinishTimeout(10000L);
        mPatternLockView.setCallBack(new PatternLockView.CallBack() {
            @Override
            public int onFinish( PatternLockView.Password password ) {
                // Every finished drawing goes through setPattern, which decides from mStatus
                // whether it is the first entry or the confirmation.
                setPattern(password);
                return 1;
            }
        });

        AdUtil.showBanner(this, mLayoutAdmob, false);

        trackEvent(getResources().getString(R.string.app_name), getResources().getString(R.string.set_pattern_screen), "");
    }
    
    @Override
    protected void onResume() {
        trackView(getResources().getString(R.string.set_pattern_screen));

        super.onResume();
    }
    
    @OnClick(R.id.btn_password)
    public void clickBtnPassword(View view) {
        LaunchIntent.startWithAnimation(this, PasswordActivity.class);

        finish();
    }
    
    /**
     * Advances the state machine: with NEW_PASSWORD it keeps the drawing's string and moves to
     * CONFIRM, and with CONFIRM it compares the new drawing against the kept one.
     */
    private void setPattern(PatternLockView.Password password) {
        if (mStatus == PassWordStatus.NEW_PASSWORD) {
            mPassword = password.string;
            mStatus = PassWordStatus.CONFIRM;
            mPatternLockView.reset();
            mTextInfo.setText(getString(R.string.pattern_redraw));
        } else {
            // The comparison is on the pattern's string form, so the same dots in the same order
            // match, and any other order does not.
            if (mPassword.equals(password.string)) {
                // Both values are written together: the pattern itself, and the lock-type flag set
                // to true, which isLockPattern reads back as "pattern".
                mSharedPrefManager.setPattern(mPassword);
                mSharedPrefManager.setLockPattern(true);
                
                // On API 21 and later, if UStats.isActive reports false, the user is sent to the
                // permission screen and this screen closes; otherwise the ad path runs and the
                // screen stays open.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && !UStats.isActive(this)) {
                    LaunchIntent.startWithAnimation(this, PermissionActivity.class);

                    finish();
                } else {
                    AdUtil.showInterstitialAd(this, true);
                }
            } else {
                mTextInfo.setText(getString(R.string.pattern_not_match));
                
                // The reset waits 1000 ms so the mismatch message stays visible. mStatus is still
                // CONFIRM during that second, so a drawing finished in that window is still
                // compared with the old pattern.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPassword = "";
                        mStatus = PassWordStatus.NEW_PASSWORD;
                        mPatternLockView.reset();
                        mTextInfo.setText(getString(R.string.pattern_draw_new));
                    }
                }, 1000);
            }
        }
    }
    
    private enum PassWordStatus {
        NEW_PASSWORD,
        CONFIRM
    }
}
