/*
 * Connects a SignFragment2 to its inflated layout. The constructor finds each required view in the
 * source view by id, casts it where a typed field needs it, and stores it on the fragment. Three
 * views also forward debounced clicks to clickSelect, clickMailRegister and getCode. Their raw
 * views are kept here so that unbind can remove those listeners. unbind may run once; it nulls
 * every bound field and drops the fragment reference.
 */
package com.brivoza.abroads.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class SignFragment2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SignFragment2 target;

  private View selectLayoutClickView;

  private View mailRegistClickView;

  private View nextActionClickView;

  public SignFragment2_ViewBinding(final SignFragment2 target, View source) {
    this.target = target;

    View view;
    target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mr_username, "field 'mobileEdt'", EditText.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.mr_select_text, "field 'selectText'", TextView.class);
    // selectLayout is declared as a plain View, so the found view is assigned without a cast.
    view = Utils.findRequiredView(source, R.id.mr_select_layout, "field 'selectLayout' and method 'clickSelect'");
    target.selectLayout = view;
    selectLayoutClickView = view;
    // The debouncing listener drops a tap that follows another too closely, so one quick double
    // tap calls clickSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelect(p0);
      }
    });
    target.mailRegisterConatiner = Utils.findRequiredViewAsType(source, R.id.mail_regist_container, "field 'mailRegisterConatiner'", RelativeLayout.class);
    target.telCodeView = Utils.findRequiredViewAsType(source, R.id.tel_code, "field 'telCodeView'", TextView.class);
    // mail_regist is both an ImageView field and the switch-mode button, so one lookup feeds the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.mail_regist, "field 'mail_regist' and method 'clickMailRegister'");
    target.mail_regist = Utils.castView(view, R.id.mail_regist, "field 'mail_regist'", ImageView.class);
    mailRegistClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMailRegister(p0);
      }
    });
    target.regist_way_logo = Utils.findRequiredViewAsType(source, R.id.regist_way_logo, "field 'regist_way_logo'", ImageView.class);
    // The same mr_getcode view gets the Button cast for nextAction and the getCode listener.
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
    target.change_regist_way = Utils.findRequiredViewAsType(source, R.id.change_regist_way, "field 'change_regist_way'", TextView.class);
    target.regist_hint = Utils.findRequiredViewAsType(source, R.id.regist_hint, "field 'regist_hint'", TextView.class);
    target.accountInputContainer = Utils.findRequiredViewAsType(source, R.id.account_input_container, "field 'accountInputContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignFragment2 target = this.target;
    // Calling unbind a second time throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEdt = null;
    target.selectText = null;
    target.selectLayout = null;
    target.mailRegisterConatiner = null;
    target.telCodeView = null;
    target.mail_regist = null;
    target.regist_way_logo = null;
    target.nextAction = null;
    target.regist_way_logo_bottom = null;
    target.change_regist_way = null;
    target.regist_hint = null;
    target.accountInputContainer = null;

    // Each click view loses its listener, so nothing keeps calling into the released fragment
    // after unbind.
    selectLayoutClickView.setOnClickListener(null);
    selectLayoutClickView = null;
    mailRegistClickView.setOnClickListener(null);
    mailRegistClickView = null;
    nextActionClickView.setOnClickListener(null);
    nextActionClickView = null;
  }
}
