/*
 * Binds AppsFragment's two view fields by id when constructed and clears them in unbind. Each
 * lookup requires a view with that id and type to exist in the source view. unbind may run only
 * once; after it, target is null and a second call throws IllegalStateException.
 */
package zalronia.lockforwhatsapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

public class AppsFragment_ViewBinding<T extends AppsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AppsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_no_apps_locked, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mListApps = Utils.findRequiredViewAsType(source, R.id.list_apps, "field 'mListApps'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutEmpty = null;
    target.mListApps = null;

    this.target = null;
  }
}
