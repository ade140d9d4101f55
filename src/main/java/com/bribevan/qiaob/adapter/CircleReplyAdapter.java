/*
 * Fills a ListView with replies to circle posts: each row shows the replier's avatar, name and
 * time, then either comment text or a like icon, then a preview of the post it replies to. Rows
 * reuse inflated views through a ViewHolder kept in the view tag, so every visibility is set in
 * both branches to clear what a recycled row last showed. Tapping the avatar opens a friend detail
 * screen for the replier's number, looked up from commUserId.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.CircleReplyListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CircleReplyAdapter extends BaseAdapter {
	private Context context;
	private List<CircleReplyListBean> dataList;

	public CircleReplyAdapter(Context context, List<CircleReplyListBean> dataList) {
		this.context = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation happens only when the ListView offers no recycled row; a recycled row carries
		// its ViewHolder in the tag, so the findViewById calls run once per row view.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_circle_reply, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CircleReplyListBean circleReplyListBean = dataList.get(position);
		ImageLoader.getInstance().displayImage(circleReplyListBean.headImg, holder.ivHead, App.getInstance()
						.optionsIMHead);
		holder.tvName.setText(circleReplyListBean.nickName);
		holder.tvDate.setText(circleReplyListBean.createTime);
		// A new listener is attached on every bind so it captures the bean for this position
		// rather than one left from an earlier use of the recycled row.
		holder.ivHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FriendDetailFragment.start(context, App.getQbNumberByUID(circleReplyListBean.commUserId));

			}
		});

		//评论和点赞逻辑
		if ("1".equals(circleReplyListBean.type)) {//评论
			holder.ivZan.setVisibility(View.GONE);
			// A comment whose content equals this fixed Chinese text is shown through tvDeleted
			// instead of tvText; any other content, including empty, is shown as given.
			if ("该留言已删除".equals(circleReplyListBean.content)) {
				holder.tvDeleted.setVisibility(View.VISIBLE);
				holder.tvText.setVisibility(View.GONE);
			} else {
				holder.tvText.setVisibility(View.VISIBLE);
				holder.tvDeleted.setVisibility(View.GONE);
				//评论赋值
				holder.tvText.setText(circleReplyListBean.content);
			}
		} else {//点赞
			holder.ivZan.setVisibility(View.VISIBLE);
			holder.tvText.setVisibility(View.GONE);
			holder.tvDeleted.setVisibility(View.GONE);
		}

		//动态图片逻辑
		if (TextUtils.isEmpty(circleReplyListBean.moodImg)) {//没有图片,就是文字
			holder.tvActiveText.setVisibility(View.VISIBLE);
			holder.ivActiveImage.setVisibility(View.GONE);
			holder.tvActiveText.setText(circleReplyListBean.moodContent);
		} else {//有图片
			holder.ivActiveImage.setVisibility(View.VISIBLE);
			holder.tvActiveText.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(circleReplyListBean.moodImg, holder.ivActiveImage, App.getInstance
							().optionsCircle);
		}
		return convertView;
	}

	/**
	 * Caches the row's child views so getView skips view lookups for recycled rows.
	 */
	public class ViewHolder {
		//View
		public View convertView;
		public ImageView ivHead;
		public ImageView ivZan;
		public ImageView ivActiveImage;

		public TextView tvText;
		public TextView tvActiveText;
		public TextView tvName;
		public TextView tvDeleted;
		public TextView tvDate;

		ViewHolder(View convertView) {
			this.convertView = convertView;
			ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
			tvName = (TextView) convertView.findViewById(R.id.tv_name);
			ivZan = (ImageView) convertView.findViewById(R.id.iv_zan);
			tvText = (TextView) convertView.findViewById(R.id.tv_text);
			tvDeleted = (TextView) convertView.findViewById(R.id.tv_deleted);
			tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			ivActiveImage = (ImageView) convertView.findViewById(R.id.iv_active_image);
			tvActiveText = (TextView) convertView.findViewById(R.id.tv_active_text);
		}
	}
}
