/*
 * A first-use overlay with two pages: the first tap switches from page one to page two, and the
 * tap on page two hides the widget and, when isMainActivity is true, stores isFirstOpen=false in
 * the "is_first_open" preferences. Callers set the images with setMaskPicOne and setMaskPicTwo and
 * choose one or two pages with setMaskCount; setIsMainActivity(false) must come before the last
 * tap to skip the preference write.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bribevan.qiaob.R;

/**
* 首次进入APP 蒙层 提示
*/
public class MaskingWidget extends FrameLayout {
    private Context mContext;
    private RelativeLayout maskOne;
    private RelativeLayout maskTwo;
    private ImageView maskPicOne;
    private ImageView maskPicTwo;
    /**
     * Defaults to true, so the preference is written unless a caller turns this off.
     */
    private boolean isMainActivity =true;

    public MaskingWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext =context;
        initMaskLayout();

    }

    public MaskingWidget(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaskingWidget (Context context) {
        this(context,null);
    }

    private void initMaskLayout(){
        // Inflating with attachToRoot true adds the layout as a child of this widget and returns
        // this widget, so the lookups below search its children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_masking_layout,this,true);
        maskOne =(RelativeLayout)view.findViewById(R.id.masking_one);
        maskTwo =(RelativeLayout)view.findViewById(R.id.masking_two);
        maskPicOne =(ImageView)view.findViewById(R.id.masking_pic_one);
        maskPicTwo =(ImageView)view.findViewById(R.id.masking_pic_two);

        maskOne.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                maskOne.setVisibility(GONE);
                maskTwo.setVisibility(VISIBLE);
            }
        });

        maskTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MaskingWidget.this.setVisibility(GONE);
                if( isMainActivity) {
                    SharedPreferences preferences = mContext.getSharedPreferences("is_first_open", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // commit writes the change synchronously, on the thread running the click.
                    editor.putBoolean("isFirstOpen", false); //false 不是第一次打开
                    editor.commit();
                }
            }
        });

    }

    /**
     * @param res
     * 设置蒙层图片
     */
    public void setMaskPicOne(int res){

        // res must be a drawable resource id.
        maskPicOne.setImageDrawable(mContext.getResources().getDrawable(res));
    }

    public void setMaskPicTwo(int res){

        maskPicTwo.setImageDrawable(mContext.getResources().getDrawable(res));
    }

    /**
     * @param count
     * 设置蒙层页数
     */
    public void setMaskCount(int count){

        // A count of 1 shows only page two, so one tap dismisses; any other value starts at page
        // one.
        if(count == 1){
            maskOne.setVisibility(GONE);
            maskTwo.setVisibility(VISIBLE);
        }else{
            maskOne.setVisibility(VISIBLE);
            maskTwo.setVisibility(GONE);
        }
    }

    public void setIsMainActivity (boolean isMainActivity){
        this.isMainActivity = isMainActivity;
    }
}
