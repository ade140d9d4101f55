/*
 * Lets the user draw coloured strokes over a screenshot, then save or share the result. The image
 * comes from a file path in the launching intent, or else from static bitmaps held by Constants or
 * UmengShareBoard. It is loaded once, after the first layout pass, so that the view's real height
 * can drive the scaling. The colour buttons set the stroke colour and swap their own icons, and
 * the undo button removes the last stroke; its icon follows the paint callbacks from
 * PaintableImageView. Save and share both go through SnapShotUtils.savePic, and share then opens a
 * share dialog on the saved path.
 */
package com.bribevan.qiaob.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.Constants;
import com.bribevan.qiaob.utils.SnapShotUtils;
import com.bribevan.qiaob.widget.PaintableImageView;
import com.bribevan.qiaob.widget.UmengShareBoard;
import com.bribevan.qiaob.widget.UmengShareDialog;
import com.umeng.socialize.UMShareAPI;

public class SnapShotEditActivity extends FragmentActivity implements View.OnClickListener, PaintableImageView.OnPaintDrawed {

    private ImageView redButton, yellowButton, blueButton;
    private PaintableImageView imageView;
    private ImageView shareButton;
    private ImageView cancleButton;
    private String sysScrShotPath;

    /**
     * Static launcher. The path may be null or empty, in which case autoFitImageView falls back to
     * the static bitmaps instead of a file.
     */
    public static void startActivty(Activity activity, String sysScrShotPath){
        Intent intent = new Intent(activity, SnapShotEditActivity.class);
        intent.putExtra("sysScrShotPath", sysScrShotPath);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snap_shot_layout);
        // This is null when the extra was not supplied; the TextUtils.isEmpty check in
        // autoFitImageView covers both null and "".
        sysScrShotPath = getIntent().getStringExtra("sysScrShotPath");
       redButton = (ImageView) findViewById(R.id.sscp_red_color);
       yellowButton = (ImageView) findViewById(R.id.sscp_yellow_color);
       blueButton = (ImageView) findViewById(R.id.sscp_blue_color);
       cancleButton = (ImageView) findViewById(R.id.iv_cancle);

       cancleButton.setOnClickListener(this);
       redButton.setOnClickListener(this);
       yellowButton.setOnClickListener(this);
       blueButton.setOnClickListener(this);
       findViewById(R.id.iv_save).setOnClickListener(this);
       findViewById(R.id.iv_left).setOnClickListener(this);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("划重点");
        shareButton = (ImageView) findViewById(R.id.iv_share);shareButton.setOnClickListener(this);
       imageView = (PaintableImageView) findViewById(R.id.image_view);
        // Registers this activity so that onPaintDrawedImpl and onPaintClear can switch the undo
        // icon between its active and inactive drawables.
        imageView.setmOnPaintDrawed(this);

        // getHeight() is 0 until the view has been laid out, so loading waits for a global layout
        // callback, where the height is valid for scaling the bitmap.
        ViewTreeObserver vto = imageView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoFitImageView();
                // The listener removes itself so the image is loaded only once. Otherwise the
                // setLayoutParams/requestLayout in autoFitImageView would cause another layout
                // pass and another load, after the static bitmaps have already been cleared.
                ViewTreeObserver obs = imageView.getViewTreeObserver();
                // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older devices need
                // the earlier method name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeOnGlobalLayoutListener(this);
                } else {
                    obs.removeGlobalOnLayoutListener(this);
                }
            }
        });

    }

    /**
     * 适配ImageView
     */
    private void autoFitImageView(){
        // Sources are tried in order: the file path, then the pair
        // Constants.videoBitmap/detailBitmap combined by newBitmap, then UmengShareBoard.bitmap.
        // Each one is scaled against parentHeight.
        Bitmap bitmap = null;
        int parentHeight  = imageView.getHeight();
        if(!TextUtils.isEmpty(sysScrShotPath)){
            bitmap = SnapShotUtils.getCompressedBitmap(this,sysScrShotPath,parentHeight);
        }else if(Constants.videoBitmap != null && Constants.detailBitmap !=null){
            bitmap = SnapShotUtils.newBitmap(Constants.videoBitmap,Constants.detailBitmap);
            bitmap = SnapShotUtils.getCompressedBitmap(bitmap,parentHeight);
            // The static bitmaps are cleared once used, so a later opening of this screen does not
            // show a stale image.
            Constants.videoBitmap = null;
            Constants.detailBitmap = null;
        }else{
            bitmap = SnapShotUtils.getCompressedBitmap(UmengShareBoard.bitmap,parentHeight);
            UmengShareBoard.bitmap = null;
        }
        // The view is resized to exactly the scaled bitmap's width and height and centred. When no
        // bitmap was produced, the view keeps its layout and gets no image.
        if(bitmap != null){
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
            layoutParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
            imageView.setImageBitmap(bitmap);
        }
        // The scale-in animation is attached whether or not a bitmap was loaded.
        imageView.setAnimation(AnimationUtils.loadAnimation(this,R.anim.scale_in));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle:
                // The iv_cancle button acts as undo, removing the most recent stroke.
                imageView.withDrawLastLine();
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_save:
                SnapShotUtils.savePic(false,sysScrShotPath,imageView,SnapShotEditActivity.this);
                break;
            case R.id.iv_share:
                // Share saves first with the flag set to true and passes the returned path to the
                // dialog. All other dialog arguments are empty strings apart from "tj".
                String imagePath = SnapShotUtils.savePic(true,sysScrShotPath,imageView,SnapShotEditActivity.this);
                UmengShareDialog dialog=new UmengShareDialog(this,"","",imagePath,"","","","","tj");
                dialog.getUmengShareBoard().setSharePic(true);
                dialog.show();
                break;
            case R.id.sscp_red_color:
                // Each colour button both highlights its own icon and sets the stroke colour. Only
                // red, yellow and blue are offered.
                setChoosedColorDrawable(R.id.sscp_red_color);
                imageView.setLineColor(Color.RED);
                break;
            case R.id.sscp_yellow_color:
                setChoosedColorDrawable(R.id.sscp_yellow_color);
                imageView.setLineColor(Color.YELLOW);
                break;
            case R.id.sscp_blue_color:
                setChoosedColorDrawable(R.id.sscp_blue_color);
                imageView.setLineColor(Color.BLUE);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share SDK receives the outcome of the share
        // screen it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置选中颜色的图标
     */
    private void setChoosedColorDrawable(int id){
        // Exactly one of the three icons gets its chosen drawable and the other two get the
        // unchosen one. Any other id leaves all three unchanged.
        switch (id) {
            case R.id.sscp_red_color:
                redButton.setImageResource(R.drawable.snap_shot_red_choosed);
                yellowButton.setImageResource(R.drawable.snap_shot_yellow_no_choosed);
                blueButton.setImageResource(R.drawable.snap_shot_blue_no_choosed);
                break;
            case R.id.sscp_yellow_color:
                redButton.setImageResource(R.drawable.snap_shot_red_no_choosed);
                yellowButton.setImageResource(R.drawable.snap_shot_yellow_choosed);
                blueButton.setImageResource(R.drawable.snap_shot_blue_no_choosed);
                break;
            case R.id.sscp_blue_color:
                redButton.setImageResource(R.drawable.snap_shot_red_no_choosed);
                yellowButton.setImageResource(R.drawable.snap_shot_yellow_no_choosed);
                blueButton.setImageResource(R.drawable.snap_shot_blue_choose);
                break;
        }
    }

    @Override
    public void onPaintDrawedImpl() {
        cancleButton.setImageResource(R.drawable.snap_shot_cancle);
    }

    @Override
    public void onPaintClear() {
        cancleButton.setImageResource(R.drawable.snap_shot_not_cancle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
