/*
 * Connects PasswordActivity to its layout. The constructor fills the three view fields by id and
 * attaches a debouncing click listener to each of thirteen buttons: the pattern switch, ten digit
 * keys, cancel and OK. Each listener forwards the clicked view to the matching activity method.
 * The buttons have no field on the activity, so this class keeps its own reference to each in
 * order to undo the listener later. unbind clears the activity fields, removes every listener and
 * drops the references; it throws if called twice.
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

import zalronia.lockforwhatsapp.R;

public class PasswordActivity_ViewBinding<T extends PasswordActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener; the same holds for each button view below.
   */
  private View viewPattern;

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

  @UiThread
  public PasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtSetPass = Utils.findRequiredViewAsType(source, R.id.txtSetPass, "field 'txtSetPass'", TextView.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TextView.class);
    target.mLayoutAdmob = Utils.findRequiredViewAsType(source, R.id.layoutAdmob, "field 'mLayoutAdmob'", LinearLayout.class);
    // Button-only lookups name just the method in the description, since nothing is cast or stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.btn_pattern, "method 'clickBtnPattern'");
    viewPattern = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnPattern(clickedView);
      }
    });
    // The ten digit keys follow one pattern: each id maps to the handler with the same digit, e.g.
    // btn7 calls clickBtn7, which appends 7 to the entry.
    view = Utils.findRequiredView(source, R.id.btn0, "method 'clickBtn0'");
    viewBtn0 = view;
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
    // Cancel empties the entry but leaves the step unchanged.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'clickBtnCancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickBtnCancel(clickedView);
      }
    });
    // OK goes through the same debouncing listener, so repeat clicks arriving together are dropped
    // before clickBtnOk can run a step twice.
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
    T target = this.target;
    // This null check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first. Then each button's listener, whose anonymous class holds the
    // target, is removed so the views no longer reference the activity.
    target.txtSetPass = null;
    target.txtPassword = null;
    target.mLayoutAdmob = null;

    viewPattern.setOnClickListener(null);
    viewPattern = null;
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
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;

    // Clearing target last marks the binder as spent for the check at the top of the next call.
    this.target = null;
  }
}
