package zalronia.lockforwhatsapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.util.AdUtil;
import zalronia.lockforwhatsapp.util.UStats;

/**
 * Asks for usage access, which the lock needs to see the app in front, and goes on once it is
 * granted.
 */
public class PermissionActivity extends BaseActivity {
    /**
     * Set once the user goes on, so that a later resume does not start a second interstitial.
     */
    private boolean mGranted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mGranted && UStats.isActive(this)) {
            mGranted = true;
            AdUtil.showInterstitialAd(this, true);
        }
    }

    @OnClick(R.id.btn_settings)
    public void clickGoSettings(View view) {
        startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
