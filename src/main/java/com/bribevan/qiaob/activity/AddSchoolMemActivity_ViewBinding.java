/*
 * Wires AddSchoolMemActivity's annotated fields and click handlers to the views found by id under
 * a source view. The constructor looks up each required view and casts it into the target's field.
 * For each clickable id it also installs a DebouncingOnClickListener that forwards to the matching
 * handler. The view fields keep those clickable views so unbind can detach their listeners. unbind
 * clears the target fields and listeners, and a second call throws IllegalStateException.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class AddSchoolMemActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as released.
   */
  private AddSchoolMemActivity target;

  /**
   * Views that got a click listener, held only so unbind can remove it.
   */
  private View view2131689667;
  private View view2131689675;
  private View view2131689677;
  private View view2131689660;
  private View view2131689676;
  private View view2131689672;
  private View view2131689674;
  private View view2131689670;

  @UiThread
  public AddSchoolMemActivity_ViewBinding(AddSchoolMemActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding, as
    // initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSchoolMemActivity_ViewBinding(final AddSchoolMemActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here; the quoted text names the field in that
    // error.
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'name'", EditText.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'job'", EditText.class);
    target.classRange = Utils.findRequiredViewAsType(source, R.id.tv_class_range, "field 'classRange'", EditText.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'className'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast into the field, then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.iv_show_selecter, "field 'showSelector' and method 'showList'");
    target.showSelector = Utils.castView(view, R.id.iv_show_selecter, "field 'showSelector'", ImageView.class);
    view2131689667 = view;
    // The debouncing listener collapses rapid repeated taps into one call of showList.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showList(p0);
      }
    });
    target.rangeContainer = Utils.findRequiredViewAsType(source, R.id.ll_range_container, "field 'rangeContainer'", LinearLayout.class);
    target.jobContainer = Utils.findRequiredViewAsType(source, R.id.ll_job_conatiner, "field 'jobContainer'", LinearLayout.class);
    target.classContainer = Utils.findRequiredViewAsType(source, R.id.ll_class_container, "field 'classContainer'", LinearLayout.class);
    target.topBanner = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'topBanner'", ImageView.class);
    target.invalideCode = Utils.findRequiredViewAsType(source, R.id.et_invalide_code, "field 'invalideCode'", EditText.class);
    target.invalideConatiner = Utils.findRequiredViewAsType(source, R.id.ll_invalide_container, "field 'invalideConatiner'", LinearLayout.class);
    // The overlay's own listener calls mask, which swallows taps on it.
    view = Utils.findRequiredView(source, R.id.ll_exception_container, "field 'exceptionContainer' and method 'mask'");
    target.exceptionContainer = Utils.castView(view, R.id.ll_exception_container, "field 'exceptionContainer'", LinearLayout.class);
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mask(p0);
      }
    });
    // Ids bound only to a method are kept here for unbind and never stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_reload, "method 'reloadUserType'");
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadUserType(p0);
      }
    });
    // Three separate back ids all route to the same back handler.
    view = Utils.findRequiredView(source, R.id.iv_back_button, "method 'back'");
    view2131689660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exception_back, "method 'back'");
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_back_button, "method 'back'");
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'upLoadInvalideCode'");
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadInvalideCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'upLoadTeacherInfo'");
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadTeacherInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSchoolMemActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.account = null;
    target.name = null;
    target.job = null;
    target.classRange = null;
    target.className = null;
    target.showSelector = null;
    target.rangeContainer = null;
    target.jobContainer = null;
    target.classContainer = null;
    target.topBanner = null;
    target.invalideCode = null;
    target.invalideConatiner = null;
    target.exceptionContainer = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689660.setOnClickListener(null);
    view2131689660 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
  }
}
