/*
 * Uploads one image for the publish screens and reports the result to an optional listener. The
 * caller sets the UploadImgEntity, and optionally the image view and the layout and map pair
 * through the chaining setters, then calls executeUpload. executeUpload compresses the entity's
 * file path, or its bitmap when the path is empty, and posts the file with HttpUtils.uploadPic. It
 * then parses the photo out of the reply's res string and deletes the compressed file. When the
 * activity is an EditNewsActivity, the returned URL is also written to the image view and stored
 * in the map under the layout.
 */
package com.bribevan.qiaob.utils;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bribevan.qiaob.activity.EditNewsActivity;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.bribevan.qiaob.widget.DataImageView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Map;

public class UploadPublishPics {

    /**
     * Receives the uploaded URL, but only when the activity is an EditNewsActivity.
     */
    private DataImageView imageView;
    /**
     * Passed back to the listener as obj, so the caller can tell which image finished.
     */
    protected RelativeLayout relativeLayout;
    /**
     * Caller's map, keyed by the layout, that receives the uploaded URL.
     */
    private Map<View, String> imgLoaclPathMap;
    private Activity activity;
    protected OnFileUploadInterface onFileUploadInterface;



    public void setOnFileUploadInterface(OnFileUploadInterface onFileUploadInterface) {
        this.onFileUploadInterface = onFileUploadInterface;
    }

    public UploadPublishPics(Activity activity) {
        this.activity = activity;
    }

    private UploadImgEntity uploadImgEntity;

    public void setUploadImgEntity(UploadImgEntity uploadImgEntity) {
        this.uploadImgEntity = uploadImgEntity;
    }

    public UploadPublishPics setImgInfo(DataImageView simSmallImgView) {
        imageView = simSmallImgView;
        return this;
    }

    public UploadPublishPics setHashMap(RelativeLayout imageLayout, Map<View, String> localHashMap) {
        imgLoaclPathMap = localHashMap;
        relativeLayout = imageLayout;
        return this;
    }

    /**
     * uploadImgEntity has to be set before this call. The file path takes priority over the
     * bitmap.
     */
    public void executeUpload() {
        File file = null;
        if (StringUtils.isNotEmpty(uploadImgEntity.getFilePath())) {
            file = CompressImgUtils.compressImage(uploadImgEntity.getFilePath());
        } else {
            //压缩文件
            file = CompressImgUtils.compressImage(uploadImgEntity.getBitmap());
        }

        // When compression fails, the method ends here without calling the listener.
        if (file == null) return;

        uploadImgEntity.setImgFile(file);
        final File finalFile = file;
        HttpUtils.uploadPic(uploadImgEntity, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // When the response or its body is null, neither listener method runs.
                if (response != null && response.body() != null) {
                    try {
                        // The reply's res field holds the photo as a JSON string, so the body is
                        // parsed twice.
                        final QYQPhotoBean bean = JSON.parseObject(JSON.parseObject(response.body(), QYQPhotoBean.class).res,
                                QYQPhotoBean.class);
                        if (activity instanceof EditNewsActivity) {
                            imageView.setAbsolutePath(bean.img);
                            if (imgLoaclPathMap != null) {
                                imgLoaclPathMap.put(relativeLayout, bean.img);
                            }
                        }
                        // A null bean is reported as a failure with no message.
                        if (onFileUploadInterface != null && bean != null) {
                            onFileUploadInterface.onFileUploadSuccess(relativeLayout, bean);
                        } else if (onFileUploadInterface != null) {
                            onFileUploadInterface.onFileUploadFailure(relativeLayout, null);
                        }

                        //删除本地文件
                        if (finalFile.exists()) finalFile.delete();

                    } catch (Exception e) {
                        // Any exception raised while parsing or in the calls above lands here: the
                        // file is deleted and a failure is reported.
                        LogUtil.e("UploadPicsUtils 中解析异常");
                        if (finalFile.exists()) finalFile.delete();
                        if (onFileUploadInterface != null) {
                            onFileUploadInterface.onFileUploadFailure(relativeLayout, null);
                        }
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                if (finalFile.exists()) finalFile.delete();

                if (onFileUploadInterface != null) {
                    onFileUploadInterface.onFileUploadFailure(relativeLayout, null);
                }
            }
        });
    }

    public interface OnFileUploadInterface {
        /**
         * 上传成功的回调
         *
         * @param obj
         * @param bean
         */
        void onFileUploadSuccess(Object obj, QYQPhotoBean bean);

        /**
         * 上传失败的回调
         *
         * @param obj
         */
        void onFileUploadFailure(Object obj, String msg);
    }
}
