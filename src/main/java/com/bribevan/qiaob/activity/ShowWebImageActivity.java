/*
 * Shows a full-screen, swipeable gallery of web images that starts at the tapped image. It can
 * also share the current image or all images, or download the current one. initVariables reads the
 * intent extras, trims the array and finds the start index. initView wires the buttons, pager and
 * page counter. The `position` field is kept in step with the pager and is read by onClick to pick
 * the image to share or download. Each page is a zoomable PhotoDraweeView loaded through Fresco,
 * and tapping a page closes the screen.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseFragmentActivity;
import com.bribevan.qiaob.utils.FileUtil;
import com.bribevan.qiaob.utils.PicDownloadUtils;
import com.bribevan.qiaob.widget.PhotoViewPager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.Arrays;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ShowWebImageActivity extends BaseFragmentActivity implements View.OnClickListener {
    private String[] images = null;
    private ImageView shareSinglePic;
    private ImageView shareAllPic;
    /**
     * Index of the shown image. It starts at the match for the "image" extra, or 0 if there is
     * none, and changes on every page selection.
     */
    private int position = 0;
    private boolean fromChat;
    private TextView showPager;
    private boolean showSharePic;
    private boolean hideDownLoad;

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        String image = intent.getStringExtra("image");
        showSharePic = intent.getBooleanExtra("showSharePic",false);
        hideDownLoad = intent.getBooleanExtra("hideDownLoad",false);
        images = intent.getStringArrayExtra("images");
        fromChat = intent.getBooleanExtra("fromChat",false);
        // A last entry containing "/ad" is cut off by copying all but the last element. The count
        // shown and the pages both use the shortened array.
        if (images[images.length-1].contains("/ad")) {
            images = Arrays.copyOf(images,images.length-1);
        }
        // Example: images [a, b, c/ad] and image "b" become [a, b] with position 1, so the counter
        // reads "2/2". With no match, position stays 0.
        for (int i = 0; i < images.length; i++) {
            if (image.equals(images[i])) {
                position = i;
                break;
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.show_webimage);
        shareSinglePic= (ImageView) findViewById(R.id.iv_share_single_pic);
        shareAllPic= (ImageView) findViewById(R.id.iv_share_all_pic);
        shareSinglePic.setOnClickListener(this);
        shareAllPic.setOnClickListener(this);
        // Both share buttons are hidden unless the showSharePic extra is true.
        if(!showSharePic){
            shareSinglePic.setVisibility(View.GONE);
            shareAllPic.setVisibility(View.GONE);
        }
        // The download button is made visible and given the click listener only when hideDownLoad
        // is false. That is why onClick's final branch can treat any other view as download.
        if(!hideDownLoad){
            ImageButton downLoad = (ImageButton) findViewById(R.id.downLoadBtn);
            downLoad.setVisibility(View.VISIBLE);
            downLoad.setOnClickListener(this);
        }
        showPager = (TextView) findViewById(R.id.showPager);
        // Chat callers get no page counter. Otherwise it shows the 1-based index over the total.
        if(fromChat){
            showPager.setVisibility(View.INVISIBLE);
        }else {
            showPager.setText((position+1)+"/"+images.length);
        }
        PhotoViewPager imgPager = (PhotoViewPager) findViewById(R.id.imgPager);
        imgPager.setAdapter(new ImagePagerAdapter(images));
        imgPager.setCurrentItem(position);
        imgPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The back gesture is enabled only on the first page and switched off on all
                // others.
                if (position == 0){
                    setNeedBackGesture(true);
                }else{
                    setNeedBackGesture(false);
                }
                // Qualified with the outer class because the parameter shadows the field, and
                // onClick reads the field.
                ShowWebImageActivity.this.position = position;
                showPager.setText((position + 1) + "/" + images.length);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void loadData() {
        // Applies the same first-page rule for the start index, because onPageSelected does not
        // fire for the initial setCurrentItem.
        if (position == 0){
            setNeedBackGesture(true);
        }else{
            setNeedBackGesture(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The two share actions require login. Sharing all passes the whole trimmed array, and
        // sharing one passes only the current image.
        if (v == shareAllPic) {
            if(App.isLogin()){
                SendPicToQYQActivity.startActivity(this,images);
            }else{
                LoginActivity.start(this);
            }
        } else if (v == shareSinglePic) {
            if (App.isLogin()) {
                SendPicToQYQActivity.startActivity(this, new String[]{images[position]});
            } else {
                LoginActivity.start(this);
            }
        }  else {
            // Download branch. The file name is everything after the last '/', so ".../img/p1.jpg"
            // is saved as "p1.jpg" in the path FileUtil returns for "download".
            String url = images[position];
            PicDownloadUtils.download(this, url,FileUtil.getFilePath(false,"download")+url.substring(url.lastIndexOf("/")+1));
        }
    }

    /**
     * Each page is the inflated view itself, which is why isViewFromObject compares the page view
     * with the returned object directly.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private String[] images;
        private LayoutInflater inflater;

        ImagePagerAdapter(String[] images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images != null ? images.length : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_webimage, view, false);
            PhotoDraweeView imageView = (PhotoDraweeView) imageLayout.findViewById(R.id.image);
            String url = images[position];
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                // Passing the old controller lets Fresco reuse it for the view. Auto-play starts
                // animated images such as GIFs.
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .setOldController(imageView.getController());
                builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        // Once loaded, the image's real size goes to the zoom view so its scaling
                        // matches the picture. With no image info the view is left as is.
                        if (imageInfo == null) {
                            return;
                        }
                        imageView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                });
                // An empty URL sets no controller, so that page stays blank but can still be
                // tapped.
                imageView.setController(builder.build());
            }
            imageView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    // A tap anywhere on the image leaves the screen, the same as pressing back.
                    onBackPressed();
                }
            });
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Returning null means the adapter keeps no state across restoration.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
