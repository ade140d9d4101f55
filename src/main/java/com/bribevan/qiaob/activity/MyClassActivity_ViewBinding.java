/*
 * Links MyClassActivity's annotated view fields and its back() click handler to views in the
 * current layout. The constructor looks up each view by id, failing if a required view is missing
 * or has the wrong type. It also attaches a debouncing click listener that forwards to back().
 * unbind reverses this by nulling the fields and detaching the listener, and a second call throws.
 */
package com.bribevan.qiaob.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.RoundImageView;

public class MyClassActivity_ViewBinding implements Unbinder {
  private MyClassActivity target;

  /**
   * Keeps the clicked view so that unbind can remove its listener.
   */
  private View view2131689825;

  @UiThread
  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // Searches the activity's whole window hierarchy, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClassActivity_ViewBinding(final MyClassActivity target, View source) {
    this.target = target;

    View view;
    target.teachContianer = Utils.findRequiredViewAsType(source, R.id.ll_teach_container, "field 'teachContianer'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.teacherHead = Utils.findRequiredViewAsType(source, R.id.riv_teacher_head, "field 'teacherHead'", RoundImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherName'", TextView.class);
    target.teacherJob = Utils.findRequiredViewAsType(source, R.id.tv_teacher_job, "field 'teacherJob'", TextView.class);
    target.teachCourse = Utils.findRequiredViewAsType(source, R.id.tv_class_course, "field 'teachCourse'", TextView.class);
    target.classListView = Utils.findRequiredViewAsType(source, R.id.lv_class_list, "field 'classListView'", ListView.class);
    target.defaultPic = Utils.findRequiredViewAsType(source, R.id.iv_default_pic, "field 'defaultPic'", ImageView.class);
    // The description string names the target method in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'back'");
    view2131689825 = view;
    // The debouncing listener drops rapid repeat clicks before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassActivity target = this.target;
    // target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teachContianer = null;
    target.title = null;
    target.teacherHead = null;
    target.teacherName = null;
    target.teacherJob = null;
    target.teachCourse = null;
    target.classListView = null;
    target.defaultPic = null;

    view2131689825.setOnClickListener(null);
    view2131689825 = null;
  }
}
