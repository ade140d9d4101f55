/*
 * Binds question-and-answer entries into a list that supports load-more. Each row shows the
 * question text and asker's name, the official reply and its author, and two avatars loaded with
 * Glide. Taps on the asker's avatar reach the child-click listener that the constructor registers.
 */
package com.bribevan.qiaob.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.PolicyAnswerBean;

public class OverseaChineseAnswerAdapter extends BaseQuickAdapter<PolicyAnswerBean, BaseViewHolder> implements LoadMoreModule {

    public OverseaChineseAnswerAdapter() {
        super(R.layout.item_overseas_chinese_affairs_information);
        addChildClickViewIds(R.id.iv_questioner);
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyAnswerBean item) {
        helper.setText(R.id.tv_question_title, item.getContent())
                .setText(R.id.tv_questioner, item.getNickName())
                .setText(R.id.tv_answer_content, item.getOfficialReplayContent())
                .setText(R.id.tv_answer_name, item.getOfficialReplayNickName());
        // Each avatar has its own default image, shown while loading and on error, so the asker
        // and the official replier stay visually distinct.
        Glide.with(getContext())
                .load(item.getHeadImg())
                .placeholder(R.drawable.default_head_questioner)
                .error(R.drawable.default_head_questioner)
                .into((ImageView) helper.getView(R.id.iv_questioner));
        Glide.with(getContext())
                .load(item.getOfficialReplayHeadImg())
                .placeholder(R.drawable.head_office)
                .error(R.drawable.head_office)
                .into((ImageView) helper.getView(R.id.iv_answer));
    }
}
