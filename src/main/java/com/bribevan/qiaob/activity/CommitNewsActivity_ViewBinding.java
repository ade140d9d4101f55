package com.bribevan.qiaob.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.ScrollViewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the views and click handlers of activity_commit_news to CommitNewsActivity; every view is
 * required, so a missing id fails at bind time.
 */
public class CommitNewsActivity_ViewBinding implements Unbinder {
  private CommitNewsActivity target;

  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public CommitNewsActivity_ViewBinding(CommitNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitNewsActivity_ViewBinding(final CommitNewsActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_upload, "field 'progressBar'", ProgressBar.class);
    target.publishButton = Utils.findRequiredViewAsType(source, R.id.iv_publish_button, "field 'publishButton'", ImageView.class);
    target.auditNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'auditNewsTitle'", TextView.class);
    target.wrapContentButton = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'wrapContentButton'", ImageView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.tv_finish_select, "field 'confirmButton'", TextView.class);
    target.auditListType = Utils.findRequiredViewAsType(source, R.id.tv_audit_list_name, "field 'auditListType'", TextView.class);
    target.auditHandleName = Utils.findRequiredViewAsType(source, R.id.tv_reason_name, "field 'auditHandleName'", TextView.class);
    target.showOnMainPage = Utils.findRequiredViewAsType(source, R.id.cb_show_on_main_page, "field 'showOnMainPage'", CheckBox.class);
    target.isOnFristPage = Utils.findRequiredViewAsType(source, R.id.rl_is_on_first_page, "field 'isOnFristPage'", RelativeLayout.class);
    target.auditDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_audit_detail, "field 'auditDetailContainer'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_selector, "field 'mListView'", ScrollViewListView.class);
    target.auditContainer = Utils.findRequiredViewAsType(source, R.id.i_audit_layout, "field 'auditContainer'", FrameLayout.class);
    target.auditButton = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'auditButton'", TextView.class);
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.ll_audit_container, "field 'buttonContainer'", LinearLayout.class);
    target.bigPicButton = Utils.findRequiredViewAsType(source, R.id.tv_big_pic, "field 'bigPicButton'", TextView.class);
    target.smallPicButton = Utils.findRequiredViewAsType(source, R.id.tv_small_pic, "field 'smallPicButton'", TextView.class);
    target.threePicButton = Utils.findRequiredViewAsType(source, R.id.tv_three_pic, "field 'threePicButton'", TextView.class);
    target.twoPicButton = Utils.findRequiredViewAsType(source, R.id.tv_two_pic, "field 'twoPicButton'", TextView.class);
    target.titleBarContainer = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarContainer'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.iv_delete_button, "field 'deleteButton'", ImageView.class);
    target.changeButton = Utils.findRequiredViewAsType(source, R.id.iv_change_button, "field 'changeButton'", ImageView.class);
    target.smallPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_small_pic_container, "field 'smallPicContainer'", LinearLayout.class);
    target.bigPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_big_pic_container, "field 'bigPicContainer'", RelativeLayout.class);
    target.twoPicContainer = Utils.findRequiredViewAsType(source, R.id.rl_two_pic_container, "field 'twoPicContainer'", RelativeLayout.class);
    target.threePicContainer = Utils.findRequiredViewAsType(source, R.id.rl_three_pic_container, "field 'threePicContainer'", RelativeLayout.class);
    target.smallPic = Utils.findRequiredViewAsType(source, R.id.iv_samll_pic, "field 'smallPic'", ImageView.class);
    target.bigPic = Utils.findRequiredViewAsType(source, R.id.iv_big_pic, "field 'bigPic'", ImageView.class);
    target.twoLeftPic = Utils.findRequiredViewAsType(source, R.id.iv_two_left_pic, "field 'twoLeftPic'", ImageView.class);
    target.twoRightPic = Utils.findRequiredViewAsType(source, R.id.iv_two_right_pic, "field 'twoRightPic'", ImageView.class);
    target.threeLeftPic = Utils.findRequiredViewAsType(source, R.id.iv_three_left_pic, "field 'threeLeftPic'", ImageView.class);
    target.threeCenterPic = Utils.findRequiredViewAsType(source, R.id.iv_three_center_pic, "field 'threeCenterPic'", ImageView.class);
    target.threeRightPic = Utils.findRequiredViewAsType(source, R.id.iv_three_right_pic, "field 'threeRightPic'", ImageView.class);
    target.selectedName = Utils.findRequiredViewAsType(source, R.id.tv_selected_coloumn, "field 'selectedName'", TextView.class);
    target.showSelector = Utils.findRequiredViewAsType(source, R.id.iv_show_selecter, "field 'showSelector'", ImageView.class);
    target.selectorLocation = Utils.findRequiredViewAsType(source, R.id.ll_selector_location, "field 'selectorLocation'", LinearLayout.class);
    target.columnTag = Utils.findRequiredViewAsType(source, R.id.tv_column_tag, "field 'columnTag'", TextView.class);

    click(source, R.id.iv_close, "method 'closeAuditNews'", target::closeAuditNews);
    click(source, R.id.i_audit_layout, "method 'closeAuditNews'", target::closeAuditNews);
    click(source, R.id.tv_small_pic, "method 'onSmallPicButtonClick'", target::onSmallPicButtonClick);
    click(source, R.id.tv_big_pic, "method 'onBigPicButtonClick'", target::onBigPicButtonClick);
    click(source, R.id.tv_two_pic, "method 'onTwoPicButtonClick'", target::onTwoPicButtonClick);
    click(source, R.id.tv_three_pic, "method 'onThreePicButtonClick'", target::onThreePicButtonClick);
    click(source, R.id.iv_samll_pic, "method 'onSmallPicClick'", target::onSmallPicClick);
    click(source, R.id.iv_big_pic, "method 'onBigPicClick'", target::onBigPicClick);
    click(source, R.id.iv_two_left_pic, "method 'onTwoLeftPicClick'", target::onTwoLeftPicClick);
    click(source, R.id.iv_two_right_pic, "method 'onTwoRightPicClick'", target::onTwoRightPicClick);
    click(source, R.id.iv_three_left_pic, "method 'onThreeLeftClick'", target::onThreeLeftClick);
    click(source, R.id.iv_three_center_pic, "method 'onThreeCenterClick'", target::onThreeCenterClick);
    click(source, R.id.iv_three_right_pic, "method 'onThreeRightClick'", target::onThreeRightClick);
  }

  private void click(View source, int id, String who, final View.OnClickListener handler) {
    View view = Utils.findRequiredView(source, id, who);
    clickViews.add(view);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        handler.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews.clear();
  }
}
