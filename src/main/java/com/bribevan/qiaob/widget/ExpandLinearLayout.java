/*
 * Frame layout that lists meeting speakers in a vertical inner container, showing at most four at
 * first plus an expand button that adds or removes the rest. setCustomerList builds the container
 * and the first rows only on its first call with a non-empty list. After that, the button's click
 * handler adds or removes rows past defaultCount and keeps the button as the last child. Each row
 * comes from initCustomerInfo, which binds the avatar, name and job of the entry at a given index.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.MeetingCustomer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ExpandLinearLayout extends FrameLayout {

    private boolean isExpand = false;  //默认未展开
    /**
     * Number of rows shown while collapsed; it is lowered to the list size when there are fewer
     * than four entries.
     */
    private int defaultCount = 4;
    private List<MeetingCustomer> customerList;
    /**
     * Ensures the container is built once; later calls replace the list and count but do not
     * rebuild rows.
     */
    private boolean hasCreated = false;
    private LinearLayout mContainer;
    private Context context;
    private DisplayImageOptions options;
    private int customerCount;

    public ExpandLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setCustomerList(List<MeetingCustomer> list) {
        this.customerList = list;
        customerCount = customerList.size();
        // An empty list returns before any view is built and without setting hasCreated, so a
        // later non-empty list still builds the rows.
        if (customerCount == 0)
            return;
        // For example, 2 customers gives defaultCount 2 and rows 0 and 1 with no button; 7
        // customers gives 4 rows and a button.
        if (customerCount < 4) {
            defaultCount = customerCount;
        }
        if (!hasCreated) {
            hasCreated = true;
            //初始化内部容器
            initContainer();
            //初始化条目
            initItem();
        }
    }

    private void initContainer() {
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(params);
        addView(mContainer);
    }

    private void initItem() {
        mContainer.removeAllViews();
        final View expandButton = View.inflate(context, R.layout.expand_button, null);
        for (int i = 0; i < defaultCount; i++) {
            if (i == 0) {
                initCustomerInfo(i, true);
            } else {
                initCustomerInfo(i, false);
            }
        }
        // The button is added only when there are more customers than visible rows.
        if (customerCount > defaultCount) {
            mContainer.addView(expandButton);
        }
        expandButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageView img = (ImageView) expandButton.findViewById(R.id.expand_img);
                //移除展开按钮
                mContainer.removeView(expandButton);
                if (!isExpand) {
                    // 再展开时展开所有条目，收缩按钮也不能移动位置
                    for (int i = defaultCount; i < customerCount; i++) {
                        initCustomerInfo(i, false);
                    }
                    //修改加载图片的图片
                    img.setImageResource(R.drawable.customer_hide_pic);
                    /**放到末尾*/
                    mContainer.addView(expandButton);
                } else {
                    //收缩时移除展开时添加的条目，收缩按钮不能动
                    for (int i = customerCount - 1; i > defaultCount - 1; i--) {
                        mContainer.removeViewAt(i);
                    }
                    //修改展开图片的图片
                    img.setImageResource(R.drawable.customer_show_pic);
                    /**放到末尾*/
                    mContainer.addView(expandButton);
                }
                // Flipped after the views change, so the flag describes the state now shown.
                isExpand = !isExpand;
            }
        });
    }

    /**
     * 初始化条目内容
     */
    private void initCustomerInfo(int i, Boolean isEnd) {
        // isEnd hides the top divider line. Only index 0 passes true, so only the first row has no
        // line above it.
        final MeetingCustomer customer = customerList.get(i);
        View view = View.inflate(context, R.layout.expand_linearlayout_item, null);
        View lineTop = view.findViewById(R.id.line_top);
        if (isEnd) {
            lineTop.setVisibility(GONE);
        } else {
            lineTop.setVisibility(VISIBLE);
        }
        ImageView headView = (ImageView) view.findViewById(R.id.customer_head);
        // The avatar loads only when a path exists; otherwise the layout's default image stays. It
        // is rounded with radius 200 and falls back to admin_user on failure.
        if (!TextUtils.isEmpty(customer.getImgPath())) {
            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .considerExifParams(true)
                    .showImageOnFail(R.drawable.admin_user) // 设置图片加载或解码过程中发生错误显示的图片
                    .displayer(new RoundedBitmapDisplayer(200))//设置成圆角
                    .build();
            ImageLoader.getInstance().displayImage(customer.getImgPath(), headView, options);
        }
        TextView nameView = (TextView) view.findViewById(R.id.customer_name);
        // A blank name or job is set to a single space, so each text view is always written.
        if (!TextUtils.isEmpty(customer.getSpeakerName())) {
            nameView.setText(customer.getSpeakerName());
        } else {
            nameView.setText(" ");
        }
        TextView desView = (TextView) view.findViewById(R.id.customer_des);
        if (!TextUtils.isEmpty(customer.getSpeakerJob())) {
            desView.setText(customer.getSpeakerJob());
        } else {
            desView.setText(" ");
        }
        /**放到末尾*/
        mContainer.addView(view);
    }
}
