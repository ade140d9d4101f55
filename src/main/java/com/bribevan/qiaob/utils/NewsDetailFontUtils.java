/*
 * Builds a popup for choosing one of four article font sizes and applies the choice to a WebView.
 * changeFont reads the saved size and highlights the matching label and slider position. It then
 * wires a listener that saves the new size, shows a toast and calls the page's changeSize script.
 * The cancel view routes to onClick, which dismisses the popup, so changeFont must run before
 * onClick because it creates fontDialog.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.widget.RangeBar;

public class NewsDetailFontUtils implements View.OnClickListener {

    /**
     * Created anew by each changeFont call but not shown there; the caller displays it, and
     * onClick dismisses it.
     */
    public PopupWindow fontDialog;

    public void changeFont(final Activity activity, final WebView mWebView){
        final SharedPreferencesUtils sharedPreferencesUtils = SharedPreferencesUtils.getInstance();
        // Expected values are 小, 中, 大 and 特大, which map to slider positions 0 to 3.
        final String fontSize = sharedPreferencesUtils.getFontSize();

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_change_font,null);
        view.findViewById(R.id.text_cancle).setOnClickListener(this);
        fontDialog = new PopupWindow(view, activity.getWindowManager()
                .getDefaultDisplay().getWidth(),
                LinearLayout.LayoutParams.WRAP_CONTENT);
        final RangeBar rangeBar = (RangeBar)view.findViewById(R.id.rangeBar);
        // The labels line up with slider positions: SMALLEST for 小, SMALLER for 中, NORMAL for 大
        // and LARGER for 特大.
        final TextView smallestText = (TextView)view.findViewById(R.id.SMALLEST);
        final TextView smallerText = (TextView)view.findViewById(R.id.SMALLER);
        final TextView normalText = (TextView)view.findViewById(R.id.NORMAL);
        final TextView largerText = (TextView)view.findViewById(R.id.LARGER);
        // Each branch gives exactly one label the focus colour. A stored value outside the four
        // leaves the slider at its own default and the label colours as the layout sets them.
        if("小".equals(fontSize)){
            rangeBar.setCurrentPosition(0);
            smallestText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
            smallerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            normalText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            largerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
        }else if("中".equals(fontSize)){
            rangeBar.setCurrentPosition(1);
            smallestText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            smallerText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
            normalText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            largerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
        }else if("大".equals(fontSize)){
            rangeBar.setCurrentPosition(2);
            smallestText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            smallerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            normalText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
            largerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
        }else if("特大".equals(fontSize)){
            rangeBar.setCurrentPosition(3);
            smallestText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            smallerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            normalText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
            largerText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
        }
        // Fires with the picked position, and the labels are recoloured under the same
        // one-highlight rule used above.
        rangeBar.setOnRangeBarListener(new RangeBar.OnRangeBarListener() {
            @Override
            public void onClick(int index) {
                // Starts at 中, so both position 1, which assigns nothing, and any index outside 0
                // to 3 save 中.
                String newFontSize= "中";
                if (index == 0) {
                    smallestText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
                    smallerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    normalText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    largerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    newFontSize= "小";
                } else if (1 == index) {
                    smallestText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    smallerText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
                    normalText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    largerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                } else if (2 == index) {
                    smallestText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    smallerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    normalText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
                    largerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    newFontSize= "大";
                } else if (3 == index) {
                    smallestText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    smallerText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    normalText.setTextColor(activity.getResources().getColor(R.color.text_unfoucs_color));
                    largerText.setTextColor(activity.getResources().getColor(R.color.text_foucs_color));
                    newFontSize= "特大";
                }
                // The size is saved before the WebView is told, so reopening the popup highlights
                // the new choice.
                sharedPreferencesUtils.saveFontSize(newFontSize).apply();
                // Position 3 gets its own wording; every other size is named in the message, so
                // position 0 shows 当前小字号！.
                if (newFontSize == "特大") {
                    ToastUtil.showToast(activity,"当前超大字号！",1000);
                } else {
                    ToastUtil.showToast(activity,"当前"+ newFontSize+"字号！",1000);
                }
                // Runs the changeSize function of the loaded page with the value Utils.getFontSize
                // returns for the size name. The page must define changeSize for the text to
                // resize.
                mWebView.loadUrl("javascript:changeSize('" + Utils.getFontSize(newFontSize) + "')");
            }
        });
        // Focusable plus outside-touchable lets the popup take key input and close when the user
        // touches outside it or presses back.
        fontDialog.setFocusable(true);
        fontDialog.setOutsideTouchable(true);

    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered in changeFont, so other ids pass through with no
        // effect.
        int id = v.getId();
        if(id == R.id.text_cancle) {
            fontDialog.dismiss();
        }
    }
}
