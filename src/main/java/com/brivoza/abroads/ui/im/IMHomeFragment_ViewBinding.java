/*
 * Connects the IM home screen's views to an IMHomeFragment. The constructor looks up each required
 * view in the given root by id and stores it in the fragment's matching field. It also attaches
 * debounced click listeners that forward to the fragment's click methods. The seven views that
 * carry listeners are kept here too, so unbind can detach their listeners after clearing the
 * fragment's fields. Construction must come before unbind, and unbind may run only once per
 * instance.
 */
package com.brivoza.abroads.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class IMHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private IMHomeFragment target;

  /**
   * Clickable views are held separately from the fragment's fields because unbind nulls those
   * fields first and still needs these references to remove the listeners.
   */
  private View msgLayoutView;

  private View txlLayoutView;

  private View moreView;

  private View qiaoyouqView;

  private View xiaoQiaoView;

  private View huiYiView;

  private View communityView;

  public IMHomeFragment_ViewBinding(final IMHomeFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the quoted field, when the id is absent from
    // source or the view has another type, so the layout and the fragment must stay in step.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.ih_msg_title_text, "field 'msgTv'", TextView.class);
    target.txlTv = Utils.findRequiredViewAsType(source, R.id.ih_txl_title_text, "field 'txlTv'", TextView.class);
    target.msgImg = Utils.findRequiredViewAsType(source, R.id.ih_msg_title_img, "field 'msgImg'", ImageView.class);
    target.txlImg = Utils.findRequiredViewAsType(source, R.id.ih_txl_title_img, "field 'txlImg'", ImageView.class);
    View view;
    // Looked up once as a plain View because it serves both the msgLayout field and the clickMsg
    // listener; castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ih_msg_title_layout, "field 'msgLayout' and method 'clickMsg'");
    target.msgLayout = Utils.castView(view, R.id.ih_msg_title_layout, "field 'msgLayout'", LinearLayout.class);
    msgLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, so
    // clickMsg receives the clicked view once per accepted tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMsg(p0);
      }
    });
    target.newImg = Utils.findRequiredViewAsType(source, R.id.iml_new_img, "field 'newImg'", ImageView.class);
    target.newIconImg = Utils.findRequiredViewAsType(source, R.id.iml_icon_img, "field 'newIconImg'", ImageView.class);

    target.tvQyqReply = Utils.findRequiredViewAsType(source, R.id.tv_qyq_reply, "field 'tvQyqReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ih_txl_title_layout, "field 'txlLayout' and method 'clickTxl'");
    target.txlLayout = Utils.castView(view, R.id.ih_txl_title_layout, "field 'txlLayout'", LinearLayout.class);
    txlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTxl(p0);
      }
    });
    target.hyNewIconImg = Utils.findRequiredViewAsType(source, R.id.hy_icon_img, "field 'hyNewIconImg'", ImageView.class);
    target.xqNewIconImg = Utils.findRequiredViewAsType(source, R.id.xq_icon_img, "field 'xqNewIconImg'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.pbIm = Utils.findRequiredViewAsType(source, R.id.pb_im, "field 'pbIm'", ProgressBar.class);
    target.imDefault = Utils.findRequiredViewAsType(source, R.id.im_default, "field 'imDefault'", LinearLayout.class);
    target.ivCommunityPoint = Utils.findRequiredViewAsType(source, R.id.iv_community_point, "field 'ivCommunityPoint'", ImageView.class);
    target.ivCommunityRed = Utils.findRequiredViewAsType(source, R.id.iv_community_red, "field 'ivCommunityRed'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.fl_title_bar, "field 'titleBar'", RelativeLayout.class);
    // Bound without a type check, so any view type under v_top_view is accepted.
    target.topView = Utils.findRequiredView(source, R.id.v_top_view, "field 'topView'");
    // These click targets have no fragment field; only the listener and the local reference used
    // by unbind are kept.
    view = Utils.findRequiredView(source, R.id.ih_title_more, "method 'clickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ih_qiaoyouq_layout, "method 'clickQiaoyouq'");
    qiaoyouqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQiaoyouq(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoqiao_layout, "method 'clickXiaoQiao'");
    xiaoQiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickXiaoQiao(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huiyi_layout, "method 'clickHuiYi'");
    huiYiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHuiYi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_community, "method 'clickCommunity'");
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommunity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IMHomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup on
    // null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so fragment code must not use them until a
    // new binding is made.
    target.msgTv = null;
    target.txlTv = null;
    target.msgImg = null;
    target.txlImg = null;
    target.msgLayout = null;
    target.newImg = null;
    target.newIconImg = null;
    target.tvQyqReply = null;
    target.txlLayout = null;
    target.hyNewIconImg = null;
    target.xqNewIconImg = null;
    target.viewpager = null;
    target.pbIm = null;
    target.imDefault = null;
    target.ivCommunityPoint = null;
    target.ivCommunityRed = null;
    target.titleBar = null;
    target.topView = null;

    // Removing each listener stops clicks on views that outlive the binding from reaching the
    // fragment.
    msgLayoutView.setOnClickListener(null);
    msgLayoutView = null;
    txlLayoutView.setOnClickListener(null);
    txlLayoutView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    qiaoyouqView.setOnClickListener(null);
    qiaoyouqView = null;
    xiaoQiaoView.setOnClickListener(null);
    xiaoQiaoView = null;
    huiYiView.setOnClickListener(null);
    huiYiView = null;
    communityView.setOnClickListener(null);
    communityView = null;
  }
}
