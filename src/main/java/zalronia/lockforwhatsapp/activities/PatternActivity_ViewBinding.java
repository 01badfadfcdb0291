/*
 * Connects PatternActivity's annotated fields and button handler to views in a layout. The
 * constructor looks up the three fields and the password button and attaches a click listener.
 * unbind clears everything the constructor set, and the same instance cannot be unbound twice.
 */
package zalronia.lockforwhatsapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.reginald.patternlockview.PatternLockView;

import zalronia.lockforwhatsapp.R;

public class PatternActivity_ViewBinding<T extends PatternActivity> implements Unbinder {
  @UiThread
  public PatternActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field, so a layout mismatch fails at bind time rather than later.
    target.mPatternLockView = Utils.findRequiredViewAsType(source, R.id.view_lock_pattern, "field 'mPatternLockView'", PatternLockView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.textview_info, "field 'mTextInfo'", TextView.class);
    target.mLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.layoutAdmob, "field 'mLayoutAdmob'", LinearLayout.class);
    viewPassword = Utils.findRequiredView(source, R.id.btn_password, "method 'clickBtnPassword'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not launch the
    // password screen twice.
    viewPassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnPassword(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target doubles as the "still bound" marker: after the first unbind it is null, and any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPatternLockView = null;
    target.mTextInfo = null;
    target.mLayoutAdmob = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer leads back to it.
    viewPassword.setOnClickListener(null);
    viewPassword = null;

    this.target = null;
  }

  protected T target;

  private View viewPassword;
}
