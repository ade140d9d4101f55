/*
 * Supplies rows for a list of published entries. Each entry's showType and type choose one of
 * several row layouts, and the image views are sized as fractions of the screen width before their
 * pictures load. Building and reusing rows is left to the parent's getPublishView, while the
 * protected convert methods here fill each kind of row. channelCode is shared mutable state: in
 * school mode each convert call overwrites it with the current entry's status before handing it to
 * setEntity.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BasePublishViewHolder;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.itemview.PublishBigPicViewHolder;
import com.bribevan.qiaob.itemview.PublishSinglePicViewHolder;
import com.bribevan.qiaob.itemview.PublishTripleViewHolder;
import com.bribevan.qiaob.itemview.PublishTwoPicViewHolder;
import com.bribevan.qiaob.itemview.SchoolTeacherViewHolder;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyPublishAdapter extends AbstractPublishBaseAdapter {

    private Activity activity;
    /**
     * Starts with the value given to the constructor. In school mode any bind replaces it with
     * that entry's status, so it does not keep the constructor value.
     */
    private String channelCode = "";
    private List<MyPublishEntity> dataList;
    private boolean isSchool;
    private ImageLoader imageLoader;
    /**
     * Screen width read once at construction. Every picture size below is a fraction of it, so a
     * later change in width is not picked up.
     */
    private int realWidth;

    public MyPublishAdapter(FragmentActivity activity, List<MyPublishEntity> dataList, String channelCode, boolean isSchool) {
        super(activity);
        this.activity = activity;
        this.dataList = dataList;
        this.channelCode = channelCode;
        this.isSchool = isSchool;
        imageLoader = ImageLoader.getInstance();
        //获取屏幕宽度
        realWidth = Utils.getScreenWidth(activity);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever dataList changes.
        return position;
    }

    @Override
    public int getCount() {
        // dataList is the caller's list reference, so the caller's changes show up after a
        // refresh. A null list fails here.
        return dataList.size();
    }

    @Override
    public MyPublishEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest type returned by getItemViewType, which is 5, because
        // ListView expects view types from 0 to count minus 1.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        MyPublishEntity mData = getItem(position);
        // 0 is the default type for an entry that matches none of the checks below.
        int flag = 0;
        //根据showType参数进行判断
        if ("m1".equals(mData.getShowType())) {
            flag = 3;
        } else if ("m2".equals(mData.getShowType())) {
            flag = 1;
        } else if ("m3".equals(mData.getShowType())) {
            flag = 2;
        } else if ("people".equals(mData.getType())) {
            flag = 5;
        } else if ("-1".equals(mData.getShowType())) {
            flag = 4;
        }
        return flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Hands row building to the parent, passing the entry at this position.
        return super.getPublishView(position, convertView, getItem(position));
    }

    @Override
    protected void convertSinglePicView(BasePublishViewHolder holder,
                                        MyPublishEntity mBean) {
        PublishSinglePicViewHolder viewholder = (PublishSinglePicViewHolder) holder;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: on a screen 1080 wide the picture is 327 by 203, from 1080 / 3.3 and 1080 / 5.3
        // truncated toward zero.
        params.width = (int) (realWidth / 3.3);
        params.height = (int) (realWidth / 5.3);
        viewholder.rightPic.setLayoutParams(params);
        // The size is applied even when the entry is null; only the data binding is skipped.
        if (mBean != null) {
            //如果属于校园原创，这里进行特殊处理(类型status)
            if (isSchool) {
                // Writes the shared field, so setEntity receives this entry's status as the
                // channel code.
                channelCode = mBean.getStatus();
            }
            holder.setEntity(isSchool, channelCode, mBean);
            // With an empty image URL no load is started, and the view keeps whatever it showed
            // before.
            if (StringUtils.isNotEmpty(mBean.getImg())) {
                imageLoader.displayImage(mBean.getImg(), viewholder.rightPic);
            }

        }
    }


    @Override
    protected void convertDoublePicView(BasePublishViewHolder holder,
                                        MyPublishEntity mBean) {
        PublishTwoPicViewHolder viewholder = (PublishTwoPicViewHolder) holder;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        // Example: on a screen 1080 wide each picture is 490 by 317, from 1080 / 2.2 and 1080 /
        // 3.4 truncated.
        params.width = (int) (realWidth / 2.2);
        params.height = (int) (realWidth / 3.4);
        viewholder.leftPic.setLayoutParams(params);
        params.setMargins(10, 0, 0, 0);
        viewholder.rightPic.setLayoutParams(params);

        if (mBean != null) {
            //如果属于校园原创，这里进行特殊处理(类型status)
            if (isSchool) {
                channelCode = mBean.getStatus();
            }
            holder.setEntity(isSchool, channelCode, mBean);
            if (StringUtils.isNotEmpty(mBean.getAppImg1())) {
                imageLoader.displayImage(mBean.getAppImg1(), viewholder.leftPic);
            }
            if (StringUtils.isNotEmpty(mBean.getAppImg2())) {
                imageLoader.displayImage(mBean.getAppImg2(), viewholder.rightPic);
            }
        }
    }

    @Override
    protected void convertTriplePicView(BasePublishViewHolder holder,
                                        MyPublishEntity mBean) {
        PublishTripleViewHolder viewholder = (PublishTripleViewHolder) holder;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        params.width = (int) (realWidth / 3.3);
        // The height uses integer division, unlike the other sizes. A screen 1080 wide gives 327
        // by 216.
        params.height = realWidth / 5;
        viewholder.leftPic.setLayoutParams(params);
        params.setMargins(10, 0, 0, 0);
        viewholder.centerPic.setLayoutParams(params);
        viewholder.rightPic.setLayoutParams(params);

        if (mBean != null) {
            //如果属于校园原创，这里进行特殊处理(类型status)
            if (isSchool) {
                channelCode = mBean.getStatus();
            }
            holder.setEntity(isSchool, channelCode, mBean);
            if (StringUtils.isNotEmpty(mBean.getAppImg1())) {
                imageLoader.displayImage(mBean.getAppImg1(), viewholder.leftPic);
            }
            if (StringUtils.isNotEmpty(mBean.getAppImg2())) {
                imageLoader.displayImage(mBean.getAppImg2(), viewholder.centerPic);
            }
            if (StringUtils.isNotEmpty(mBean.getAppImg3())) {
                imageLoader.displayImage(mBean.getAppImg3(), viewholder.rightPic);
            }
        }

    }

    @Override
    protected void convertSchoolNoPicView(BasePublishViewHolder holder,
                                          MyPublishEntity mBean, int position) {
        // Text-only row: setEntity is the only binding, and position is not used.
        if (mBean != null) {
            //如果属于校园原创，这里进行特殊处理(类型status)
            if (isSchool) {
                channelCode = mBean.getStatus();
            }
            holder.setEntity(isSchool, channelCode, mBean);
        }
    }

    @Override
    protected void convertBigOrNarrowView(BasePublishViewHolder holder, MyPublishEntity mBean) {
        PublishBigPicViewHolder viewholder = (PublishBigPicViewHolder) holder;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.width = realWidth;
        // Full-width picture in a 16:9 ratio. A screen 1080 wide gives 1080 by 607, since 9720 /
        // 16 is truncated.
        params.height = realWidth * 9 / 16;
        viewholder.bigPic.setLayoutParams(params);
        if (mBean != null) {
            //如果属于校园原创，这里进行特殊处理(类型status)
            if (isSchool) {
                channelCode = mBean.getStatus();
            }
            holder.setEntity(isSchool, channelCode, mBean);
            if (StringUtils.isNotEmpty(mBean.getAppImg1())) {
                imageLoader.displayImage(mBean.getAppImg1(), viewholder.bigPic);
            }
        }
    }

    @Override
    protected void convertSchoolTeacherView(BasePublishViewHolder holder, MyPublishEntity mBean) {
        SchoolTeacherViewHolder viewholder = (SchoolTeacherViewHolder) holder;
        // Teacher rows ignore isSchool and channelCode. Title, source and content fill the name,
        // work and intro fields, and the picture falls back to a default drawable if the load
        // fails.
        if (mBean != null) {
            viewholder.teacherName.setText(mBean.getTitle());
            viewholder.teacherWork.setText(mBean.getSource());
            viewholder.teacherIntro.setText(mBean.getContent());
            Glide.with(activity)
                    .load(mBean.getImg())
                    .error(R.drawable.drawable_teacher_default)
                    .into(viewholder.teacherPic);
        }
    }
}
