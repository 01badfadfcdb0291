/*
 * Binds IntruderFragment's pager, indicator and two layouts by id. It also attaches click
 * listeners to the share and trash buttons that call the fragment's handlers. The button views are
 * kept in fields so that unbind can detach their listeners before it nulls every binding. unbind
 * may be called only once; a second call finds target null and throws IllegalStateException.
 */
package zalronia.lockforwhatsapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import zalronia.lockforwhatsapp.R;

public class IntruderFragment_ViewBinding<T extends IntruderFragment> implements Unbinder {

  protected T target;

  private View btnShare;
  private View btnTrash;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread public IntruderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local view variable is reused for both button lookups; each result is also saved to its
    // own field for unbind.
    View view;
    target.mImagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'mImagePager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.image_indicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mViewIntruderEmpty = Utils.findRequiredViewAsType(source, R.id.viewIntruderEmpty, "field 'mViewIntruderEmpty'", LinearLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'mLayoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'clickBtnShare'");
    btnShare = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap runs
    // clickBtnShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnShare(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trash, "method 'clickBtnTrash'");
    btnTrash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnTrash(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImagePager = null;
    target.mIndicator = null;
    target.mViewIntruderEmpty = null;
    target.mLayoutBottom = null;
    // Detaching the listeners drops their references to the fragment before the stored views are
    // released.
    btnShare.setOnClickListener(null);
    btnShare = null;
    btnTrash.setOnClickListener(null);
    btnTrash = null;
    this.target = null;
  }
}
