/*
 * Binds a list of Detail question entries to rows that show the question text and, when an answer
 * exists, the answer, an answer image and the answer time. Rows are recycled through a ViewHolder
 * kept in the view's tag, so the child views are looked up once per inflated row and every bind
 * rewrites all of them.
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
import com.bribevan.qiaob.entity.Detail;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	private Context context;
	private List<Detail> list;

	public QuestionAdapter(Context context, List<Detail> data) {
		this.context = context;
		this.list = data;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating against the parent without attaching gives the row the parent's layout
			// parameters while leaving it to the list to add the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.question_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String answer = list.get(position).getAnswer();
		holder.title.setText(list.get(position).getQuestion());

		// Both branches set the visibility of all three answer views because a recycled row may
		// still carry the state of the entry it showed before; only an exactly empty answer string
		// hides them.
		if ("".equals(answer)) {
			holder.answer.setVisibility(View.GONE);
			holder.img.setVisibility(View.GONE);
			holder.ans_time.setVisibility(View.GONE);
		} else {
			holder.answer.setVisibility(View.VISIBLE);
			holder.img.setVisibility(View.VISIBLE);
			holder.ans_time.setVisibility(View.VISIBLE);
			holder.answer.setText(answer);
			holder.ans_time.setText(list.get(position).getAnswerTime());
		}
		return convertView;
	}

	class ViewHolder {
		private TextView title;
		private TextView answer;
		private ImageView img;
		private TextView ans_time;

		public ViewHolder(View v) {
			super();
			this.title = (TextView) v.findViewById(R.id.question_text);
			this.answer = (TextView) v.findViewById(R.id.answer_text);
			this.img = (ImageView) v.findViewById(R.id.answer_img);
			this.ans_time = (TextView) v.findViewById(R.id.ans_time);
		}
	}

}
