/*
 * Lets the user enter, confirm and store a numeric password with an on-screen keypad, driven by
 * the step state machine. It begins at step 0 unless no password is stored, in which case it
 * begins at step 1. Each OK press advances or rejects based on the digits shown in txtPassword,
 * and passTemp carries the first entry into the confirmation. On a match the password is saved and
 * pattern lock is turned off. The user then goes to the usage-access screen, or an interstitial ad
 * is shown.
 */
package zalronia.lockforwhatsapp.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import zalronia.lockforwhatsapp.R;
import zalronia.lockforwhatsapp.common.SharedPrefManager;
import zalronia.lockforwhatsapp.util.AdUtil;
import zalronia.lockforwhatsapp.util.LaunchIntent;
import zalronia.lockforwhatsapp.util.UStats;

public class PasswordActivity extends BaseActivity{

    @BindView(R.id.txtSetPass)
    TextView txtSetPass;

    @BindView(R.id.txtPassword)
    TextView txtPassword;

    @BindView(R.id.layoutAdmob)
    LinearLayout mLayoutAdmob;
    private int step = 0;
    /**
     * First entry, held from step 1 into step 2 and compared with the confirmation text.
     */
    private String passTemp ="";
    private SharedPrefManager mSharedPrefManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        mSharedPrefManager = SharedPrefManager.getInstance(this);
        // With no stored password there is nothing to verify, so the flow starts at entering a new
        // one.
        if (mSharedPrefManager.getPassword().equals("")) {
            step = 1;
            txtSetPass.setText(getResources().getString(R.string.set_password_set));
        }

        AdUtil.showBanner(this,mLayoutAdmob,false);

        trackEvent(getResources().getString(R.string.app_name), getResources().getString(R.string.set_password_screen), "");
    }

    @Override
    protected void onResume() {
        trackView(getResources().getString(R.string.set_password_screen));
        super.onResume();
    }

    @OnClick(R.id.btn_pattern)
    public void clickBtnPattern(View view) {
        // The activity is finished so it leaves the back stack when switching to pattern setup.
        LaunchIntent.startWithAnimation(this, PatternActivity.class);
        finish();
    }

    @OnClick(R.id.btn0)
    public void clickBtn0(View view) {
        setTextNumber(0);
    }

    @OnClick(R.id.btn1)
    public void clickBtn1(View view) {
        setTextNumber(1);
    }

    @OnClick(R.id.btn2)
    public void clickBtn2(View view) {
        setTextNumber(2);
    }

    @OnClick(R.id.btn3)
    public void clickBtn3(View view) {
        setTextNumber(3);
    }

    @OnClick(R.id.btn4)
    public void clickBtn4(View view) {
        setTextNumber(4);
    }

    @OnClick(R.id.btn5)
    public void clickBtn5(View view) {
        setTextNumber(5);
    }

    @OnClick(R.id.btn6)
    public void clickBtn6(View view) {
        setTextNumber(6);
    }

    @OnClick(R.id.btn7)
    public void clickBtn7(View view) {
        setTextNumber(7);
    }

    @OnClick(R.id.btn8)
    public void clickBtn8(View view) {
        setTextNumber(8);
    }

    @OnClick(R.id.btn9)
    public void clickBtn9(View view) {
        setTextNumber(9);
    }

    @OnClick(R.id.btnCancel)
    public void clickBtnCancel(View view) {
        txtPassword.setText("");
    }

    // step 0: verify old password, step 1: enter new password, step 2: confirm it
    @OnClick(R.id.btnOk)
    public void clickBtnOk(View view) {
        // A wrong old password keeps step at 0; the field is cleared in both cases.
        if (step == 0) {
            if (txtPassword.getText().toString().equals(mSharedPrefManager.getPassword())) {
                step = 1;
                txtSetPass.setText(getResources().getString(R.string.set_password_set));
            } else {
                Toast.makeText(this, getString(R.string.set_password_old_fail), Toast.LENGTH_SHORT).show();
            }
            txtPassword.setText("");
        } else if (step == 1) {
            // An empty entry is refused, so a saved password always has at least one digit.
            if (!txtPassword.getText().toString().equals("")) {
                step = 2;
                txtSetPass.setText(getResources().getString(R.string.set_password_confirm));
                passTemp = txtPassword.getText().toString();
                txtPassword.setText("");
            }else{
                Toast.makeText(this, getString(R.string.set_password_empty), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Example: typing 1234 at step 1 stores passTemp "1234". At step 2, typing 1234 saves
            // it, while 1243 clears the field and stays at step 2, so only the confirmation is
            // retried.
            if (txtPassword.getText().toString().equals(passTemp)) {
                mSharedPrefManager.setPassword(passTemp);
                // Marks password lock as the active type, which MainActivity reads to decide which
                // secret must exist.
                mSharedPrefManager.setLockPattern(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !UStats.isActive(this)) {
                    LaunchIntent.startWithAnimation(this, PermissionActivity.class);
                    finish();
                }else {
                    // Here the activity is not finished and step remains 2.
                    AdUtil.showInterstitialAd(this,true);
                }
            } else {
                txtPassword.setText("");
                Toast.makeText(this, getString(R.string.set_password_confirm_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setTextNumber(int number) {
        // The displayed text is the only store of the entry, e.g. "12" plus 3 gives "123"; no
        // length limit is applied.
        txtPassword.setText(txtPassword.getText().toString() + number);
    }
}
