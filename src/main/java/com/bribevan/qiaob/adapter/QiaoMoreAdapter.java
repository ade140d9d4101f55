/*
 * Lists one brand image per Detail entry. Each row is inflated once and reused through a
 * ViewHolder kept in the view's tag. On every bind the image is sized to half the screen width in
 * height and padded, and then its image URL is loaded.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.utils.BitmapHelper;
import com.bribevan.qiaob.utils.Utils;

import java.util.List;

public class QiaoMoreAdapter extends BaseAdapter {
	private Context context;
	private List<Detail> list;

	public QiaoMoreAdapter(Context context, List<Detail> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and the findViewById lookup happen only when no recycled row is supplied;
		// recycled rows carry their holder in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.brandlist, parent, false);
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.iv_newsPic_right
				.getLayoutParams();
		// Integer division: a screenWidth of 1080 gives a height of 540.
		params.height = 1 * (App.screenWidth / 2);
		// This sets 13dp of padding on the left, top and right sides, converted to pixels, and
		// none at the bottom.
		holder.iv_newsPic_right.setPadding( Utils.dip2px(context, 13), Utils
				.dip2px(context, 13), Utils.dip2px(context, 13), 0);
		holder.iv_newsPic_right.setLayoutParams(params);

		BitmapHelper.getUtils().configDefaultLoadingImage(R.drawable.pinpai);
		BitmapHelper.getUtils().configDefaultLoadFailedImage(
                R.drawable.pinpai);
		BitmapHelper.getUtils().display(holder.iv_newsPic_right,
                list.get(position).getImg());
		return convertView;
	}

	class ViewHolder {
		private ImageView iv_newsPic_right;

		public ViewHolder(View convertView) {
			iv_newsPic_right = (ImageView) convertView
					.findViewById(R.id.brand_image);
		}

	}
}
