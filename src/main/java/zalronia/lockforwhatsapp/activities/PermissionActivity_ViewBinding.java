/*
 * Attaches PermissionActivity's settings-button handler to a layout. The constructor finds the
 * button, which must be present, and routes debounced clicks to clickGoSettings. unbind detaches
 * the listener, and a second call throws.
 */
package zalronia.lockforwhatsapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

public class PermissionActivity_ViewBinding<T extends PermissionActivity> implements Unbinder {
  @UiThread
  public PermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This throws if the layout has no btn_settings, and the message names the handler method.
    viewSettings = Utils.findRequiredView(source, R.id.btn_settings, "method 'clickGoSettings'");
    viewSettings.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickGoSettings(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of touching
    // a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewSettings.setOnClickListener(null);
    viewSettings = null;

    this.target = null;
  }

  protected T target;

  private View viewSettings;
}
