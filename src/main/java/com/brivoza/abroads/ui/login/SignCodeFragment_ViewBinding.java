/*
 * Connects a SignCodeFragment to its inflated layout. The constructor finds each required view in
 * the source view by id, casts it, and stores it in the fragment's fields. Two of those views are
 * hooked to fragment methods through debouncing click listeners. The binder keeps its own
 * references to those two clickable views so that unbind can later detach their listeners. unbind
 * may run once after construction; it clears every field it set and releases the fragment.
 */
package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class SignCodeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private SignCodeFragment target;

  private View getCodeClickView;

  private View nextActionClickView;

  public SignCodeFragment_ViewBinding(final SignCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mr_username, "field 'mobileEdt'", EditText.class);
    target.outTimeTip = Utils.findRequiredViewAsType(source, R.id.outTimeTip, "field 'outTimeTip'", EditText.class);
    target.timeMinus = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'timeMinus'", TextView.class);
    // One lookup serves both the getCodeButton field and the click handler, so the raw view is
    // also kept in getCodeClickView for unbind.
    view = Utils.findRequiredView(source, R.id.get_confirm_code, "field 'getCodeButton' and method 'getConfirmCode'");
    target.getCodeButton = Utils.castView(view, R.id.get_confirm_code, "field 'getCodeButton'", TextView.class);
    getCodeClickView = view;
    // ButterKnife's debouncing listener drops a tap that arrives right after another, so a quick
    // double tap calls getConfirmCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getConfirmCode(p0);
      }
    });
    target.countDownText = Utils.findRequiredViewAsType(source, R.id.count_down_text, "field 'countDownText'", TextView.class);
    // mr_getcode is handled the same way: it is cast to Button for nextAction and remembered in
    // nextActionClickView.
    view = Utils.findRequiredView(source, R.id.mr_getcode, "field 'nextAction' and method 'getCode'");
    target.nextAction = Utils.castView(view, R.id.mr_getcode, "field 'nextAction'", Button.class);
    nextActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    target.regist_way_logo_bottom = Utils.findRequiredViewAsType(source, R.id.regist_way_logo_bottom, "field 'regist_way_logo_bottom'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignCodeFragment target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEdt = null;
    target.outTimeTip = null;
    target.timeMinus = null;
    target.getCodeButton = null;
    target.countDownText = null;
    target.nextAction = null;
    target.regist_way_logo_bottom = null;

    // The listeners are removed so these views no longer hold the anonymous classes that call into
    // the released fragment.
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    nextActionClickView.setOnClickListener(null);
    nextActionClickView = null;
  }
}
