package zalronia.lockforwhatsapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

/**
 * Binds only the settings button's click to clickGoSettings. No activity fields are assigned.
 */
public class PermissionActivity_ViewBinding<T extends PermissionActivity> implements Unbinder {
  @UiThread
  public PermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    view2131624170 = Utils.findRequiredView(source, R.id.btn_settings, "method 'clickGoSettings'");
    view2131624170.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGoSettings(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the listener releases the view's hold on the activity.
    view2131624170.setOnClickListener(null);
    view2131624170 = null;

    this.target = null;
  }

  protected T target;

  private View view2131624170;
}
