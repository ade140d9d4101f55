/*
 * Shows one name per row, chosen by a flag fixed at construction: with isHeadTeacher set, rows are
 * class members shown by nickname; otherwise rows are classes shown by class name. getCount,
 * getItem and getView all branch on the same flag, so only the selected list is ever read. Row
 * views are recycled, with a ViewHolder stored in each view's tag to avoid repeated lookups.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.ClassListEntity;
import com.bribevan.qiaob.entity.ClassMember;

import java.util.List;

public class SelectTeacherOrGradeAdapter extends BaseAdapter {


    private Activity activity;
    private LayoutInflater inflater;

    private List<ClassMember> memberList;
    private List<ClassListEntity> classList;
    /**
     * Picks which of the two lists backs every position; it cannot change after construction.
     */
    private boolean isHeadTeacher;

    public SelectTeacherOrGradeAdapter(Activity activity, boolean isHeadTeacher, List<ClassListEntity> classList, List<ClassMember> memberList) {
        this.activity = activity;
        this.isHeadTeacher = isHeadTeacher;
        this.classList = classList;
        this.memberList = memberList;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The ternary reads only the selected list, so the other list is never sized here.
        return isHeadTeacher ? memberList.size() : classList.size();
    }

    @Override
    public Object getItem(int position) {
        return isHeadTeacher ? memberList.get(position) : classList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder attached; a recycled row already carries the holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_teacher_or_grade_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebinds the text on every call, since a recycled row still shows the name from its
        // previous position.
        if (isHeadTeacher) {
            holder.nameTV.setText(memberList.get(position).getNickName());
        } else {
            holder.nameTV.setText(classList.get(position).getName());
        }

        return convertView;
    }

    /**
     * Caches the single TextView lookup so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private TextView nameTV;

        public ViewHolder(View convertView) {
            nameTV = (TextView) convertView.findViewById(R.id.tv_name);
        }

    }
}
