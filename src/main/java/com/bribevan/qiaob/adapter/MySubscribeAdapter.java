/*
 * Shows a subscription list that mixes three kinds of rows, chosen by each bean's type field. An
 * item row shows a logo, a title, a notice line and an update badge. A section header is a single
 * image whose drawable depends on the type, and a gray spacer carries no data. Recycled rows come
 * back per type, and only item rows keep a view holder in their tag.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.MySubscribeBean;
import com.bribevan.qiaob.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class MySubscribeAdapter extends BaseAdapter {
    private List<MySubscribeBean> mySubscribeBeanList;
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * These constants double as ListView view types, so they must stay from 0 to TYPE_COUNT minus
     * 1.
     */
    private final int TYPE_HEAD_OVERSEAS = 1;
    private final int TYPE_TITLE_START = 2;
    private final int TYPE_TITLE_HELP = 3;
    private final int TYPE_TITLE_MEDIA = 4;
    private final int TYPE_TITLE_UNITY = 5;
    private final int TYPE_TITLE_QMY = 6;
    private final int TYPE_TITLE_DFQB = 7;
    private final int TYPE_TITLE_QKXX = 8;
    private final int TYPE_TITLE_SCHOOL = 9;
    private final int TYPE_GRAY = 0;
    /**
     * Ten types, covering the values 0 through 9 declared above.
     */
    private final int TYPE_COUNT = 10;

    public MySubscribeAdapter(Context context, List<MySubscribeBean> mySubscribeBeanList) {
        this.mySubscribeBeanList = mySubscribeBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mySubscribeBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return mySubscribeBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is passed straight through, so every bean must carry one of the
        // constants above.
        return mySubscribeBeanList.get(position).type;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        switch (type) {
            case TYPE_HEAD_OVERSEAS:
                CenterViewHolder centerViewHolder;
                // A null view means there is nothing to recycle. Otherwise ListView returns a view
                // of this same type, so its tag holds a CenterViewHolder.
                if (view == null) {
                    view = layoutInflater
                            .inflate(R.layout.item_my_subscribe, viewGroup, false);
                    centerViewHolder = new CenterViewHolder(view);
                    view.setTag(centerViewHolder);
                } else {
                    centerViewHolder = (CenterViewHolder) view.getTag();
                }

                centerViewHolder.tvTitle.setText(mySubscribeBeanList.get(i).title);
                centerViewHolder.tvExplain.setText(mySubscribeBeanList.get(i).noticeTitle);
                // The badge hides when isShowUpdate is null or exactly "false". Any other string,
                // such as "true" or "False", shows it, because the comparison is case-sensitive.
                centerViewHolder.tvHasNew.setVisibility
                        (mySubscribeBeanList.get(i).isShowUpdate == null || "false".equals
                                (mySubscribeBeanList.get(i).isShowUpdate) ? View.GONE :
                                View.VISIBLE);
                // A new options object is built on every bind. Images are cached in memory and on
                // disk, the center logo appears for an empty URI or a failed load, and the corner
                // radius is 4 dp converted to pixels.
                ImageLoader
                        .getInstance()
                        .displayImage(
                                mySubscribeBeanList.get(i).logo,
                                centerViewHolder.ivHead,
                                new DisplayImageOptions.Builder()
                                        .cacheInMemory(true)
                                        .cacheOnDisk(true)
                                        .showImageForEmptyUri(R.drawable.center_logo)
                                        .showImageOnFail(R.drawable.center_logo)
                                        .considerExifParams(true)
                                        .displayer(
                                                new RoundedBitmapDisplayer(Utils.dipTopx(context, 4)))//参数是圆角大小
                                        .build()
                        );
                break;
            case TYPE_TITLE_START:
                // The inflated view is cast straight to ImageView, so the root element of
                // item_my_subscribe_title must be an ImageView.
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_star);
                break;
            case TYPE_TITLE_HELP:
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_help);
                break;
            case TYPE_TITLE_MEDIA:
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_media);
                break;
            case TYPE_TITLE_UNITY:
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_unity);
                break;
            case TYPE_TITLE_QMY:
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_qmy);
                break;
            case TYPE_TITLE_DFQB:
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_dfqb);
                break;
            case TYPE_TITLE_QKXX:
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_qkxx);
                break;
            case TYPE_TITLE_SCHOOL:
                if (view == null) {
                    view = layoutInflater.inflate(R.layout.item_my_subscribe_title, viewGroup,
                            false);
                }
                ((ImageView) view).setImageResource(R.drawable.my_sub_school);
                break;
            // Type 0 and any value not listed above inflate the gray spacer, which gets no data.
            case TYPE_GRAY:
            default:
                if (view == null)
                    view = layoutInflater.inflate(R.layout.item_gray_view, viewGroup, false);
                break;
        }
        return view;
    }

    /**
     * Holds the four child views of an item row, looked up once when the row is inflated.
     */
    private class CenterViewHolder {
        ImageView ivHead;
        TextView tvTitle;
        TextView tvExplain;//说明
        TextView tvHasNew; //有更新

        CenterViewHolder(View view) {
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvExplain = (TextView) view.findViewById(R.id.tv_explain);
            tvHasNew = (TextView) view.findViewById(R.id.tv_has_new);
        }
    }
}
