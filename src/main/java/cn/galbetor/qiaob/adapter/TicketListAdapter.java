/*
 * Binds TicketBean entries into ticket-style rows with a logo, conference name and date, cycling
 * the row background through four drawables. Rows are recycled through a ViewHolder kept in each
 * row's tag, and every field is rebound on each call.
 */
package cn.galbetor.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.entity.TicketBean;
import cn.galbetor.qiaob.utils.RoundAngleImage;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.BitmapHelper;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {

	private Context mContext;
	private List<TicketBean> mDatas;

	public TicketListAdapter(Context mContext, List<TicketBean> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// Row count is the list size; an empty list gives no rows.
		return mDatas.size() == 0 ? 0 : mDatas.size();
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
		ViewHolder holder;
		TicketBean bean = mDatas.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.galbetor_item_ticket, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The logo is loaded through BitmapHelper's shared utils on every bind, so a recycled row
		// shows the current ticket's logo.
		BitmapHelper.getUtils().display(holder.mLogo, bean.getLogoImg());

		holder.mTitle.setText(bean.getConferenceName());
		// Date reads as start time followed by the weekday in brackets, e.g. startTime "S" and
		// week "W" give "S(W)".
		holder.mDate.setText(bean.getStartTime() + "(" + bean.getWeek() + ")");
		// Background cycles by position mod 4: remainders 1, 2 and 3 use ticket_1 to ticket_3 and
		// 0 uses ticket_4, e.g. position 5 gives ticket_1 and position 8 gives ticket_4. For any
		// non-negative position exactly one branch matches, so a recycled row always gets its
		// background reset.
		if (position % 4 == 1) {
			holder.mLayout.setBackgroundResource(R.drawable.galbetor_ticket_1);
		}
		if (position % 4 == 2) {
			holder.mLayout.setBackgroundResource(R.drawable.galbetor_ticket_2);
		}
		if (position % 4 == 3) {
			holder.mLayout.setBackgroundResource(R.drawable.galbetor_ticket_3);
		}
		if (position % 4 == 0) {
			holder.mLayout.setBackgroundResource(R.drawable.galbetor_ticket_4);
		}
		return convertView;
	}

	class ViewHolder {

		private View mLayout;
		private RoundAngleImage mLogo;
		private TextView mDate;
		private TextView mTitle;

		public ViewHolder(View convertView) {
			mLayout = convertView.findViewById(R.id.layout);
			mLogo = (RoundAngleImage) convertView.findViewById(R.id.logo);
			mDate = (TextView) convertView.findViewById(R.id.date);
			mTitle = (TextView) convertView.findViewById(R.id.title);
		}
	}
}
