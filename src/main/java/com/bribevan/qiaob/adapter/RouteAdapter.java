/*
 * Shows routes as single-select radio rows labelled with name, optional expected headcount and
 * applicant count. Every radio bound is kept in mRadioSet so check can clear them all before
 * marking one. The chosen position is kept as a string in currentPosition, which getChecked maps
 * back to its RouteBean. When enable is false, both radio and row are disabled.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.RouteBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/************************
 * 路线
 ************************/
public class RouteAdapter extends BaseAdapter {

    private List<RouteBean> mDatas;
    private Set<RadioButton> mRadioSet = new HashSet<>();
    private String currentPosition;//当前位置
    private Context mContext;
    private boolean enable;

    public RouteAdapter(Context context, List<RouteBean> list, boolean enable) {
        this.mContext = context;
        mDatas = list;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RouteBean bean = mDatas.get(position);
        view = inflater.inflate(R.layout.galbetor_item_route, null);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // An expected count of "0" drops the bracket: a route named A with 12 applicants reads
        // "A：已报名12人", and with expected "30" it reads "A(30人)：已报名12人".
        if ("0".equals(bean.getExpectedNum())) {
            textView.setText(bean.getRouteName() + "：已报名" + bean.getApplicants() + "人");
        } else {
            textView.setText(bean.getRouteName() + "(" + bean.getExpectedNum() + "人)：已报名" + bean.getApplicants() + "人");
        }

        final RadioButton radio = (RadioButton) view.findViewById(R.id.radio);
        radio.setTag(bean);
        // Only a change to checked calls check; the unchecking done inside check reaches this
        // listener with false and is ignored.
        radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    check(compoundButton, position);
                }
            }
        });
        // Items flagged "1" are checked on bind until a row is chosen, then the chosen row is; this also sets currentPosition.
        if (currentPosition == null ? "1".equals(bean.getIsSelect()) : currentPosition.equals(position + "")) {
            check(radio, position);
        }
        mRadioSet.add(radio);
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

    /**
     * Clears every radio in mRadioSet, checks the given button, then records the position; with
     * rows 0 to 2 bound and row 1 picked, currentPosition becomes "1".
     */
    public void check(CompoundButton compoundButton, int position) {
        for (RadioButton clockOnRadio : mRadioSet) {
            clockOnRadio.setChecked(false);
        }
        compoundButton.setChecked(true);
        currentPosition = position + "";
    }

    /**
     * Returns null until a row has been checked, whether by a tap or by an initial "1" flag;
     * otherwise returns the bean at the stored position.
     */
    public RouteBean getChecked() {
        if (currentPosition == null)
            return null;
        return mDatas.get(Integer.parseInt(currentPosition));
    }
}
