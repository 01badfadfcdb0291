/*
 * Connects LockPasswordActivity's annotated fields and handlers to the views under a given root.
 * The constructor looks up each required view and stores the four typed ones in the target's
 * package-visible fields. It then wires the ten digit buttons, Cancel (click and long click) and
 * OK to the matching target methods. Button views are kept in private fields only so unbind can
 * detach their listeners later. unbind may run once; a second call throws.
 */
package zalronia.lockforwhatsapp.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zalronia.lockforwhatsapp.R;

public class LockPasswordActivity_ViewBinding<T extends LockPasswordActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null value marks this binding as already
   * cleared.
   */
  protected T target;

  private View viewBtn0;

  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewBtn4;

  private View viewBtn5;

  private View viewBtn6;

  private View viewBtn7;

  private View viewBtn8;

  private View viewBtn9;

  private View viewBtnCancel;

  private View viewBtnOk;

  /**
   * Must run on the UI thread. If any required id is missing under source, Utils throws, and the
   * quoted description names the field or method that needed it.
   */
  @UiThread
  public LockPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup also casts to the given class, so a view of the wrong type fails here instead of
    // at first use.
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'mAppIcon'", ImageView.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'layoutPreview'", FrameLayout.class);
    target.mLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.layoutAdmob, "field 'mLayoutAdmob'", LinearLayout.class);
    // Each button view goes into its own field before the listener is attached, since unbind needs
    // the same instance to detach it.
    view = Utils.findRequiredView(source, R.id.btn0, "method 'clickBtn0'");
    viewBtn0 = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners. After a click,
    // it ignores clicks on any debounced view until the main thread re-enables them, so a fast
    // double tap enters a digit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn0(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn1, "method 'clickBtn1'");
    viewBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn1(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'clickBtn2'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn2(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'clickBtn3'");
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn3(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'clickBtn4'");
    viewBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn4(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn5, "method 'clickBtn5'");
    viewBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn5(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn6, "method 'clickBtn6'");
    viewBtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn6(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn7, "method 'clickBtn7'");
    viewBtn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn7(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn8, "method 'clickBtn8'");
    viewBtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn8(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn9, "method 'clickBtn9'");
    viewBtn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtn9(clickedView);
      }
    });
    // Cancel is the one view with two handlers, so its description names both target methods.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickBtnCancel' and method 'longClickBtnCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnCancel(clickedView);
      }
    });
    // The long click is not debounced. Its result is passed straight back, so target's false
    // leaves the long press unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        return target.longClickBtnCancel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'clickBtnOk'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnOk(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the null check and the field clearing work on the same reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppIcon = null;
    target.txtPassword = null;
    target.layoutPreview = null;
    target.mLayoutAdmob = null;

    // Each anonymous listener holds the target, so removing them keeps the views from referencing
    // the activity after unbinding.
    viewBtn0.setOnClickListener(null);
    viewBtn0 = null;
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
    viewBtn5.setOnClickListener(null);
    viewBtn5 = null;
    viewBtn6.setOnClickListener(null);
    viewBtn6 = null;
    viewBtn7.setOnClickListener(null);
    viewBtn7 = null;
    viewBtn8.setOnClickListener(null);
    viewBtn8 = null;
    viewBtn9.setOnClickListener(null);
    viewBtn9 = null;
    viewBtnCancel.setOnClickListener(null);
    // Cancel's long-click listener is removed separately, since setOnClickListener(null) leaves it
    // in place.
    viewBtnCancel.setOnLongClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    // Done last, so an exception earlier in unbind leaves the binding still marked as bound.
    this.target = null;
  }
}
