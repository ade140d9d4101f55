/*
 * Binds a teacher row: photo, name, job, introduction, a LinearLayout container and a CheckBox,
 * each resolved by id after the BasePublishViewHolder constructor. Its constructor is public,
 * unlike the other publish holders, so it can also be built directly. The factory returns a new
 * holder for a null convertView or the recycled view's tag.
 */
package com.bribevan.qiaob.itemview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;

public class SchoolTeacherViewHolder extends BasePublishViewHolder {
    /**
     * 图片
     */
    public ImageView teacherPic;
    /**
     * 名字*
     */
    public TextView teacherName;

    /**
     * 工作*
     */
    public TextView teacherWork;
    /**
     * 简介
     */
    public TextView teacherIntro;
    public LinearLayout peopleContainer;
    public CheckBox checkBox;

    public SchoolTeacherViewHolder(FragmentActivity context, int layoutId) {
        super(context, layoutId);
        // The layout ids differ from the field names, so layout edits must keep the ids listed
        // here.
        teacherPic = (ImageView) getView(R.id.starePic);
        teacherName = (TextView) getView(R.id.starName);
        teacherWork = (TextView) getView(R.id.stareWork);
        teacherIntro = (TextView) getView(R.id.starInfoUp);
        peopleContainer = (LinearLayout) getView(R.id.peopleContainer);
        // A recycled holder keeps this CheckBox, so its checked state carries over to the new row
        // unless it is reset when the row is rebound.
        checkBox = (CheckBox) getView(R.id.check_box);
    }

    /**
     * 播报教师
     *
     * @param act
     * @param convertView
     * @return
     */
    public static BasePublishViewHolder getViewHodler(FragmentActivity act, View convertView, int LayoutId) {
        if (convertView == null) {
            return new SchoolTeacherViewHolder(act, LayoutId);
        } else {
            return (BasePublishViewHolder) convertView.getTag();
        }
    }

}
