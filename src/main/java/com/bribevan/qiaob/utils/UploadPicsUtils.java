/*
 * Lets the user pick images from the camera or from a gallery screen, collects their local paths
 * in mSelectedImage and, if the entity asks for it, uploads them. initChoosePicPop or
 * changeHeadBackImg starts either takePhotos, which has the camera write to a temp file under
 * request code 4, or ChoosePicActivity under request code 3. The host has to pass its activity
 * result to getBitMapForResult, which adds the paths, reports the local paths to the listener and
 * may start upLoadImgs. Each local file is compressed with Luban and posted with
 * HttpUtils.uploadPic. Every success or failure advances uploadIndex, and uploadImg turns false
 * when the count reaches the list size.
 */
package com.bribevan.qiaob.utils;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.brivoza.abroads.ui.popwindow.SelectPopupWindow;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ChoosePicActivity;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.http.HttpUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadPicsUtils {
    /**
     * Menu labels: click index 0 opens the camera, 1 opens the gallery, and 2 does nothing.
     */
    private final String[] ITEMS = {"拍照", "从手机相册选择", "取消"};
    /**
     * Text colour for each menu item, matched to ITEMS by index.
     */
    private final int[] COLOR_RES = {R.color.main_color, R.color.main_color, R.color.text_color};
    /**
     * Grows across picks unless the entity's isClear flag empties it, and upLoadImgs walks the
     * whole list on every run.
     */
    public ArrayList<String> mSelectedImage = new ArrayList<>();//最终选择的图片
    /**
     * Holds only the temp file path of the latest camera capture.
     */
    public ArrayList<String> takePicList = new ArrayList<>();
    private SelectPopupWindow selectPopupWindow;
    public ArrayList<String> originList;//根据原页面传递的参数 把原照片放入
    private Fragment fragment;
    private FragmentActivity activity;
    /**
     * Number of entries finished in the current upload run, whether uploaded, failed or skipped as
     * remote. It is reset before each pick and each run.
     */
    private int uploadIndex;
    /**
     * True while an upload run is in progress. The listener receives its negation as the
     * completion flag.
     */
    public boolean uploadImg;
    /**
     * Copied from the entity: whether images that come back from a pick are uploaded right away.
     */
    private boolean uploadNow;
    /**
     * Maps the progress ImageView to the URL of the last image uploaded into it.
     */
    public Map<View, String> urlMap = new HashMap<>();
    /**
     * One entity is shared by every upload, and its image file is replaced before each request.
     */
    private UploadImgEntity uploadImgEntity;
    private boolean isSinglePic;
    /**
     * Optional view that displays each uploaded image.
     */
    private ImageView progressImageView;
    private GetLocalOrInternetImgUrlImp getLocalOrInternetImgUrlImpl;


    public interface GetLocalOrInternetImgUrlImp {
        /**
         * @param isLocal    是否是本地文件路径(否则是网络图片上传结果)
         * @param isComplete 是否全部上传完成
         * @param imgPaths   isLocal为true时,返回的本地图片地址
         * @param bean       单个文件上传结果,上传失败时为null
         */
        void getLocalOrInternetImgUrl(boolean isLocal, boolean isComplete, List<String> imgPaths, QYQPhotoBean bean);
    }

    /**
     * Keeps both the fragment and its activity. Pickers are then started from the fragment, so its
     * result handler is the one that has to call getBitMapForResult.
     */
    public UploadPicsUtils(Fragment fragment, UploadImgEntity uploadImgEntity) {
        activity = fragment.getActivity();
        this.fragment = fragment;
        this.uploadImgEntity = uploadImgEntity;
        uploadNow = uploadImgEntity.isUploadNow();
        isSinglePic = uploadImgEntity.isSinglePic();
    }

    /**
     * Activity-only form: fragment stays null, so pickers and the camera are started from the
     * activity.
     */
    public UploadPicsUtils(FragmentActivity activity, UploadImgEntity uploadImgEntity) {
        this.activity = activity;
        this.uploadImgEntity = uploadImgEntity;
        uploadNow = uploadImgEntity.isUploadNow();
        isSinglePic = uploadImgEntity.isSinglePic();
    }

    public void setGetLocalOrInternetImgUrlImpl(GetLocalOrInternetImgUrlImp getLocalOrInternetImgUrlImp) {
        getLocalOrInternetImgUrlImpl = getLocalOrInternetImgUrlImp;
    }

    /**
     * Empties the current selection. The origin photos are merged back only when the gallery is
     * opened from the popup.
     */
    public void setOriginList(ArrayList<String> originList) {
        this.mSelectedImage.clear();
        this.originList = originList;
    }

    public void setProgressImageView(ImageView progressImageView) {
        this.progressImageView = progressImageView;
    }

    /**
     * The popup is built once and reused; later calls only show it again.
     */
    public void initChoosePicPop() {
        if (selectPopupWindow == null) {
            (selectPopupWindow = new SelectPopupWindow(activity, ITEMS, COLOR_RES, new SelectPopupWindow.OnSelectItemClick() {
                @Override
                public void onItemClick(int pos) {
                    // Resets the counter for the new pick, whichever item was chosen.
                    uploadIndex = 0;
                    if (pos == 0) {
                        takePhotos();
                    } else if (pos == 1) {
                        RxPermissions rxPermissions = new RxPermissions(activity);
                        // The gallery needs only the storage permission; if it is refused, nothing
                        // happens.
                        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        if (aBoolean) {
                                            if (uploadImgEntity.isClear())
                                                mSelectedImage.clear();
                                            if (fragment != null) {
                                                if (originList != null && originList.size() > 0) {
                                                    // The original photos are added after the optional
                                                    // clear, once each, even without isClear.
                                                    mSelectedImage.removeAll(originList);
                                                    mSelectedImage.addAll(originList);
                                                }
                                                // Request code 3 sends the result to the gallery
                                                // branch of getBitMapForResult.
                                                ChoosePicActivity.startActivity(fragment, isSinglePic, mSelectedImage, 3);
                                            } else {
                                                if (originList != null && originList.size() > 0) {
                                                    mSelectedImage.removeAll(originList);
                                                    mSelectedImage.addAll(originList);
                                                }
                                                ChoosePicActivity.startActivity(activity, isSinglePic, mSelectedImage, 3);
                                            }
                                        }
                                    }
                                });
                    }
                }
            })).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        selectPopupWindow.showAtBottom(activity);
    }

    /**
     * The same choice made without the popup; this path does not merge originList back into the
     * selection.
     */
    public void changeHeadBackImg(boolean isCamera) {
        uploadIndex = 0;
        if (isCamera) {
            takePhotos();
        } else {
            if (uploadImgEntity.isClear()) {
                mSelectedImage.clear();
            }
            // Uses the fragment when set, else the activity.
            if (fragment != null) {
                ChoosePicActivity.startActivity(fragment, isSinglePic, mSelectedImage, 3);
            } else {
                ChoosePicActivity.startActivity(activity, isSinglePic, mSelectedImage, 3);
            }
        }
    }


    public void takePhotos() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The callback gets true only if both permissions are granted; otherwise the camera is not
        // started.
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The name is temp, then yyyyMMddHHmmss, then .jpg, so two captures
                            // within the same second use the same file.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                            Date date = new Date(System.currentTimeMillis());
                            String dateStr = sdf.format(date);
                            String imageName = "temp" + dateStr + ".jpg";
                            File temp = new File(FileUtil.getParentFile(), imageName);

                            // Creates the parent directories and an empty file; if that throws,
                            // the capture is dropped.
                            if (!temp.exists()) {
                                try {
                                    temp.getParentFile().mkdirs();
                                    temp.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            takePicList.clear();
                            takePicList.add(temp.getAbsolutePath());
                            // The path is added to mSelectedImage only when the camera returns, in
                            // getBitMapForResult.

                            Uri uri = FileProvider.getUriForFile(activity, Constants.FILE_PROVIDE, temp);
                            //调用系统相机
                            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            //将拍照结果保存至file对应的uri中
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // Request code 4 is the camera case matched in getBitMapForResult.
                            if (fragment != null) {
                                fragment.startActivityForResult(intentCamera, 4);
                            } else {
                                activity.startActivityForResult(intentCamera, 4);
                            }
                        }
                    }
                });
    }


    /**
     * Takes the host's request code and data. Codes other than 3 and 4 are ignored.
     */
    public void getBitMapForResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 4:
                // Upload starts before listeners receive the local paths; for the gallery case the
                // order is the other way round. A cancelled capture leaves the temp file empty, and
                // nothing is added or uploaded then.
                if (takePicList.isEmpty() || new File(takePicList.get(0)).length() == 0) return;
                mSelectedImage.addAll(takePicList);
                if (uploadNow) {
                    upLoadImgs();
                }
                if (getLocalOrInternetImgUrlImpl != null)
                    getLocalOrInternetImgUrlImpl.getLocalOrInternetImgUrl(true, true, takePicList, null);
                break;
            case 3:
                if (data == null) return;
                // The chooser returns the picked paths in the this_select extra; a null list adds
                // nothing.
                List<String> imgPath = (ArrayList<String>) data.getSerializableExtra("this_select");
                if (imgPath != null) {
                    mSelectedImage.addAll(imgPath);
                    if (getLocalOrInternetImgUrlImpl != null)
                        getLocalOrInternetImgUrlImpl.getLocalOrInternetImgUrl(true, true, imgPath, null);
                    if (uploadNow) {
                        upLoadImgs();
                    }
                }
                break;
        }
    }

    /**
     * Starts one compress-and-upload per local path, and each reports back on its own. Example:
     * with three entries, one of which starts with http, the loop leaves uploadIndex at 1, and the
     * run ends when the two uploads have reported and the count reaches 3.
     */
    public void upLoadImgs() {
        uploadImg = true;
        uploadIndex = 0;
        // Counts in onFileUploadSuccess and onFileUploadFailure reach mSelectedImage.size() only
        // when every entry is done; any "http" entry is skipped and counted here.
        for (int i = 0; i < mSelectedImage.size(); i++) {
            String filePath = mSelectedImage.get(i);
            // 网络图片无需上传
            if (!filePath.startsWith("http")) {
                upLoadImgs(filePath);
            } else {
                uploadIndex++;
            }
        }
        // When every entry is remote, or the list is empty, no callback will arrive, so the run is
        // closed here.
        if (uploadIndex == mSelectedImage.size()) {
            uploadImg = false;
        }
    }

    /**
     * Replaces the selection with the given list and uploads it.
     */
    public void upLoadImgs(ArrayList<String> imgList) {
        mSelectedImage.clear();
        mSelectedImage.addAll(imgList);
        upLoadImgs();
    }

    /**
     * ignoreBy(500) makes Luban leave small images uncompressed. If compression fails, the
     * original file is posted instead.
     */
    private void upLoadImgs(String path) {
        Luban.with(activity)
                .load(path)                                   // 传入要压缩的图片
                .ignoreBy(500)                                  // 忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int i, File compressFile) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (compressFile == null) return;
                        uploadImgEntity.setImgFile(compressFile);
                        HttpUtils.uploadPic(uploadImgEntity, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // A null response or body neither counts the file nor notifies the
                                // listener.
                                if (response != null && response.body() != null) {
                                    try {
                                        // School replies carry the photo as a JSON string in res,
                                        // which is parsed a second time.
                                        if (uploadImgEntity.isSchool()) {
                                            onFileUploadSuccess(JSON.parseObject(JSON.parseObject(response.body(), QYQPhotoBean.class).res, QYQPhotoBean.class));
                                        } else {
                                            onFileUploadSuccess(JSON.parseObject(response.body(), QYQPhotoBean.class));
                                        }
                                    } catch (JSONException e) {
                                        LogUtil.e("UploadPicsUtils 中解析异常");
                                        onFileUploadFailure();
                                    }
                                }
                                // The compressed copy is deleted on success and on error alike; a
                                // parse error counts as a failed upload.
                                if (compressFile.exists()) compressFile.delete();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                if (compressFile.exists()) compressFile.delete();
                                onFileUploadFailure();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, Throwable throwable) {
                        // 压缩失败时上传原图
                        final File file = new File(path);
                        // The original file is sent as it is and left in place afterwards.
                        uploadImgEntity.setImgFile(file);
                        HttpUtils.uploadPic(uploadImgEntity, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        if (uploadImgEntity.isSchool()) {
                                            onFileUploadSuccess(JSON.parseObject(JSON.parseObject(response.body(), QYQPhotoBean.class).res, QYQPhotoBean.class));
                                        } else {
                                            onFileUploadSuccess(JSON.parseObject(response.body(), QYQPhotoBean.class));
                                        }
                                    } catch (JSONException e) {
                                        LogUtil.e("UploadPicsUtils 中解析异常");
                                        onFileUploadFailure();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                onFileUploadFailure();
                            }
                        });
                    }
                }).launch();    //启动压缩
    }

    /**
     * Counts this file, closes the run once the count reaches the list size, shows the image in
     * the progress view and tells the listener. Example: with two files, the first success reports
     * isComplete false and the second reports true.
     */
    public void onFileUploadSuccess(QYQPhotoBean bean) {
        // A reply without the photo (a school reply with no res) counts as a failed upload.
        if (bean == null) {
            onFileUploadFailure();
            return;
        }
        uploadIndex++;
        if (uploadIndex == mSelectedImage.size()) {
            uploadImg = false;
        }
        if (progressImageView != null) {
            Glide.with(activity).load(bean.img)
                    .error(R.drawable.drawable_teacher_default)
                    .into(progressImageView);
            urlMap.put(progressImageView, bean.img);
        }
        if (getLocalOrInternetImgUrlImpl != null)
            getLocalOrInternetImgUrlImpl.getLocalOrInternetImgUrl(false, !uploadImg, null, bean);
    }

    /**
     * Counts the file as done so the run can still complete, passes a null bean along with the
     * completion flag, and shows a failure toast.
     */
    public void onFileUploadFailure() {
        uploadIndex++;
        if (uploadIndex == mSelectedImage.size()) {
            uploadImg = false;
        }
        if (getLocalOrInternetImgUrlImpl != null)
            getLocalOrInternetImgUrlImpl.getLocalOrInternetImgUrl(false, !uploadImg, null, null);
        ToastUtil.showToast(activity, "图片上传失败");
    }

}
