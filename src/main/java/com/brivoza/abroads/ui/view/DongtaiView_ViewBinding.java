/*
 * Connects DongtaiView's twenty view fields to their layout ids and routes clicks on the show/hide
 * text to onShowHideButtonClick. Construction does every lookup in order and fails fast on the
 * first view that is absent or of the wrong type. unbind reverses this by nulling every field and
 * detaching the one click listener it kept a reference to. The fields are written directly on the
 * target from this class, so they cannot be private.
 */
package com.brivoza.abroads.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bribevan.qiaob.R;

public class DongtaiView_ViewBinding implements Unbinder {
  private DongtaiView target;

  private View view7f090868;

  public DongtaiView_ViewBinding(DongtaiView target) {
    // Passes the target as its own source, so lookups search the target's children.
    this(target, target);
  }

  public DongtaiView_ViewBinding(final DongtaiView target, View source) {
    this.target = target;

    target.userIcon = Utils.findRequiredViewAsType(source, R.id.iqi_userimg, "field 'userIcon'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.iqi_nickname, "field 'nickName'", TextView.class);
    target.word = Utils.findRequiredViewAsType(source, R.id.iqi_word, "field 'word'", TextView.class);
    target.linkLayout = Utils.findRequiredViewAsType(source, R.id.iqi_link_layout, "field 'linkLayout'", LinearLayout.class);
    target.linkImg = Utils.findRequiredViewAsType(source, R.id.iqi_linkimg, "field 'linkImg'", ImageView.class);
    target.linkDesc = Utils.findRequiredViewAsType(source, R.id.iqi_linkdesc, "field 'linkDesc'", TextView.class);
    target.singerImg = Utils.findRequiredViewAsType(source, R.id.iqi_singer_img, "field 'singerImg'", ImageView.class);
    // The grid is checked against FixGridView, so a view of another type at this id fails binding.
    target.images = Utils.findRequiredViewAsType(source, R.id.iqi_images_gridview, "field 'images'", FixGridView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.iqi_create_time, "field 'createTime'", TextView.class);
    target.write = Utils.findRequiredViewAsType(source, R.id.iqi_write, "field 'write'", ImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.iqi_zan, "field 'zan'", ImageView.class);
    target.tvTipOff = Utils.findRequiredViewAsType(source, R.id.tv_tip_off, "field 'tvTipOff'", TextView.class);
    target.appriseAndZanLayout = Utils.findRequiredViewAsType(source, R.id.iqi_pinglun_layout, "field 'appriseAndZanLayout'", LinearLayout.class);
    target.ivCircleTri = Utils.findRequiredViewAsType(source, R.id.iv_circle_tri, "field 'ivCircleTri'", ImageView.class);
    target.zanLayout = Utils.findRequiredViewAsType(source, R.id.iqi_zan_layout, "field 'zanLayout'", RelativeLayout.class);
    target.appriseLayout = Utils.findRequiredViewAsType(source, R.id.iqi_appries_layout, "field 'appriseLayout'", LinearLayout.class);
    // This is the only field taken as a plain View with no cast, so any view type at that id is
    // accepted.
    target.dividerZanApprise = Utils.findRequiredView(source, R.id.divider_zan_apprise, "field 'dividerZanApprise'");
    target.zanText = Utils.findRequiredViewAsType(source, R.id.iqi_zan_text, "field 'zanText'", TextView.class);
    target.delete_activiy = Utils.findRequiredViewAsType(source, R.id.delete_activiy, "field 'delete_activiy'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding. The message names both, so a missing
    // view can be traced to either use.
    view = Utils.findRequiredView(source, R.id.tv_show_or_hide_word, "field 'showOrHideWord' and method 'onShowHideButtonClick'");
    target.showOrHideWord = Utils.castView(view, R.id.tv_show_or_hide_word, "field 'showOrHideWord'", TextView.class);
    // Kept so unbind can remove the listener without a new lookup.
    view7f090868 = view;
    // Rapid repeat taps are dropped, so one tap toggles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowHideButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DongtaiView target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.nickName = null;
    target.word = null;
    target.linkLayout = null;
    target.linkImg = null;
    target.linkDesc = null;
    target.singerImg = null;
    target.images = null;
    target.createTime = null;
    target.write = null;
    target.zan = null;
    target.tvTipOff = null;
    target.appriseAndZanLayout = null;
    target.ivCircleTri = null;
    target.zanLayout = null;
    target.appriseLayout = null;
    target.dividerZanApprise = null;
    target.zanText = null;
    target.delete_activiy = null;
    target.showOrHideWord = null;

    // Detaching the listener stops a late click from calling into a target whose fields are now
    // null.
    view7f090868.setOnClickListener(null);
    view7f090868 = null;
  }
}
