/*
 * Builds a title bar with an icon and a text view on each of the left, center and right, inflated
 * into this layout from view_title_bar. Display flags, texts, icon ids and color resource ids are
 * gathered first, from XML attributes or field defaults. initView then makes the flagged views
 * visible and fills them. It never hides a view, so unflagged parts keep the visibility the layout
 * gives them. After construction the setters change views directly, while most visibility setters
 * only record a flag that later calls consult.
 */
package com.bribevan.qiaob.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bribevan.qiaob.R;

public class TitleBar extends ConstraintLayout {
    private ImageView mLeftIv;
    private ImageView mRightIv;
    private ImageView mCenterIv;
    private TextView mLeftTv;
    private TextView mRightTv;
    private TextView mCenterTv;
    private Context mContext;

    /**
     * These defaults matter only for the one-argument constructor; the attribute constructors
     * overwrite every flag, with false when an attribute is absent.
     */
    private boolean leftIconIsShow = false;
    private boolean rightIconIsShow = false;

    private boolean leftTextIsShow = true;
    private boolean rightTextIsShow = true;
    private boolean centerIconIsShow = true;
    private boolean centerTextIsShow = false;

    /**
     * Color resource ids, where 0 means unset; initView resolves them to colors.
     */
    private int leftTextColor;
    private int rightTextColor;
    private int centerTextColor;
    private int backColor;

    private String leftText;
    private String centerText;
    private String rightText;

    /**
     * Drawable resource ids; 0 means none, and initView then leaves the view's image as the layout
     * set it.
     */
    private int leftIconSrc;
    private int rightIconSrc;
    private int centerIconSrc;

    public ImageView getLeftIv() {
        return mLeftIv;
    }

    public ImageView getRightIv() {
        return mRightIv;
    }

    public ImageView getCenterIv() {
        return mCenterIv;
    }

    /**
     * Reads no attributes, so the field defaults apply: left and right text and the center icon
     * are shown, and the other parts are not.
     */
    public TitleBar(Context context) {
        super( context );
        init( context );
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super( context, attrs );
        // Attributes are read by their position in the generated R.styleable.TitleBar array, so
        // each number must match that attribute's index. The three-argument constructor repeats
        // the same table, and both must change together. Missing booleans read as false, missing
        // ids as 0 and missing strings as null.
        TypedArray typedArray = context.obtainStyledAttributes( attrs, R.styleable.TitleBar );
        leftTextColor = typedArray.getResourceId( 8, 0 );
        rightTextColor = typedArray.getResourceId( 13, 0 );
        centerTextColor = typedArray.getResourceId( 3, 0 );
        backColor = typedArray.getResourceId( 15, 0 );
        leftIconIsShow = typedArray.getBoolean( 5, false );
        rightIconIsShow = typedArray.getBoolean( 10, false );
        leftTextIsShow = typedArray.getBoolean( 9, false );
        rightTextIsShow = typedArray.getBoolean( 14, false );
        centerIconIsShow = typedArray.getBoolean( 0, false );
        centerTextIsShow = typedArray.getBoolean( 4, false );
        leftText = typedArray.getString( 7 );
        centerText = typedArray.getString( 2 );
        rightText = typedArray.getString( 12 );
        leftIconSrc = typedArray.getResourceId( 6, 0 );
        rightIconSrc = typedArray.getResourceId( 11, 0 );
        centerIconSrc = typedArray.getResourceId( 1, 0 );
        // Recycled before init, which reads only the fields copied above.
        typedArray.recycle();
        init( context );
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
        // Same index table as the two-argument constructor.
        TypedArray typedArray = context.obtainStyledAttributes( attrs, R.styleable.TitleBar );
        leftTextColor = typedArray.getResourceId( 8, 0 );
        rightTextColor = typedArray.getResourceId( 13, 0 );
        centerTextColor = typedArray.getResourceId( 3, 0 );
        backColor = typedArray.getResourceId( 15, 0 );
        leftIconIsShow = typedArray.getBoolean( 5, false );
        rightIconIsShow = typedArray.getBoolean( 10, false );
        leftTextIsShow = typedArray.getBoolean( 9, false );
        rightTextIsShow = typedArray.getBoolean( 14, false );
        centerIconIsShow = typedArray.getBoolean( 0, false );
        centerTextIsShow = typedArray.getBoolean( 4, false );
        leftText = typedArray.getString( 7 );
        centerText = typedArray.getString( 2 );
        rightText = typedArray.getString( 12 );
        leftIconSrc = typedArray.getResourceId( 6, 0 );
        rightIconSrc = typedArray.getResourceId( 11, 0 );
        centerIconSrc = typedArray.getResourceId( 1, 0 );
        typedArray.recycle();
        init( context );
    }

    /**
     * Takes a resolved color value, unlike the XML path, which stores a resource id and resolves
     * it in initView.
     */
    public void setLeftTextColor(int leftTextColor) {
        this.mLeftTv.setTextColor( leftTextColor );
    }

    public void setRightTextColor(int rightTextColor) {
        this.mRightTv.setTextColor( rightTextColor );
    }

    public void setCenterTextColor(int centerTextColor) {
        this.mCenterTv.setTextColor( centerTextColor );
    }

    public void setBackColor(int backColor) {
        setBackgroundColor( backColor );
    }

    /**
     * Only records the flag and leaves visibility untouched; setLeftIconSrc and
     * setOnLeftClickListener read it later.
     */
    public void setLeftIconIsShow(boolean leftIconIsShow) {
        this.leftIconIsShow = leftIconIsShow;
    }

    /**
     * The one visibility setter that applies at once: it shows the right icon with its stored
     * image, or removes it from layout with GONE.
     */
    public void setRightIconIsShow(boolean rightIconIsShow) {
        this.rightIconIsShow = rightIconIsShow;
        if (rightIconIsShow) {
            mRightIv.setVisibility( VISIBLE );
            if (rightIconSrc != 0) {
                mRightIv.setImageResource( rightIconSrc );
            }
        } else {
            mRightIv.setVisibility( GONE );
        }
    }

    public void setLeftTextIsShow(boolean leftTextIsShow) {
        this.leftTextIsShow = leftTextIsShow;
    }

    public void setRightTextIsShow(boolean rightTextIsShow) {
        this.rightTextIsShow = rightTextIsShow;
    }

    public void setCenterIconIsShow(boolean centerIconIsShow) {
        this.centerIconIsShow = centerIconIsShow;
    }

    public void setCenterTextIsShow(boolean centerTextIsShow) {
        this.centerTextIsShow = centerTextIsShow;
    }

    public void setLeftText(String text) {
        this.leftText = text;
        mLeftTv.setText( text );
    }

    public void setCenterText(String text) {
        this.centerText = text;
        mCenterTv.setText( text );
    }

    public void setRightText(String text) {
        this.rightText = text;
        mRightTv.setText( text );
    }

    /**
     * Shows the left icon only if its flag is already set; otherwise the image changes but
     * visibility stays as it was.
     */
    public void setLeftIconSrc(@DrawableRes int leftIconSrc) {
        this.leftIconSrc = leftIconSrc;
        mLeftIv.setImageResource( leftIconSrc );
        if (leftIconIsShow)
            mLeftIv.setVisibility( VISIBLE );
    }

    /**
     * Unlike the left setter, this does not touch visibility.
     */
    public void setRightIconSrc(@DrawableRes int rightIconSrc) {
        this.rightIconSrc = rightIconSrc;
        mRightIv.setImageResource( rightIconSrc );
    }

    public void setCenterIconSrc(@DrawableRes int centerIconSrc) {
        this.centerIconSrc = centerIconSrc;
        mCenterIv.setImageResource( centerIconSrc );
    }


    private void init(Context context) {
        mContext = context;
        initView( context );
    }

    /**
     * With attachToRoot true the layout's views are added to this TitleBar, so the lookups below
     * search its own children.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from( context ).inflate( R.layout.view_title_bar, this, true );
        mLeftIv = view.findViewById( R.id.iv_left );
        mRightIv = view.findViewById( R.id.iv_right );
        mCenterIv = view.findViewById( R.id.iv_center );
        mLeftTv = view.findViewById( R.id.tv_left );
        mRightTv = view.findViewById( R.id.tv_right );
        mCenterTv = view.findViewById( R.id.tv_center );

        // An icon that is flagged but has id 0 becomes visible with the layout's own image.
        if (leftIconIsShow) {
            mLeftIv.setVisibility( VISIBLE );

            if (leftIconSrc != 0) {
                mLeftIv.setImageResource( leftIconSrc );
            }
        }
        if (rightIconIsShow) {
            mRightIv.setVisibility( VISIBLE );
            if (rightIconSrc != 0) {
                mRightIv.setImageResource( rightIconSrc );
            }
        }
        if (centerIconIsShow) {
            mCenterIv.setVisibility( VISIBLE );
            if (centerIconSrc != 0) {
                mCenterIv.setImageResource( centerIconSrc );
            }
        }

        // The text is set even when null, which a TextView shows as empty.
        if (leftTextIsShow) {
            mLeftTv.setVisibility( VISIBLE );
            mLeftTv.setText( leftText );
            // Resolves the stored color resource id; with 0 the layout's color stays.
            if (leftTextColor != 0)
                mLeftTv.setTextColor( getResources().getColor( leftTextColor ) );
        }
        if (rightTextIsShow) {
            mRightTv.setVisibility( VISIBLE );
            mRightTv.setText( rightText );
            if (rightTextColor != 0)
                mRightTv.setTextColor( getResources().getColor( rightTextColor ) );

        }
        if (centerTextIsShow) {
            mCenterTv.setVisibility( VISIBLE );
            mCenterTv.setText( centerText );
            if (centerTextColor != 0)
                mCenterTv.setTextColor( getResources().getColor( centerTextColor ) );
        }
    }


    /**
     * Attaches only to the parts whose flags are true at call time, so set the show flags first; a
     * part flagged later gets no listener.
     */
    public void setOnLeftClickListener(OnClickListener onLeftOnclickListener) {
        if (leftIconIsShow) {
            mLeftIv.setOnClickListener( onLeftOnclickListener );
        }
        if (leftTextIsShow) {
            mLeftTv.setOnClickListener( onLeftOnclickListener );
        }
    }

    /**
     * Same rule as the left side, using the right-side flags.
     */
    public void setOnRightClickListener(OnClickListener onRightOnclickListener) {
        if (rightIconIsShow) {
            mRightIv.setOnClickListener( onRightOnclickListener );
        }
        if (rightTextIsShow) {
            mRightTv.setOnClickListener( onRightOnclickListener );
        }
    }

    public void setLeftImageUrl(String url) {
        setImage( url, mLeftIv );
    }

    public void setRightImageUrl(String url) {
        setImage( url, mRightIv );
    }

    public void setCenterImageUrl(String url) {
        setImage( url, mCenterIv );
    }

    private void setImage(String url, ImageView mLeftIv) {
    }


}
