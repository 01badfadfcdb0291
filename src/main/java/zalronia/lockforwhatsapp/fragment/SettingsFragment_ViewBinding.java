/*
 * Connects a SettingsFragment's inflated layout to the fragment. The constructor looks up each
 * view by id under the given root, stores the version text and notification button in the
 * fragment's fields, and attaches click listeners that forward to the fragment's handler methods.
 * Each clickable view is also kept in a private field so that unbind can detach its listener
 * later. unbind clears the fragment's fields, removes every listener and drops the target, so it
 * works once per binding and a second call throws. Construction belongs on the UI thread, after
 * the layout exists.
 */
package zalronia.lockforwhatsapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View btnShowNotificationView;

    private View rateLayoutView;

    private View shareLayoutView;

    private View getMoreAppLayoutView;

    private View setPasswordLayoutView;

    private View setPatternLayoutView;

    private View settingsPrivacyView;

    @UiThread
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // When the id is absent from source, findRequiredView throws an IllegalStateException that
    // quotes the description string.
    view = Utils.findRequiredView(source, R.id.settings_version, "field 'mVersionText'");
    // castView checks the view's type and reports the same description if the type does not match.
    target.mVersionText = Utils.castView(view, R.id.settings_version, "field 'mVersionText'", TextView.class);
    // This view is both a field and a click source, so its description names both.
    view = Utils.findRequiredView(source, R.id.btn_show_notification, "field 'mBtnShowNotification' and method 'clickBtnShowNotification'");
    target.mBtnShowNotification = Utils.castView(view, R.id.btn_show_notification, "field 'mBtnShowNotification'", ImageView.class);
    btnShowNotificationView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnShowNotification(clickedView);
      }
    });
    // From here on the views are bound only for clicks, and no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.rate_layout, "method 'clickBtnRate'");
    rateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnRate(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'clickBtnShare'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_more_app_layout, "method 'clickBtnMoreApp'");
    getMoreAppLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnMoreApp(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_password_layout, "method 'clickBtnSetPassword'");
    setPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnSetPassword(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_pattern_layout, "method 'clickBtnSetPattern'");
    setPatternLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnSetPattern(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_privacy, "method 'clickBtnPrivacy'");
    settingsPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnPrivacy(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice, or after the target has been cleared, fails here rather than with a
    // null pointer further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersionText = null;
    target.mBtnShowNotification = null;

    // The listeners capture target, so leaving them attached would keep the fragment reachable
    // from its views.
    btnShowNotificationView.setOnClickListener(null);
    btnShowNotificationView = null;
    rateLayoutView.setOnClickListener(null);
    rateLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    getMoreAppLayoutView.setOnClickListener(null);
    getMoreAppLayoutView = null;
    setPasswordLayoutView.setOnClickListener(null);
    setPasswordLayoutView = null;
    setPatternLayoutView.setOnClickListener(null);
    setPatternLayoutView = null;
    settingsPrivacyView.setOnClickListener(null);
    settingsPrivacyView = null;

    // The target is cleared last so the guard above rejects any later unbind.
    this.target = null;
  }
}
