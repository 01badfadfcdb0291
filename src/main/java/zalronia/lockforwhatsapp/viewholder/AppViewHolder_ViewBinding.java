/*
 * Assigns AppViewHolder's bound fields from views found in the row and sends row clicks to
 * clickToggleButton. unbind reverses both. The required lookups throw if a view id is missing or
 * has the wrong type.
 */
package zalronia.lockforwhatsapp.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

public class AppViewHolder_ViewBinding<T extends AppViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same view that received it.
   */
  private View viewLayoutItem;

  @UiThread
  public AppViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.appIcon = Utils.findRequiredViewAsType(source, R.id.appIcon, "field 'appIcon'", ImageView.class);
    target.appName = Utils.findRequiredViewAsType(source, R.id.appName, "field 'appName'", TextView.class);
    target.appCheck = Utils.findRequiredViewAsType(source, R.id.appCheck, "field 'appCheck'", ImageView.class);
    target.textHeader = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'textHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_item, "field 'layoutItem' and method 'clickToggleButton'");
    target.layoutItem = Utils.castView(view, R.id.layout_item, "field 'layoutItem'", RelativeLayout.class);
    viewLayoutItem = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not toggle
    // the lock twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickToggleButton(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appIcon = null;
    target.appName = null;
    target.appCheck = null;
    target.textHeader = null;
    target.layoutItem = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    viewLayoutItem.setOnClickListener(null);
    viewLayoutItem = null;

    this.target = null;
  }
}
