/*
 * Lists PolicyListBean questions, showing each one's content and, when the official reply is not
 * the empty string, a block holding that reply. Tapping a row opens AskWebActivity with the
 * question, the reply and the item id, but only when the reply is not "", which is the same test
 * that decides whether the reply block is shown.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.entity.PolicyListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class MyAskAdapter extends BaseAdapter {

	Context context;
	List<PolicyListBean> list_listview;
	private DisplayImageOptions options;

	public MyAskAdapter(List<PolicyListBean> list_listview, Context context) {
		super();
		this.context = context;
		this.list_listview = list_listview;

	}

	@Override
	public int getCount() {
		return list_listview.size();
	}

	@Override
	public Object getItem(int arg0) {

		return list_listview.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {

		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		ListViewHolder listViewHolder;
		if (convertView == null) {

			// The null parent means the root layout attributes of my_ask_item are not applied
			// against a parent; the holder is kept in the tag for later reuse.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_ask_item, null);
			listViewHolder = new ListViewHolder(convertView);
			convertView.setTag(listViewHolder);
		} else {
			listViewHolder = (ListViewHolder) convertView.getTag();
		}
		
		// Any exception thrown while binding is caught and dropped, so the row keeps whatever text
		// its views already held.
		if (list_listview.size() != 0) {
			try {
				listViewHolder.ask_title.setText(list_listview.get(position)
						.getContent());
				
				
				// Only the exact empty string hides the reply block; a null reply is not equal to
				// "" and therefore shows the block.
				if("".equals(list_listview.get(position)
						.getOfficialReplayContent())){
					
					listViewHolder.myanswer_all.setVisibility(View.GONE);
					
				}else{
					
					listViewHolder.myanswer_all.setVisibility(View.VISIBLE);
					
					listViewHolder.answer_content.setText(list_listview.get(position)
						.getOfficialReplayContent());
						
				}
			} catch (Exception e) {
			}
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String bbsId = list_listview.get(position).getId();
				String ask_name = list_listview.get(position).getContent();
				// A null reply passes this test as well as a non-empty one, so both open
				// AskWebActivity, while a reply of "" makes the tap do nothing.
				if(! "".equals( list_listview.get(position).getOfficialReplayContent())){
					String answer_name = list_listview.get(position).getOfficialReplayContent();
					AskWebActivity.start(context, "问答详情", ask_name, answer_name, bbsId, false);

				}
			}
		});

		return convertView;
	}

	class ListViewHolder {

		public TextView ask_title;
		public LinearLayout myanswer_all;
		public TextView answer_content;

		public ListViewHolder(View convertView) {
			ask_title = (TextView) convertView
					.findViewById(R.id.myquestion_name);
			answer_content =(TextView) convertView.findViewById(R.id.myanswer_content);
			myanswer_all = (LinearLayout) convertView.findViewById(R.id.myanswer_all);
		}
	}
}
