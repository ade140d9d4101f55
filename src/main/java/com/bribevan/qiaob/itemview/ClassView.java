/*
 * Builds one list row for a course entry, with its title as the only content. The layout is
 * inflated only when no row is offered for reuse, and its holder is stored in the view tag, so
 * later calls with a recycled row skip the findViewById lookup.
 */
package com.bribevan.qiaob.itemview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.HelpAndCollectionEntity;

public class ClassView {

    /**
     * 课程条目，只显示标题
     */
    public View getView(Activity activity, int position, View convertView,
                        HelpAndCollectionEntity itemNews, LayoutInflater inflater) {
        String title = itemNews.getTitle();
        ClassViewViewHolder classViewViewHolder;

        // convertView is null when the list has no row to reuse; the else branch depends on the
        // tag set here, so any row passed in must have come from this method.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_school_kcxx_layout, null);
            classViewViewHolder = new ClassViewViewHolder(convertView);
            convertView.setTag(classViewViewHolder);
        } else {
            classViewViewHolder = (ClassViewViewHolder) convertView.getTag();
        }

        if (!TextUtils.isEmpty(title)) {
            classViewViewHolder.className.setText(title);
        }
        // 设置背景，奇偶行交替
        if ((position % 2) == 0) {
            // Even positions (0, 2, 4) get the school_kcxx_back colour and odd positions (1, 3, 5)
            // get white. Both branches set a colour, so a recycled row never keeps the shade of
            // the position it had before.
            classViewViewHolder.className.setBackgroundColor(activity.getResources().getColor(R.color.school_kcxx_back));
        } else {
            classViewViewHolder.className.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    /**
     * Caches the single title TextView of the row layout.
     */
    class ClassViewViewHolder {

        private TextView className;

        public ClassViewViewHolder(View convertView) {
            className = (TextView) convertView
                    .findViewById(R.id.tv_news_title);
        }

    }
}
