/*
 * Connects RefuseAttendeesActivity's layout views and click handlers to the activity's fields and
 * methods, and releases them again on unbind. The constructor looks up each required view by id
 * under the given root and assigns it to the activity. It keeps the two clickable views in fields
 * so that unbind can detach their listeners. Unbind works once, and it leaves the activity's view
 * fields null.
 */
package com.bribevan.qiaob.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class RefuseAttendeesActivity_ViewBinding implements Unbinder {
  private RefuseAttendeesActivity target;

  /**
   * Kept only so that unbind can clear the back button's click listener.
   */
  private View view2131297150;

  private View view2131297126;

  /**
   * Uses the window's decor view as the lookup root. The content view must already be set, because
   * a required view that is absent makes the lookup throw.
   */
  public RefuseAttendeesActivity_ViewBinding(RefuseAttendeesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefuseAttendeesActivity_ViewBinding(final RefuseAttendeesActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarContainer = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'titleBarContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'backButton' and method 'onBackButtonPressed'");
    target.backButton = Utils.castView(view, R.id.iv_left, "field 'backButton'", ImageView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.reasonView = Utils.findRequiredViewAsType(source, R.id.et_refuse_reason, "field 'reasonView'", EditText.class);
    // The confirm view has no field on the activity. It is looked up only to attach the click that
    // calls uploadReason.
    view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'uploadReason'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadReason(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefuseAttendeesActivity target = this.target;
    // The first call nulls target, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarContainer = null;
    target.backButton = null;
    target.titleView = null;
    target.reasonView = null;

    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
  }
}
