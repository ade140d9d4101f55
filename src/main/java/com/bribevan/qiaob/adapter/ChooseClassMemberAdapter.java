/*
 * Lists class members to pick from. The member list mixes String section labels, drawn as plain
 * divider rows, with ClassMember entries drawn from im_contact_item with avatar, nickname and a
 * checkbox. comType 1 and 2 select class-teacher and class-student modes, in which isAdd decides
 * whether rows come from the full member list or from the current selection. In add mode, members
 * already in the selection start checked and locked; tapping any other member toggles its checkbox
 * and reports the new state through OnContactSelectListener.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.ClassMember;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChooseClassMemberAdapter extends BaseAdapter {
    private List<Object> memberList;
    private List<ClassMember> selectList;
    private OnContactSelectListener onContactSelectListener;
    private Activity activity;
    private boolean isAdd;
    private int comType;
    private boolean isClassTeacher, isSchoolTeacher, isClassStudents, isSchoolStudents;

    public ChooseClassMemberAdapter(List<Object> memberList, List<ClassMember> selectList, Activity activity, boolean isAdd, int comType) {
        this.memberList = memberList;
        this.selectList = selectList;
        this.activity = activity;
        this.isAdd = isAdd;
        this.comType = comType;
        // Only the two class flags affect which list is shown; comType 3 and 4, like any other
        // value, show memberList.
        isClassTeacher = this.comType == 1;
        isSchoolTeacher = this.comType == 3;
        isClassStudents = this.comType == 2;
        isSchoolStudents = this.comType == 4;
    }

    public void setOnContactSelectListener(OnContactSelectListener onContactSelectListener) {
        this.onContactSelectListener = onContactSelectListener;
    }

    @Override
    public int getCount() {
        // Example: comType 2 with isAdd false counts selectList, so only chosen members appear;
        // with isAdd true it counts memberList.
        return (isClassStudents || isClassTeacher) ? (isAdd ? memberList.size() : selectList.size()) : memberList.size();
    }

    @Override
    public Object getItem(int position) {
        return isClassStudents || isClassTeacher ? (isAdd ? memberList.get(position) : selectList.get(position)) : memberList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Object object = getItem(position);
        ViewHolder holder;
        // Divider rows are bare TextViews with no tag, so a recycled divider is caught by the null
        // tag and a fresh item row is inflated instead of casting it.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(activity, R.layout.im_contact_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For a label, the holder just prepared is left unused and a new divider view is returned
        // in its place.
        if (object instanceof String) {
            convertView = getDividerView((String) object);
        } else {
            final ClassMember contact ;
            if (object instanceof ClassMember) {
                contact = (ClassMember) object;
            } else{
                // Entries that are neither String nor ClassMember get an unchecked box and no
                // avatar, name or click handling.
                contact = null;
            }
            // The box is cleared first because the row may be recycled from a checked member.
            holder.radioButton.setChecked(false);
            if (contact != null) {
                    if (isAdd) {
                        for (int i = 0; i < selectList.size(); i++) {
                            // Matching is by non-empty uid; a match also sets fixedSelected on the
                            // member, which the click handler below uses to ignore taps on it.
                            if (!TextUtils.isEmpty(contact.getUid()) && contact.getUid().equals(selectList.get(i).getUid())) {
                                holder.radioButton.setChecked(true);
                                contact.setFixedSelected(true);
                            }
                        }
                    }
                ImageLoader.getInstance().displayImage(contact.getHeadImg(), holder.img, App.getInstance().optionsMemoryFillet);
                holder.nickName.setText(contact.getNickName());
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The holder is taken from the clicked view's tag, which getView set on
                        // this row.
                        CheckBox rb = ((ViewHolder) view.getTag()).radioButton;
                        if (isAdd) {
                            // In add mode locked members cannot be toggled; outside add mode every
                            // member toggles freely.
                            if (!contact.isFixedSelected()) {
                                if (!rb.isChecked()) {
                                    rb.setChecked(true);
                                    if (onContactSelectListener != null) {
                                        onContactSelectListener.onSelect(true, contact);
                                    }
                                } else {
                                    rb.setChecked(false);
                                    if (onContactSelectListener != null) {
                                        onContactSelectListener.onSelect(false, contact);
                                    }
                                }
                            }
                        } else {
                            if (!rb.isChecked()) {
                                rb.setChecked(true);
                                if (onContactSelectListener != null) {
                                    onContactSelectListener.onSelect(true, contact);
                                }
                            } else {
                                rb.setChecked(false);
                                if (onContactSelectListener != null) {
                                    onContactSelectListener.onSelect(false, contact);
                                }
                            }
                        }
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Builds a full-width row 80 px high with a 60 px left padding and 12sp text; a null label
     * shows as empty text.
     */
    private View getDividerView(String s) {
        TextView v = new TextView(activity);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, 80);
        v.setLayoutParams(params);
        v.setBackgroundColor(activity.getResources().getColor(R.color.main_bg));
        if (s != null) {
            v.setText(s);
        } else {
            v.setText("");
        }
        v.setTextColor(activity.getResources().getColor(R.color.text_color));
        v.setTextSize(12);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setPadding(60, 0, 0, 0);
        return v;
    }

    class ViewHolder {
        public CheckBox radioButton;
        public ImageView img;
        public TextView nickName;

        public ViewHolder(View convertView) {
            img = (ImageView) convertView.findViewById(R.id.ici_img);
            radioButton = (CheckBox) convertView.findViewById(R.id.ici_radio);
            nickName = (TextView) convertView.findViewById(R.id.ici_nickname);
        }
    }

    /**
     * Called after each toggle with the box's new state and the member tapped.
     */
    public interface OnContactSelectListener {
        void onSelect(boolean isSelected, ClassMember member);
    }
}
