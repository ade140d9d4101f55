/*
 * Shows a list of key/value info entries. Each value is rendered as text or, when the type is "2",
 * as an image loaded by Glide, and a required-field marker appears when mustFill is "1". getView
 * inflates a row only when no recycled view is given, caching the row's child views in a
 * ViewHolder stored as the view's tag.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.InfoBean;
import com.bribevan.qiaob.utils.StringUtils;

import java.util.List;

public class AllInfoAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is kept by reference; getCount and getView read it on each call, so edits
     * to it appear after notifyDataSetChanged.
     */
    private List<InfoBean> mDatas;

    public AllInfoAdapter(Context context, List<InfoBean> infos) {
        mContext = context;
        mDatas = infos;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        ViewHolder mViewHolder;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        InfoBean mInfoBean = mDatas.get(position);
        if (convertView == null) {
        	// Inflating with a null parent means the row root's layout params from the XML are not
        	// applied.
        	convertView = mInflater.inflate(R.layout.galbetor_item_info_list, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            // A recycled view always carries the ViewHolder set when it was first inflated, so the
            // cast holds.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.mKey.setText(mInfoBean.getKey());
        // Type is compared as a string; only exactly "2" selects the image branch, and any other
        // value or null shows the value as text.
        if ("2".equals(mInfoBean.getType())){
            mViewHolder.mValue.setVisibility(View.GONE);
            mViewHolder.mImageLayout.setVisibility(View.VISIBLE);
            // Glide is started only for a non-empty value.
            if (!StringUtils.isNull(mInfoBean.getValue())){
                Glide.with(mContext).load(mInfoBean.getValue()).into(mViewHolder.mImage);
            }
        }else {
            mViewHolder.mValue.setText(mInfoBean.getValue());
            mViewHolder.mValue.setVisibility(View.VISIBLE);
            mViewHolder.mImageLayout.setVisibility(View.GONE);
        }
        // The marker's visibility is set in both branches, so a reused row does not keep the
        // marker from a previous entry.
        if ("1".equals(mInfoBean.getMustFill())) {
            mViewHolder.mMustFill.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mMustFill.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Non-static inner holder that looks up the row's child views by id once, in its constructor.
     */
    class ViewHolder {

    	private TextView mKey;
    	private TextView mValue;
        private ImageView mImage;
        private View mImageLayout;
        private TextView mTvUploadPic;
        private TextView mMustFill;

        public ViewHolder(View convertView) {
            mKey = (TextView) convertView.findViewById(R.id.key);
            mValue = (TextView) convertView.findViewById(R.id.value);
            mImage = (ImageView) convertView.findViewById(R.id.image);
            mImageLayout = convertView.findViewById(R.id.image_layout);
            mMustFill = (TextView) convertView.findViewById(R.id.must_fill);
            mTvUploadPic = (TextView) convertView.findViewById(R.id.tv_upload_pic);
        }
    }


}
