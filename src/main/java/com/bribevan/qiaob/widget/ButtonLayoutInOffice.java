/*
 * A horizontal row of tab-style buttons, built from one of three inputs: an encoded "type-name"
 * string, a name array or a name list. Each button, when tapped, marks itself selected (bold,
 * underline shown, others cleared) and then tells the listener its index. Only the string form
 * also passes a type code and clears the earlier buttons first. After each build the first button
 * is selected.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 办事大厅页面 按钮成样式
 **/

public class ButtonLayoutInOffice extends LinearLayout {
    private  String[] buttonArray;
    /**
     * Kept index-aligned with typeList, so entry j of each belongs to button j.
     */
    private  List<String> buttonList;
    private  List<String> typeList;
    private  LinearLayout container;


    public void setmOnButtonClickListener(onButtonClickListener mOnButtonClickListener) {
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    private onButtonClickListener mOnButtonClickListener;
    private Context mContext;

    /**
     * The lists are created before initView; the string builder clears them, so they must exist.
     */
    public ButtonLayoutInOffice(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonList = new ArrayList<>();
        typeList = new ArrayList<>();
        mContext=context;
        initView();
    }

    public ButtonLayoutInOffice(Context context) {
        this(context,null);

    }

    public ButtonLayoutInOffice(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        // The buttons are added directly to this layout, with no separate container.
        container = this;


    }
    /**
     * Input that StringUtils.isNotEmpty rejects leaves the current buttons unchanged.
     */
    public void setButtonTypes(String buttonTypes) {
        if (StringUtils.isNotEmpty(buttonTypes)) {
        initButtonLayout(buttonTypes);
        }
    }

    /**
     * Clearing both lists and the children lets repeated calls replace the row instead of
     * extending it.
     */
    private void initButtonLayout(String buttonTypes) {
        typeList.clear();
        buttonList.clear();
        container.removeAllViews();
        // 格式：类型-名称,类型-名称
        buttonArray = buttonTypes.split(",");
        for (int i=0;i<buttonArray.length;i++){
            // For example, "a-News,b-Help" gives types [a, b] and names [News, Help]. Text after a
            // second dash is dropped, and an entry with no dash throws
            // ArrayIndexOutOfBoundsException at s[1].
            String[] s = buttonArray[i].split("-");
                typeList.add(s[0]);
            buttonList.add(s[1]);
        }



        for (int j=0;j<buttonList.size();j++){
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_button_in_help_center,
                    container, false);
            String button=buttonList.get(j);
            TextView tab_button= (TextView) view.findViewById(R.id.tv_center_info_button);
            // Names of exactly four characters are shown as they are; any other length gets one
            // space on each side.
            if (button.length()!=4){
                button=" "+button+" ";
            }
            tab_button.setText(button);
            final int finalJ = j;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is updated before the listener runs, so the listener already
                    // sees the new selection.
                    setTabSelected(finalJ);
                    String s = typeList.get(finalJ);
                    mOnButtonClickListener.onButtonClick(s,finalJ);
                }
            });
            container.addView(view,j);
        }
        setTabSelected(0);

    }

    /**
     * Appends without clearing, and inserts at index i, so any buttons already present are pushed
     * after the new ones. The type passed on tap is null.
     */
    public void initButtonLayout(String[] mButtonNames) {


        for (int i=0;i<mButtonNames.length;i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_button_in_help_center,
                    container, false);
            String button=mButtonNames[i];
            TextView tab_button= (TextView) view.findViewById(R.id.tv_center_info_button);
            tab_button.setText(" "+button+" ");
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(finalI);
                    mOnButtonClickListener.onButtonClick(null,finalI);
                }
            });
            container.addView(view,i);
        }
        setTabSelected(0);

    }

    /**
     * Behaves the same as the array form, with names read from the list.
     */
    public void initButtonLayout(List<String>buttonChildNames) {
        for (int i=0;i<buttonChildNames.size();i++) {
            View view= LayoutInflater.from(mContext).inflate(R.layout.item_button_in_help_center,
                    container, false);
            String button=buttonChildNames.get(i);
            TextView tab_button= (TextView) view.findViewById(R.id.tv_center_info_button);
            tab_button.setText(" "+button+" ");
            final int finalI = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(finalI);
                    mOnButtonClickListener.onButtonClick(null,finalI);
                }
            });
            container.addView(view,i);
        }
        setTabSelected(0);
    }


    /**
     * An index outside 0..childCount-1 leaves every button unselected. Each item must contain
     * tv_center_info_button and view_sign_line.
     */
    public void setTabSelected(int selectedIndex) {
        int childCount = container.getChildCount();
        for (int i=0;i<childCount;i++){
            TextView tab_button= (TextView) container.getChildAt(i).findViewById(R.id.tv_center_info_button);
            View viewLine= container.getChildAt(i).findViewById(R.id.view_sign_line);
            if (selectedIndex!=i){
                tab_button.setSelected(false);
                tab_button.setTypeface(null,Typeface.NORMAL);
                viewLine.setVisibility(View.INVISIBLE);
            }else {
                tab_button.setSelected(true);
                tab_button.setTypeface(null, Typeface.BOLD);
                viewLine.setVisibility(View.VISIBLE);
            }
        }
    }



    public interface onButtonClickListener {
        void onButtonClick(String type, int position);
    }
}
