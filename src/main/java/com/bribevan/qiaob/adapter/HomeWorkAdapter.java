/*
 * Binds homework entries to recycled list rows, filling each row's avatar, teacher name, title,
 * class name, time, images, read marker and delete button from the entity at that position.
 * getView inflates a row or reuses one, and keeps its child views in a ViewHolder stored as the
 * row's tag. The collapse toggle for the title depends on a one-shot pre-draw listener that reads
 * the laid-out line count and compares it with maxLine. Click handlers open an image gallery or
 * the homework detail screen, or show a delete confirmation that hands the entry's mid to a
 * presenter.
 */
package com.bribevan.qiaob.adapter;

import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.DongTaiImagesAdapter;
import com.brivoza.abroads.ui.view.FixGridView;
import com.brivoza.abroads.utils.DialogUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.NotifyDetailActivity;
import com.bribevan.qiaob.entity.HomeWorkEntity;
import com.bribevan.qiaob.presenter.DelHomeWorkPresent;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.TextUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 作业列表适配器
 */
public class HomeWorkAdapter extends BaseAdapter {

    private LayoutInflater inflate;
    private FragmentActivity activity;
    private List<HomeWorkEntity> dataList;
    /**
     * Line threshold for the title: a title laid out on more lines than this shows the "全文"
     * toggle, and collapsing sets setMaxLines back to this value.
     */
    private int maxLine = 5;    //最多显示5行

    /**
     * The list is stored by reference and read directly by getCount and getItem, so edits made to
     * it elsewhere appear after notifyDataSetChanged.
     */
    public HomeWorkAdapter(FragmentActivity activity, List<HomeWorkEntity> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        inflate = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public HomeWorkEntity getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HomeWorkEntity homeWorkEntity = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflate.inflate(R.layout.item_home_work_layout, null);
            holder = new ViewHolder(convertView);
            // The holder is kept as the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(homeWorkEntity.getHeadImg(), holder.userHead, App.getInstance().optionsIMHead);
        holder.teacherName.setText(homeWorkEntity.getNickName());

        //作业展示动态
        if (homeWorkEntity.getTitle() != null && homeWorkEntity.getTitle().length() > 0) {
            holder.homeWorkName.setVisibility(View.VISIBLE);
            holder.homeWorkName.setText(homeWorkEntity.getTitle());
            //计算行数
            final ViewHolder holderCopy = holder;
            // The line count is only known after layout, so the check waits until just before the
            // title is drawn.
            holder.homeWorkName.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // The listener is removed on its first call so that it runs once for
                            // each bind instead of on every frame; each getView on a recycled row
                            // registers a new one.
                            holderCopy.homeWorkName.getViewTreeObserver().removeOnPreDrawListener(this);
                            int line = holderCopy.homeWorkName.getLineCount();
                            if (line > maxLine) {
                                //如果行数大于最大行数则显示控制
                                holderCopy.lookMore.setVisibility(View.VISIBLE);
                            } else {
                                //如果行数不超过最大行数则隐藏控制
                                holderCopy.lookMore.setVisibility(View.GONE);
                            }
                            // Returning true lets the pending draw go ahead.
                            return true;
                        }
                    });
        }else{
            holder.homeWorkName.setVisibility(View.GONE);
        }

        //全文、收起 点击事件
        final ViewHolder holderCopy = holder;
        // The toggle keeps its state in its own text: "全文" expands to Integer.MAX_VALUE lines and
        // switches to "收起", and any other text collapses to maxLine and switches back to "全文". A
        // recycled row therefore keeps whatever text the previous entry left.
        holder.lookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holderCopy.lookMore.getText().toString().equals("全文")) {
                    holderCopy.lookMore.setText("收起");
                    holderCopy.homeWorkName.setMaxLines(Integer.MAX_VALUE);
                } else {
                    holderCopy.homeWorkName.setMaxLines(maxLine);
                    holderCopy.lookMore.setText("全文");
                }
            }
        });
        holder.courseName.setText(homeWorkEntity.getClassesName());
        holder.createTime.setText(TimeUtils.initTime(homeWorkEntity.getCreateTime()));
        //图片列表
        ArrayList<String> imgsList = null;
        if (TextUtils.isNotEmpty(homeWorkEntity.getImgs())) {
            // imgs is a comma-separated URL string. When it holds exactly four URLs, an empty
            // entry goes in at index 2, so "a,b,c,d" becomes a, b, "", c, d before it reaches the
            // grid adapter.
            imgsList = new ArrayList<String>(Arrays.asList(homeWorkEntity.getImgs().split(",")));
            if (imgsList.size() == 4) {
                imgsList.add(2, "");
            }
        }
        //如果有图片则显示，无则隐藏
        if (imgsList != null) {
            // One URL is shown alone in singleImg with the circle options. Two or more go to a
            // grid adapter that is created anew on every bind, with the same list passed as both
            // arguments.
            if (imgsList.size() == 1) {
                holder.gridView.setVisibility(View.GONE);
                holder.singleImg.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(imgsList.get(0), holder.singleImg, App.getInstance().optionsCircle);
            } else {
                DongTaiImagesAdapter adapter = new DongTaiImagesAdapter(activity, activity.getSupportFragmentManager(), 150);
                adapter.setData(imgsList, imgsList);
                holder.gridView.setAdapter(adapter);
                holder.gridView.setVisibility(View.VISIBLE);
                holder.singleImg.setVisibility(View.GONE);
            }
        } else {
            holder.gridView.setVisibility(View.GONE);
            holder.singleImg.setVisibility(View.GONE);
        }

        //修改是否已阅状态
        if (TextUtils.isNotEmpty(homeWorkEntity.getIsRead())) {
            if ("0".equals(homeWorkEntity.getIsRead())) {
                holder.hasRead.setVisibility(View.VISIBLE);
            } else {
                holder.hasRead.setVisibility(View.GONE);
            }
        }else {
            holder.hasRead.setVisibility(View.GONE);
        }

        //大图显示
        holder.singleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw imgs string is split again here rather than reusing imgsList, so the
                // gallery gets the real URLs without any inserted placeholder, starting at the
                // first one.
                if(TextUtils.isNotEmpty(homeWorkEntity.getImgs())){
                    String[] singleImg = homeWorkEntity.getImgs().split(",");
                    if(singleImg!=null&&singleImg.length>0){
                        ClickEventUtils.goToImageGallery(singleImg[0], singleImg, activity, null, false);
                    }
                }

            }
        });

        //查看作业
        holder.lookHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's mid and HOME_WORK_TYPE tell the detail screen which record to load.
                NotifyDetailActivity.startActivity(activity, homeWorkEntity.getMid(), NotifyDetailActivity.HOME_WORK_TYPE);
            }
        });

        //删除监听,如果是自己发布，删除按钮才可见
        if(App.currentUser.uid.equals(homeWorkEntity.getUid())){
            // The button is shown only when the current user's uid equals the entry's uid;
            // App.currentUser and its uid must be non-null by the time rows are bound, since
            // equals is called on that uid.
            holder.deleteWork.setVisibility(View.VISIBLE);
            holder.deleteWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showDeleteDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter is asked to delete by mid; nothing in this adapter
                            // removes the entry from dataList.
                            new DelHomeWorkPresent(activity).getData(homeWorkEntity.getMid());
                        }
                    });
                }
            });
        }else{
            holder.deleteWork.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row.
     */
    class ViewHolder {
        public ImageView userHead;
        public TextView teacherName;
        public TextView homeWorkName;
        public TextView lookMore;
        public TextView courseName;
        public FixGridView gridView;
        public TextView createTime;
        public TextView deleteWork;
        public ImageView lookHomeWork;
        private ImageView singleImg;
        private ImageView hasRead;

        public ViewHolder(View convertView) {
            userHead = (ImageView) convertView.findViewById(R.id.riv_user_img);
            teacherName = (TextView) convertView.findViewById(R.id.tv_nickname);
            homeWorkName = (TextView) convertView.findViewById(R.id.tv_words);
            lookMore = (TextView) convertView.findViewById(R.id.tv_show_or_hide_word);
            courseName = (TextView) convertView.findViewById(R.id.tv_class_course);
            gridView = (FixGridView) convertView.findViewById(R.id.fgv_images_gridview);
            createTime = (TextView) convertView.findViewById(R.id.tv_create_time);
            deleteWork = (TextView) convertView.findViewById(R.id.tv_delete_activiy);
            lookHomeWork = (ImageView) convertView.findViewById(R.id.iv_look_home_work);
            singleImg = (ImageView) convertView.findViewById(R.id.iv_singer_img);
            // Caps the single image at 30% of the screen height, e.g. 600px on a 2000px-tall
            // screen.
            singleImg.setMaxHeight(App.screenHeight * 30 / 100);
            hasRead = (ImageView) convertView.findViewById(R.id.iv_read_home_work);
        }
    }

}
