/*
 * Wires MainActivity's annotated fields and click handlers to views under a root view. The
 * constructor looks up each required id, casts the view to the field's type and assigns it. For
 * the three clickable headers it also attaches a debouncing listener that forwards to the activity
 * method. Those three views are kept here so unbind can detach their listeners. unbind nulls every
 * field and listener, and a second call throws.
 */
package zalronia.lockforwhatsapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewMenuLeftIcon;

  private View viewBack;

  private View viewGooglePlay;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mLayoutMenuLeft = Utils.findRequiredViewAsType(source, R.id.layout_left_drawer, "field 'mLayoutMenuLeft'", LinearLayout.class);
    target.mListMenuLeft = Utils.findRequiredViewAsType(source, R.id.list_menu_left, "field 'mListMenuLeft'", ListView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.layout_header_menu, "field 'mLayoutMenuLeftIcon' and method 'clickOpenMenuLeft'");
    target.mLayoutMenuLeftIcon = Utils.castView(view, R.id.layout_header_menu, "field 'mLayoutMenuLeftIcon'", LinearLayout.class);
    viewMenuLeftIcon = view;
    // The debouncing listener drops repeat clicks that arrive together before calling the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOpenMenuLeft(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_header_back, "field 'mLayoutBack' and method 'clickBack'");
    target.mLayoutBack = Utils.castView(view, R.id.layout_header_back, "field 'mLayoutBack'", LinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBack(clickedView);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_google_play, "field 'mBtnGP' and method 'clickGooglePlay'");
    target.mBtnGP = Utils.castView(view, R.id.iv_google_play, "field 'mBtnGP'", AppCompatImageView.class);
    viewGooglePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickGooglePlay(clickedView);
      }
    });
    target.mLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.layoutAdmob, "field 'mLayoutAdmob'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; it doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.mLayoutMenuLeft = null;
    target.mListMenuLeft = null;
    target.mLayoutMenuLeftIcon = null;
    target.mLayoutBack = null;
    target.mTitleText = null;
    target.mBtnGP = null;
    target.mLayoutAdmob = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity referenced.
    viewMenuLeftIcon.setOnClickListener(null);
    viewMenuLeftIcon = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGooglePlay.setOnClickListener(null);
    viewGooglePlay = null;

    this.target = null;
  }
}
