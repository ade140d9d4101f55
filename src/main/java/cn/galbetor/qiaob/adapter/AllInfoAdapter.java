/*
 * Binds InfoBean key/value pairs into read-only rows, showing an image instead of text for type
 * "2" entries and red text for must-fill entries. Rows are recycled through a ViewHolder kept in
 * each row's tag.
 */
package cn.galbetor.qiaob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.entity.InfoBean;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.BitmapHelper;

import java.util.List;

public class AllInfoAdapter extends BaseAdapter {

	private Context mContext;
	private List<InfoBean> mDatas;

	public AllInfoAdapter(Context mContext, List<InfoBean> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		InfoBean bean = mDatas.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.galbetor_item_info_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mKey.setText(bean.getKey());
		holder.mValue.setText(bean.getValue());
		// Each bind first restores the text as shown and the image as hidden, so a recycled row
		// that last held an image does not keep it.
		holder.mValue.setVisibility(View.VISIBLE);
		holder.mImageLayout.setVisibility(View.GONE);
		// Type "2" values are image sources. With no source the text is cleared and made
		// INVISIBLE, which keeps the row's height. A value that is neither empty nor the literal
		// "null" removes the text, shows the image area and loads the picture into it.
		if("2".equals(bean.getType())){
			holder.mValue.setText("");
			holder.mValue.setVisibility(View.INVISIBLE);
			if (bean.getValue() != null && !bean.getValue().equals("null") && !bean.getValue().equals("")) {
				holder.mValue.setVisibility(View.GONE);
				holder.mImageLayout.setVisibility(View.VISIBLE);
				BitmapHelper.getUtils().display(holder.mImage, bean.getValue());
			}
		}
		// Must-fill rows, marked "1", get red key and value text.
		if("1".equals(bean.getMustFill())){
			holder.mKey.setTextColor(Color.RED);
			holder.mValue.setTextColor(Color.RED);
		}
		return convertView;
	}

	/**
	 * Caches the row's four views so a recycled row skips the findViewById lookups.
	 */
	class ViewHolder {

		private TextView mKey;
		private TextView mValue;
		private ImageView mImage;
		private View mImageLayout;

		public ViewHolder(View convertView) {
			mKey = (TextView) convertView.findViewById(R.id.key);
			mValue = (TextView) convertView.findViewById(R.id.value);
			mImage = (ImageView) convertView.findViewById(R.id.image);
			mImageLayout = convertView.findViewById(R.id.image_layout);
		}
	}
}
