/*
 * Shows selectable routes as radio rows and keeps one route checked, reported by getChecked. Each
 * row's radio joins a shared set. check() unchecks every radio in that set, checks the chosen one
 * and records its position as text. getView then uses that position to restore the check when rows
 * are rebuilt.
 */
package cn.galbetor.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galbetor.qiaob.bean.RouteBean;

import com.bribevan.qiaob.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RouteAdapter extends BaseAdapter {

	private Context mContext;
	private List<RouteBean> mDatas;
	/**
	 * Radios of every row built so far; the set grows with each getView call, since rows are
	 * inflated fresh and not recycled.
	 */
	private Set<RadioButton> mRadioSet = new HashSet<RadioButton>();
	/**
	 * Position of the checked route as decimal text, null until some route is checked.
	 */
	private String currentPosition;
	private boolean enable;

	public RouteAdapter(Context mContext, List<RouteBean> mDatas, boolean enable) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		this.enable = enable;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		RouteBean bean = mDatas.get(position);
		View view = inflater.inflate(R.layout.galbetor_item_route, null);
		TextView text = (TextView) view.findViewById(R.id.text);
		// expectedNum "0" is shown as unlimited. For example, route A with 12 applicants shows
		// A(无限制)：已报名12人, while a cap of 30 shows A(30人)：已报名12人.
		if ("0".equals(bean.getExpectedNum())) {
			text.setText(bean.getRouteName() + "(无限制)：已报名" + bean.getApplicants() + "人");
		} else {
			text.setText(bean.getRouteName() + "(" + bean.getExpectedNum() + "人)：已报名" + bean.getApplicants() + "人");
		}
		final RadioButton radio = (RadioButton) view.findViewById(R.id.radio);
		radio.setTag(bean);
		radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					check(buttonView, position);
				}
			}
		});
		// The checked route, or the one the server marks as selected until some route is checked,
		// is checked while its row is built.
		if (currentPosition == null ? "1".equals(bean.getIsSelect()) : currentPosition.equals("" + position)) {
			check(radio, position);
		}
		mRadioSet.add(radio);
		// With enable false both the radio and the row are disabled, so touches cannot change the
		// route; check() can still check it from code.
		radio.setEnabled(enable);
		view.setEnabled(enable);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				radio.setChecked(true);
			}
		});
		return view;
	}

	public void check(CompoundButton buttonView, int position) {
		Iterator<RadioButton> it = mRadioSet.iterator();
		while (it.hasNext()) {
			RadioButton iterator = it.next();
			iterator.setChecked(false);
		}
		buttonView.setChecked(true);
		currentPosition = "" + position;
	}

	/**
	 * Parses the stored position back into the list, e.g. "2" returns mDatas.get(2); returns null
	 * while nothing is checked.
	 */
	public RouteBean getChecked() {
		return currentPosition == null ? null : mDatas.get(Integer.parseInt(currentPosition));
	}
}
