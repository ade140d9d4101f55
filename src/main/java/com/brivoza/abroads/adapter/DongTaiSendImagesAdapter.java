/*
 * Backs the photo grid used when composing a post. In normal mode a trailing extra cell shows an
 * add icon and runs takePhotoListener, and each photo cell has a delete button that removes the
 * photo from the shared data list and refreshes the grid. In share mode only the photos appear,
 * loaded straight from their URLs; otherwise each entry is a local path turned into a URI through
 * FileUtil.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.FileUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DongTaiSendImagesAdapter extends MyBaseAdapter {
    /**
     * Resource for the add cell: icon_qy_fb_photo while the list is empty, icon_qy_add_photo once
     * setData supplies photos.
     */
    private int addDrawable;
    private View.OnClickListener takePhotoListener;
    private boolean isSharePic;
    public DongTaiSendImagesAdapter(Context context, boolean isSharePic, FragmentManager manager, View.OnClickListener takePhotoListener) {
        super(context, manager);
        this.takePhotoListener = takePhotoListener;
        addDrawable = R.drawable.icon_qy_fb_photo;
        // Cells are square at a quarter-and-a-bit of the screen width; e.g. 1080 / 4.5 = 240 px.
        params = new AbsListView.LayoutParams( (int) (App.screenWidth/4.5), (int) (App.screenWidth/4.5));
        this.isSharePic = isSharePic;
    }

    @Override
    public int getCount() {
        if (!isSharePic) {
            // The extra slot is the add cell, so a null list still shows one add cell; in share
            // mode a null list shows nothing.
            return data == null ? 1 : data.size() + 1;
        } else {
            return data == null ? 0 : data.size();
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        view = View.inflate(context, R.layout.im_senddongtai_img_item, null);
        view.setLayoutParams(params);
        ImageView imageView = (ImageView)view.findViewById(R.id.isii_img);
        ImageView deleteImg = (ImageView)view.findViewById(R.id.isii_delete);
        if (!isSharePic){
            // Only in normal mode is the last position the add cell; every earlier position maps
            // directly to data.
            if(position == getCount()-1){
                deleteImg.setVisibility(View.GONE);
                imageView.setImageResource(addDrawable);
                if(null!=takePhotoListener){
                    imageView.setOnClickListener(takePhotoListener);
                }
            }else{
                showPhoto(position,imageView,deleteImg);
            }
        } else {
            showPhoto(position, imageView, deleteImg);
        }

        return view;
    }

    private void showPhoto(final int position, ImageView imageView, ImageView deleteImg){
        deleteImg.setVisibility(View.VISIBLE);
        final String url = (String)data.get(position);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // List.remove(Object) removes the first entry equal to this URL, so with
                 // duplicate paths it can drop an earlier copy rather than this position. The list
                 // is the same object given to setData, so the caller's list shrinks too.
                 data.remove(url);
                // Once the last photo is deleted the add cell goes back to the empty-state icon.
                if(data.size() ==0){
                    addDrawable = R.drawable.icon_qy_fb_photo;
                }
                notifyDataSetChanged();

            }
        });
        if (isSharePic){
            ImageLoader.getInstance().displayImage(url,imageView,App.getInstance().options);
        } else {
            ImageLoader.getInstance().displayImage(FileUtil.pathToUri(context, url).toString(),imageView,App.getInstance().options);
        }
    }

    @Override
    public void setData(List data) {
        // Picks the add-cell icon from whether any photos are present; a null or empty list gives
        // the empty-state icon.
        super.setData(data);
        if(data!=null && data.size()>0){
            addDrawable = R.drawable.icon_qy_add_photo;
        }else{
            addDrawable = R.drawable.icon_qy_fb_photo;
        }
    }
}
