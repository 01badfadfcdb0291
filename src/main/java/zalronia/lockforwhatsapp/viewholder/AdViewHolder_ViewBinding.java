/*
 * Binds the ad container of an AdViewHolder and later releases it. The constructor finds layout_ad
 * in the source view and stores it in target.layoutAd, failing if the view is missing or is not a
 * LinearLayout. unbind clears that field and throws when it is called a second time.
 */
package zalronia.lockforwhatsapp.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

public class AdViewHolder_ViewBinding<T extends AdViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AdViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layoutAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAd = null;

    this.target = null;
  }
}
