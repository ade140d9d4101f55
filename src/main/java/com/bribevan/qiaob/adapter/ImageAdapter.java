/*
 * Backs a photo-picking grid: each cell shows an image path through Glide plus a tick icon, and a
 * tap toggles that path in two lists. mAllSelectImage is the caller's own list, so every pick or
 * removal is made in place on it and the caller sees it; mSelectedImage holds only the paths
 * toggled through this adapter. setData stores each position as the cell's tag, and the one shared
 * click listener reads it back to find the path. The cap is one pick in single mode, nine in multi
 * mode and ten in edit-news mode.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    /**
     * Optional. It is told of every removal, but of additions only in edit-news mode; single and
     * multi mode add silently.
     */
    private OnPicClickListener mOnPicClickListener;

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        mOnPicClickListener = onPicClickListener;
    }

    public interface OnPicClickListener {
        void onPicClick(List<String> list, List<String> thisSelect, int size);
    }

    protected ArrayList<String> mDatas;
    //最多选择照片数量
    private int MAX_COUNT = 9;
    //单选照片数量
    private int SINGLE_COUNT = 1;
    //是否是单选 true 表示单选 false表示多选
    private boolean isSinglePhoto;
    private View.OnClickListener mOnClickListener;
    /**
     * Paths added by taps in this adapter; each one is removed together with its entry in
     * mAllSelectImage when the tick is undone.
     */
    private ArrayList<String> mSelectedImage;
    /**
     * Holds the list the caller passed in, so the counts checked against MAX_COUNT and
     * SINGLE_COUNT include any paths it already held before the grid opened.
     */
    private ArrayList<String> mAllSelectImage;
    private LayoutInflater mInflater;
    private Context mContext;
    private boolean isEditNews;

    public ImageAdapter(Context context, ArrayList<String> datas, boolean isSignle, ArrayList<String> mImageList, boolean isEditNews) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        isSinglePhoto = isSignle;
        mAllSelectImage = mImageList;
        this.isEditNews = isEditNews;
        mDatas = datas;
        mSelectedImage = new ArrayList<String>();
        if (isEditNews) {
            // Edit-news mode raises the cap from nine to ten, and the toast texts below match each
            // cap.
            MAX_COUNT = 10;
        }
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the adapter position set in setData; a view without a tag is ignored.
                Object pos = v.getTag();
                if (pos != null) {
                    int position = (int) pos;
                    String s = mDatas.get(position);
                    // The tick icon sits inside the tapped cell, so it is updated directly without
                    // rebinding the item.
                    ImageView isSelect = (ImageView) v.findViewById(R.id.id_item_select);
                    if (isEditNews) {
                        if (mAllSelectImage.contains(s)) {
                            mAllSelectImage.remove(s);
                            mSelectedImage.remove(s);
                            isSelect.setImageResource(R.drawable.picture_unselected);
                            if (mOnPicClickListener != null) {
                                mOnPicClickListener.onPicClick(mAllSelectImage, mSelectedImage, mAllSelectImage.size());
                            }
                        } else {
                            // mAllSelectImage already holds every pick, including those made here,
                            // so only its size is checked against MAX_COUNT.
                            if (mAllSelectImage.size() < MAX_COUNT) {
                                mAllSelectImage.add(s);
                                mSelectedImage.add(s);
                                isSelect.setImageResource(R.drawable.pictures_selected);
                                if (mOnPicClickListener != null) {
                                    mOnPicClickListener.onPicClick(mAllSelectImage, mSelectedImage, mAllSelectImage.size());
                                }
                            } else {
                                ToastUtil.showToast(mContext, "最多选择十张");
                            }
                        }
                    } else {
                        if (mAllSelectImage.contains(s)) {
                            mAllSelectImage.remove(s);
                            mSelectedImage.remove(s);
                            isSelect.setImageResource(R.drawable.picture_unselected);
                            if (mOnPicClickListener != null) {
                                mOnPicClickListener.onPicClick(mAllSelectImage, mSelectedImage, mAllSelectImage.size());
                            }
                        } else {
                            // isSignle is the constructor argument captured by the listener. With
                            // SINGLE_COUNT at 1, a path already in the caller's list blocks any
                            // other until it is unticked: with one path held, tapping a second one
                            // only shows the toast.
                            if (isSignle) {
                                //单选处理方式
                                if (mAllSelectImage.size() < SINGLE_COUNT) {
                                    mAllSelectImage.add(s);
                                    mSelectedImage.add(s);
                                    isSelect.setImageResource(R.drawable.pictures_selected);
                                } else {
                                    ToastUtil.showToast(mContext, "只能选择一张");
                                }
                            }else {
                                //多选处理方式
                                if (mAllSelectImage.size() < MAX_COUNT) {
                                    mAllSelectImage.add(s);
                                    mSelectedImage.add(s);
                                    isSelect.setImageResource(R.drawable.pictures_selected);
                                } else {
                                    ToastUtil.showToast(mContext, "最多选择九张");
                                }
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grid_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.setData(mDatas.get(position), position);
    }

    /**
     * 返回已经选中的图片
     */
    public List<String> getSelectedImage() {
        // Returns the caller's own list, which now holds every pick made here as well as any it
        // held before.
        return mAllSelectImage;
    }

    public List<String> getThisSelectImage() {
        return mSelectedImage;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView ivImage;
        ImageView ivSelectIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ivImage = (ImageView) itemView.findViewById(R.id.id_item_image);
            ivSelectIcon = (ImageView) itemView.findViewById(R.id.id_item_select);

        }

        public void setData(String imgPath, int position) {
            // The tag and listener are set again on every bind, so a recycled cell reports its new
            // position when tapped.
            itemView.setTag(position);
            itemView.setOnClickListener(mOnClickListener);
            Glide.with(mContext).load(imgPath).error(R.drawable.pictures_no).into(ivImage);
            // The icon is reset in every mode, so a recycled row never keeps another item's tick.
            if (mAllSelectImage.contains(imgPath)) {
                ivSelectIcon.setImageResource(R.drawable.pictures_selected);
            } else {
                ivSelectIcon.setImageResource(R.drawable.picture_unselected);
            }
        }

    }

}
