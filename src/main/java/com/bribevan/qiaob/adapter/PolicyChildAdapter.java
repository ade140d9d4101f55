/*
 * Binds a list of policy questions and official replies to rows of policy_list_item. Each row
 * shows the asker's name and round avatar, and the question with search-term highlighting. It adds
 * a subject icon only when the adapter was built with type 1, and a reply block only when reply
 * text is present. One click listener per row sends avatar taps, after a login check, to the
 * asker's friend page, and every other tap on the row to AskWebActivity with the question and
 * reply.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.entity.PolicyListBean;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.widget.SearchResultTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 * 政策文件列表Adapter
 */
public class PolicyChildAdapter extends BaseAdapter {
    private Context context;
    private List<PolicyListBean> policyListBeen;
    /**
     * Built once per adapter and shared by both avatar loads: memory cache on, icon_dl shown when
     * a load or decode fails, EXIF rotation applied, and corners rounded with a radius of 200 px.
     */
    private DisplayImageOptions options;
    /**
     * Only the value 1 turns on the subject icon; any other value keeps it hidden.
     */
    private int type;

    public PolicyChildAdapter(List<PolicyListBean> policyListBeen, Context context, int type) {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnFail(R.drawable.icon_dl) // 设置图片加载或解码过程中发生错误显示的图片
                .considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new RoundedBitmapDisplayer(200)) // 是否设置为圆角，弧度为多少
                .build(); // 创建配置过得DisplayImageOption对象
        this.context = context;
        this.policyListBeen = policyListBeen;
        this.type = type;
    }

    @Override
    public int getCount() {
        return policyListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return policyListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ListViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied; the holder is stored as the tag so reused rows skip the view lookups.
            view = LayoutInflater.from(context).inflate(R.layout.policy_list_item, null);
            holder = new ListViewHolder(view);
            view.setTag(holder);
        } else holder = (ListViewHolder) view.getTag();
        if (policyListBeen.size() != 0) {
            // Any exception thrown while filling the row is caught and logged, and the row is
            // still returned with its click listener set below.
            try {
                holder.ask_name.setText(policyListBeen.get(position).getNickName());
                ImageLoader.getInstance().displayImage(policyListBeen.get(position).getHeadImg(), holder.ask_head, options);
                ImageLoader.getInstance().displayImage(policyListBeen.get(position).getOfficialReplayHeadImg(), holder.answer_head, options);
                // Empty or null question text leaves ask_title as it was; otherwise the text goes
                // to setSpecifiedTextColor with Constants.searchResult and the red color resource.
                if (!TextUtils.isEmpty(policyListBeen.get(position).getContent())) {
                    holder.ask_title.setSpecifiedTextColor(context, policyListBeen.get(position).getContent(), Constants.searchResult, R.color.red_background);
                }
                //设置分类图标（仅当type为1时）
                if (type == 1 && !"".equals(policyListBeen.get(position).getSubjectId())) {
                    holder.fenlei_icon.setVisibility(View.VISIBLE);
                    if ("lxksl".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.liuxuekaoshi);
                    } else if ("sfrzl".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.shenfenrenzheng);
                    } else if ("tzgzl".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.touzigongzuo);
                    } else if ("bxqyl".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.baoxianquanyi);
                    } else if ("crsxl".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.churusouxu);
                    } else if ("djsyl".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.dingjushiyi);
                    } else if ("qtl".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.qitawenti);
                    } else if ("bdwd".equals(policyListBeen.get(position).getSubjectId())) {
                        holder.fenlei_icon.setImageResource(R.drawable.bendiwenda);
                    } else {
                        holder.fenlei_icon.setVisibility(View.GONE);
                    }
                } else {
                    holder.fenlei_icon.setVisibility(View.GONE);
                }
                // Only an exactly empty reply hides the answer block; a null reply takes the
                // visible branch. Both branches set visibility so a reused row shows the right
                // state.
                if ("".equals(policyListBeen.get(position).getOfficialReplayContent())) {
                    holder.answer_all.setVisibility(View.GONE);
                } else {
                    holder.answer_all.setVisibility(View.VISIBLE);
                    holder.answer_name.setText(policyListBeen.get(position).getOfficialReplayNickName());
                    holder.answer_time.setText(TimeUtils.initTime(policyListBeen.get(position).getReplayTime()));
                    holder.answer_content.setSpecifiedTextColor(context, policyListBeen.get(position).getOfficialReplayContent(), Constants.searchResult, R.color.red_background);
                }
            } catch (Exception e) {
                Log.i("jing", "此处有隐患");
            }
        }
        // Created on each bind and capturing this row's position, so the listener on a reused view
        // always refers to the current item.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() != R.id.ask_head) {
                    String id = policyListBeen.get(position).getId();
                    String title = policyListBeen.get(position).getContent();
                    String content;
                    // With no reply, a single space is passed as the detail content instead of the
                    // empty string.
                    if (!"".equals(policyListBeen.get(position).getOfficialReplayContent())) {
                        content = policyListBeen.get(position).getOfficialReplayContent();
                    } else {
                        content = " ";
                    }
                    AskWebActivity.start(context, "问答详情", title, content, id, false);
                } else {
                    // The friend page opens only through the Runnable handed to
                    // App.safeLoginHandle; the item's uid is turned into a QB number before
                    // FriendDetailFragment.start.
                    App.safeLoginHandle(context, new Runnable() {
                        @Override
                        public void run() {
                            FriendDetailFragment.start(context, App.getQbNumberByUID(policyListBeen.get(position).getUid()));
                        }
                    });
                }
            }
        };
        // The same listener is set on the avatar and on the whole row; the view id tells the two
        // apart.
        holder.ask_head.setOnClickListener(clickListener);
        view.setOnClickListener(clickListener);
        return view;
    }

    /**
     * Caches the row's child views, found once at inflate time; ask_title and answer_content are
     * SearchResultTextView, whose setSpecifiedTextColor fills the question and reply.
     */
    private class ListViewHolder {
        private TextView ask_name;
        private SearchResultTextView ask_title;
        private TextView answer_name;
        private SearchResultTextView answer_content;
        private TextView answer_time;
        private ImageView ask_head;
        private ImageView answer_head;
        private LinearLayout answer_all;
        ImageView fenlei_icon;

        private ListViewHolder(View view) {
            ask_name = (TextView) view.findViewById(R.id.ask_name);
            ask_title = (SearchResultTextView) view.findViewById(R.id.question_name);
            answer_name = (TextView) view.findViewById(R.id.answer_name);
            answer_content = (SearchResultTextView) view.findViewById(R.id.answer_content);
            answer_time = (TextView) view.findViewById(R.id.answer_time);
            ask_head = (ImageView) view.findViewById(R.id.ask_head);
            answer_head = (ImageView) view.findViewById(R.id.answer_head);
            answer_all = (LinearLayout) view.findViewById(R.id.answer_all);
            fenlei_icon = (ImageView) view.findViewById(R.id.fenlei_icon);
        }
    }
}
