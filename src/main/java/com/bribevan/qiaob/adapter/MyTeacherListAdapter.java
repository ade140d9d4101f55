/*
 * Binds TeacherListEntity items into item_my_teacher_layout rows, reusing inflated rows through a
 * PeopleViewHolder stored in each row's tag. Each row shows the teacher's nickname, job name and
 * taught course, plus a head image loaded by Universal Image Loader, or a default picture when the
 * URL is null or empty.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.TeacherListEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyTeacherListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Kept by reference; getCount and getItem read it live, so changes by the caller need
     * notifyDataSetChanged.
     */
    private List<TeacherListEntity> list;

    private LayoutInflater inflater;

    public MyTeacherListAdapter(Activity activity, List<TeacherListEntity> list) {
        super();
        this.activity = activity;
        this.list = list;
        // Taken once from the activity and reused for every row inflation.
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TeacherListEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All four values are read before the row is prepared; a null entry would throw here.
        TeacherListEntity teacherListEntity = getItem(position);
        PeopleViewHolder peopleViewHolder;
        String nickName = teacherListEntity.getNickName();
        String headImg = teacherListEntity.getHeadImg();
        String jobName = teacherListEntity.getJobName();
        String classCourse = teacherListEntity.getTeachCourse();
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes get no parent to apply
            // to.
            convertView = inflater.inflate(R.layout.item_my_teacher_layout, null);
            peopleViewHolder = new PeopleViewHolder(convertView);
            convertView.setTag(peopleViewHolder);
        } else {
            peopleViewHolder = (PeopleViewHolder) convertView.getTag();
        }
        peopleViewHolder.teachName.setText(nickName);
        // android.text.TextUtils.isEmpty is true for both null and "", and both fall back to the
        // default picture, which also replaces any head left on a recycled row.
        if (!TextUtils.isEmpty(headImg)) {
            ImageLoader.getInstance().displayImage(headImg, peopleViewHolder.teachHeadImg);
        } else {
            peopleViewHolder.teachHeadImg.setImageResource(R.drawable.people_default_pic);
        }
        peopleViewHolder.teachJob.setText(jobName);
        peopleViewHolder.teachCourse.setText(classCourse);
        return convertView;
    }

    class PeopleViewHolder {
        private ImageView teachHeadImg;
        private TextView teachName;
        private TextView teachJob;
        private TextView teachCourse;

        public PeopleViewHolder(View itemView) {
            teachHeadImg = (ImageView) itemView.findViewById(R.id.iv_class_pic);
            teachName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            teachJob = (TextView) itemView.findViewById(R.id.tv_teacher_job);
            teachCourse = (TextView) itemView.findViewById(R.id.tv_teacher_course);
        }
    }
}
