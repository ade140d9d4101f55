/*
 * Row holder for the user's published items. The constructor inflates the layout, caches child
 * views and tags the root with itself, so a recycled view leads back to its holder. setEntity
 * fills the text fields and uses the channel code to choose the review-state icon and whether a
 * reason or view link is shown. It then attaches that link's click action.
 */
package com.bribevan.qiaob.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.MyPublishEntity;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.EditNewsDialog;

public class BasePublishViewHolder {
    protected int realWidth = 0;
    public TextView title;      //新闻标题
    public TextView look;       //原因 / 查看
    public TextView time;       //发布 / 审核 时间
    public TextView source;     //来源
    public ImageView newsState; //审核状态   未通过  已通过   待审核
    /**
     * Maps view id to view and is filled lazily by getView.
     */
    private SparseArray<View> mViews;
    private FragmentActivity activity;
    public View convertView;
    public BasePublishViewHolder(FragmentActivity context, int layoutId) {
        this.activity = context;
        this.mViews = new SparseArray<>();
        this.realWidth = Utils.getScreenWidth(context);
        // Inflated with no parent.
        convertView = LayoutInflater.from(context).inflate(layoutId, null);
        // Must follow inflation, because getView searches convertView.
        initWidget();
        convertView.setTag(this);
    }

    protected void initWidget() {
        title = getView(R.id.tv_news_title);
        time = getView(R.id.tv_news_pubtime);
        look = getView(R.id.tv_news_look);
        newsState = getView(R.id.iv_news_states);
        source = getView(R.id.tv_news_source);
    }

    public void setEntity(boolean isSchool, final String channelCode, final MyPublishEntity myPublishEntity) {


        // An empty field clears the old text, so a reused row does not show the previous item's
        // text.
        if (StringUtils.isNotEmpty(myPublishEntity.getTitle())) {
            title.setText(myPublishEntity.getTitle());
        } else {
            title.setText("");
        }

        if (StringUtils.isNotEmpty(myPublishEntity.getPubtime())) {
            time.setText(myPublishEntity.getPubtime());
        } else {
            time.setText("");
        }

        if (StringUtils.isNotEmpty(myPublishEntity.getSource())) {
            source.setText(myPublishEntity.getSource());
        } else {
            source.setText("");
        }

        // Code "3" shows the failed icon with a reason link, and "2" shows the passed icon with a
        // view link. Any other code shows the waiting icon and hides the link. When isSchool is
        // false, the icon's visibility and image are left as they were.
        if ("3".equals(channelCode)) {
            look.setVisibility(View.VISIBLE);
            look.setText("原因");
            if (isSchool) {
                newsState.setVisibility(View.VISIBLE);
                newsState.setImageResource(R.drawable.drawable_unpass);
            }
        } else if ("2".equals(channelCode)) {
            look.setVisibility(View.VISIBLE);
            look.setText("查看");
            if (isSchool) {
                newsState.setVisibility(View.VISIBLE);
                newsState.setImageResource(R.drawable.drawable_has_pass);
            }
        } else {
            if (isSchool) {
                newsState.setVisibility(View.VISIBLE);
                newsState.setImageResource(R.drawable.drawable_waiting_pass);
            }
            look.setVisibility(View.GONE);
        }


        // The listener captures this bind's channel code and entity; for codes other than "2" and
        // "3" a click does nothing.
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("3".equals(channelCode)) {
                    //未通过，显示原因
                    EditNewsDialog dialog = new EditNewsDialog(activity);
                    // The dialog is shown before its reason and title are set.
                    dialog.show();
                    dialog.setFailedReason(myPublishEntity.getFailedReason());
                    dialog.setNewsTitle(myPublishEntity.getTitle());
                    // A global audit flag hides the dialog's contact button.
                    if (Constants.isAudit) {
                        dialog.hideContactButton();
                    }

                } else if ("2".equals(channelCode)){
                    //跳转到指定页
                    BaseChannelBean bean = new BaseChannelBean();
                    bean.setId(myPublishEntity.getPtd_id());
                    bean.setType("zw");
                    bean.setCategory(myPublishEntity.getCategory());
                    ClickEventUtils.onChannelClick(activity, bean, null);
                }


            }
        });


    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup of an id uses findViewById and caches the result. A null result is
        // stored too, but get returns null for it, so a missing id is searched again on every
        // call. A mismatched view type fails with a ClassCastException at the caller.
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }
}
