/*
 * Fetches the ad description with a GET and keeps a stored copy in sync on a background thread. A
 * shown ad is saved as a new row when no stored copy was passed in, or merged into that copy
 * otherwise. A hidden ad clears every stored SQLADResponse row. The image is downloaded and kept
 * as a string from BitmapUtils only when there is no stored copy or the image URL has changed.
 */
package com.bribevan.qiaob.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;

import com.bribevan.qiaob.base.BaseCallBack;
import com.bribevan.qiaob.base.BaseNetWork;
import com.bribevan.qiaob.response.SQLADResponse;
import com.bribevan.qiaob.utils.BitmapUtils;
import com.bribevan.qiaob.utils.Httputils;
import com.lidroid.xutils.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.litepal.crud.DataSupport;

public class GetADPhotoNetWork extends BaseNetWork {
    /**
     * Stored ad supplied by the caller, or null when none exists; it decides between saving a new
     * row and updating this one.
     */
    private final SQLADResponse oldAdData;

    public GetADPhotoNetWork(Context context,@Nullable SQLADResponse oldAdData) {
        super(context);
        this.oldAdData = oldAdData;

    }

    @Override
    protected void initParams() {
    }

    @Override
    public void requestNetWork() {
        // Sends the params field inherited from BaseNetWork, which initParams here leaves
        // untouched.
        Httputils.HttpGet(params,"http://www.portal.example/ad2008/38.html",new BaseCallBack<SQLADResponse>(context,false) {
            @Override
            protected void onSuccess(final SQLADResponse sqladResponse) {
                // A separate thread is needed because loadImageSync blocks until the image is
                // downloaded and decoded.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        // The literal comes first, so a null isShow, or any value other than
                        // exactly "true", takes the delete branch.
                        if ("true".equals(sqladResponse.isShow))
                        {
                            if (oldAdData == null)
                            {
                                Bitmap bitmap = ImageLoader.getInstance().loadImageSync(sqladResponse.img_android2);
                                sqladResponse.bitmap = BitmapUtils.getBitmapString(bitmap);
                                sqladResponse.save();

                            }else {
                                // When the URL is unchanged, the stored bitmap string is kept and
                                // the download is skipped.
                                if (!oldAdData.img_android2.equals(sqladResponse.img_android2))
                                {
                                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(sqladResponse.img_android2);
                                    oldAdData.bitmap = BitmapUtils.getBitmapString(bitmap);
                                }
                                oldAdData.duration = sqladResponse.duration;
                                oldAdData.img_android2 = sqladResponse.img_android2;
                                oldAdData.title = sqladResponse.title;
                                oldAdData.url = sqladResponse.url;
                                // Writes the copied fields to the stored row whose id is 1.
                                oldAdData.update(1);

                            }
                        }else {
                            DataSupport.deleteAll(SQLADResponse.class);
                        }
                    }
                }.start();

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
            }
        });



    }

}
