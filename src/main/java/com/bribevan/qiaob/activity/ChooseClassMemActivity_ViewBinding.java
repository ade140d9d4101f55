/*
 * Connects the activity's annotated fields to views in its layout and routes four clicks to its
 * handler methods through debouncing listeners. The constructor does all the lookups and wiring,
 * and unbind reverses it by nulling the fields and removing the listeners from the views kept for
 * that purpose. Calling unbind a second time throws.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class ChooseClassMemActivity_ViewBinding implements Unbinder {
  private ChooseClassMemActivity target;

  /**
   * The four view fields hold the clickable views only so that unbind can detach their listeners.
   */
  private View view2131689825;

  private View view2131689723;

  private View view2131689748;

  private View view2131689670;

  @UiThread
  public ChooseClassMemActivity_ViewBinding(ChooseClassMemActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseClassMemActivity_ViewBinding(final ChooseClassMemActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing or of another type, rather than leaving
    // a null field.
    target.memberLV = Utils.findRequiredViewAsType(source, R.id.iml_list, "field 'memberLV'", ListView.class);
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_default_pic, "field 'defaultPic'", ImageView.class);
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'toplayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'backButton' and method 'onBackButtonClick'");
    target.backButton = Utils.castView(view, R.id.iv_left, "field 'backButton'", ImageView.class);
    view2131689825 = view;
    // The debouncing listener drops clicks that come too close to one another, so one tap does not
    // run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTV' and method 'uploadChangeMemList'");
    target.rightTV = Utils.castView(view, R.id.tv_right, "field 'rightTV'", TextView.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadChangeMemList(p0);
      }
    });
    target.searchMem = Utils.findRequiredViewAsType(source, R.id.et_search_mem, "field 'searchMem'", EditText.class);
    target.delConfirmCon = Utils.findRequiredViewAsType(source, R.id.ll_confirm_container, "field 'delConfirmCon'", LinearLayout.class);
    // The cancel and confirm views are bound only to methods, so they are kept in local fields
    // here but never written to the activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelDel'");
    view2131689748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmDel'");
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmDel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseClassMemActivity target = this.target;
    // The target being cleared marks bindings that were already released, so unbind runs at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberLV = null;
    target.defaultPic = null;
    target.toplayout = null;
    target.backButton = null;
    target.title = null;
    target.rightTV = null;
    target.searchMem = null;
    target.delConfirmCon = null;

    // Removing the listeners drops their references to the activity held by the inner classes.
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
  }
}
