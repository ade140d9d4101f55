/*
 * Shows a post's pictures as a three-column grid of square cells. setData keeps the full-size URLs
 * in imagesArray and hands the thumbnail list to the base adapter, so cells load thumbnails. A
 * click on a cell opens the gallery over the full-size array.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class DongTaiImagesAdapter extends MyBaseAdapter {
    private String[] imagesArray;
    public DongTaiImagesAdapter(Context context, FragmentManager manager,int otherWidth) {
        super(context, manager);

        // The cell side is the screen width minus otherWidth dp and 4 dp of gaps, split three
        // ways; e.g. a 1080 px screen at density 3 with otherWidth 20 gives (1080 - 60 - 12) / 3 =
        // 336 px.
        int widthPx = (App.screenWidth - Utils.dip2px(context,otherWidth)- Utils.dip2px(context, 4))/3;
        params = new AbsListView.LayoutParams(widthPx, widthPx);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new ImageView is built on every call, so the recycled view passed in is never
            // reused.
            view = new ImageView(context);
            view.setLayoutParams(params);
            ImageView imageView = (ImageView)view;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A cell with a null or empty URL stays blank and gets no click listener.
            if (!TextUtils.isEmpty((String) data.get(position))) {
                ImageLoader.getInstance().displayImage((String) data.get(position), imageView,App.getInstance().optionsCircle);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imagesArray =  replaceNull(imagesArray);
                        int index = position;
                        // with four images, grid positions after the second are one ahead of the array index
                        if(imagesArray.length == 4 && position>1){
                            index = position -1;
                        }
                        ClickEventUtils.goToImageGallery(imagesArray[index],imagesArray,context,null,false);
                    }
                });
            }

        return view;
    }

    /**
     * Drops empty strings by joining the non-empty entries with ';' and splitting again; e.g.
     * ["a", "", "b"] becomes "a;b" and then ["a", "b"], and ["a", ""] becomes "a;", whose trailing
     * empty piece split discards.
     */
    private String[] replaceNull(String[] array){
        StringBuffer sb = new StringBuffer();
        for(int i = 0 ;i<array.length; i ++){
            if(!"".equals(array[i])){
                sb.append(array[i]);
                if(i!=array.length -1)
                    sb.append(";");
            }

        }
        return sb.toString().split(";");
    }
    /**
     * If imgUrls is null, imagesArray keeps its previous contents and imgCount stays 0. The
     * thumbnails are used only when their count matches the full-size count; otherwise the
     * full-size URLs are displayed instead.
     */
    public void setData(ArrayList<String> sltImgUrls, ArrayList<String> imgUrls){
        int imgCount = 0;
        if(imgUrls!=null) {
            imagesArray = new String[imgUrls.size()];
            for (int i = 0; i < imagesArray.length; i++) {
                imagesArray[i] = imgUrls.get(i);
            }
            imgCount = imgUrls.size();
        }

        if(sltImgUrls == null || sltImgUrls.size() != imgCount)
            sltImgUrls = imgUrls;

        super.setData(sltImgUrls);


    }
}
