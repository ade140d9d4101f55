/*
 * Lays out a scrolling editor as one vertical LinearLayout whose children are text boxes and image
 * blocks, and keeps view-keyed maps with each image block's path, note, display height, progress
 * view, uploader and failure flag. insertImage splits the text box at the cursor, or places images
 * after a selected image. Local images are decoded, scaled to a fixed upload width and sent
 * through one shared UploadPublishPics, whose success and failure callbacks update the progress
 * views and the batch counters. Backspace, deletion and the up/down buttons remove and rebuild
 * children, then merge neighbouring text. buildEditData and buildUpLoadData walk the children in
 * order to make JSON-like strings, and recoverLayout rebuilds children from saved entities.
 * addFirstEditText or recoverLayout must run before insertImage, and
 * setOnRichEditTextFocusChangeListener before any text box takes focus, because both later paths
 * use those fields without a null check.
 */
package com.bribevan.qiaob.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivoza.abroads.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.EditNewsEntity;
import com.bribevan.qiaob.entity.QYQPhotoBean;
import com.bribevan.qiaob.entity.UploadImgEntity;
import com.bribevan.qiaob.utils.CompressImgUtils;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.utils.UploadPublishPics;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.utils.uploadPicUtils.ImgBelong;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义的图文混排编辑器
 */
public class RichTextEditor extends ScrollView implements UploadPublishPics.OnFileUploadInterface {


    /**
     * Padding in pixels for text boxes made by addEditTextAtIndex; addFirstEditText passes it
     * through dip2px instead, so only the first box gets 5dp.
     */
    private static final int EDIT_PADDING = 5; //edittext常规padding
    /**
     * Goes up for every text box or image block created (the value also becomes the view's tag)
     * and down on each removal; the move-up guard reads it.
     */
    private int viewCount; //当前子控件的计数
    /**
     * Set by onImageCloseClick to the removed image's old position and read by mergeEditText:
     * after removal, index-1 is the view above the gap and index is the view that moved up into
     * it.
     */
    private int disappearingImageIndex = 0;
    private int rtImageBottom = 50; //ImageView底部的间隔
    /**
     * Hint set on every text box, in addEditTextAtIndex and addFirstEditText alike.
     */
    private String rtTextInitHint = "\u6dfb\u52a0\u6b63\u6587";

    private LayoutInflater inflater;
    private OnKeyListener keyListener; //所有EditText的软键盘删除键监听
    private OnRichEditTextFocusChangeListener onRichEditTextFocusChangeListener; //EditText获得焦点时的外部回调
    private OnFocusChangeListener focusListener; //所有EditText的焦点监听

    /**
     * addEditTextAtIndex also assigns each new box here without giving it focus, so after an
     * insert this points at the newest box and not always at the one with focus.
     */
    public EditText lastFocusEdit; //最近被操作的EditText(实际就是当前正在操作的EditText)
    private Activity activity;
    public LinearLayout allLayout; //所有子View的容器
    private int screenWidth;
    /**
     * Key is the image block layout; getImgList returns these values, both local paths and http
     * addresses, since every image block is added here.
     */
    private Map<View, String> imgLoaclPathMap = new HashMap<View, String>();//保存本地所上传图片的路径的集合
    /**
     * Values may be null when an image has no note; the move buttons read the note from here to
     * rebuild the block.
     */
    private Map<View, String> imgNoteMap = new HashMap<View, String>();//保存图片说明的集合
    /**
     * Display height in pixels; the move buttons pass it back into addImageViewAtIndex with
     * ifInternetPath false.
     */
    private Map<View, Integer> imgHeightMap = new HashMap<View, Integer>();//单独设置高度是为了保存上一个和下一个view交换的高度

    /**
     * Holds the caller's list itself; getImgList and clearAll clear and refill that same list, so
     * it must be set before either runs.
     */
    private ArrayList<String> selectImgList;
    /**
     * Image layout to its progress container; the upload callbacks look it up with the layout they
     * receive.
     */
    private Map<View, RelativeLayout> progressViewMap = new HashMap<>();
    /**
     * Every value is the one shared uploader in the next field, since upLoadImgs creates it only
     * once.
     */
    private Map<View, UploadPublishPics> uploadPublishPicsMap = new HashMap<View, UploadPublishPics>();
    private UploadPublishPics uploadPublishPics;
    /**
     * A layout stays here from a failed upload until a later success or its deletion;
     * isHasUpLoadFailure only checks whether the map is empty.
     */
    private Map<View, Boolean> upLoadFailureMap = new HashMap<>();//上传失败的图片的集合
    /**
     * Selection state for ImageClickListener: empty, or the delete, up and down buttons and then
     * the image view of the selected image, in that order.
     */
    private List<View> imageViewList = new ArrayList<>();

    /**
     * hasUploaded is false from insertImage until picUploadedCount reaches selectedSize; successes
     * and failures both count, so a batch of 3 with 2 successes and 1 failure still ends with
     * hasUploaded true.
     */
    private boolean hasUpLoadFailure;//上传过程中是否有失败的图片
    private boolean hasUploaded = true; //是否已经上传完成
    private int picUploadedCount; //上传的个数
    /**
     * Pixels subtracted from an image's display height to place its note button near the bottom
     * edge, e.g. height 810 gives a top margin of 720.
     */
    private int desMagrinBottom = 90;//图片说明文字距离底部的间隔
    private int selectedSize;
    /**
     * Set by ImageClickListener to the index just after the selected image, read by insertImage,
     * and reset to -1 when an image is deselected or deleted.
     */
    private int imgIndex = -1;//选中图片后下一个插入的位置，-1表示没有选中的图片
    private boolean isSpecialPosition;//是否选中了某张图片，选中时新图片插在它的后面
    /**
     * Line separator for splitting text around images in insertImage and the move buttons;
     * recoverLayout also writes it in place of escaped line breaks.
     */
    private String tag = "\n";
    /**
     * Width in pixels that local images are scaled to before upload; the height keeps the aspect
     * ratio, e.g. a 1100x800 bitmap becomes 550x400.
     */
    private int setWidth = 550;
    

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity: it is cast and kept for Glide, toasts, dialogs and the
     * keyboard helpers, and a non-Activity context throws ClassCastException here.
     */
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        this.screenWidth = Utils.getScreenWidth(activity);
        inflater = LayoutInflater.from(context);
        // 1. 初始化allLayout
        allLayout = new LinearLayout(context);
        allLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top padding is 15 raw pixels, while the bottom is 50dp so the last child can scroll
        // clear of the screen edge.
        allLayout.setPadding(0, 15, 0, Utils.dip2px(activity, 50));
        // allLayout becomes the ScrollView's single child, and every method adds and removes
        // content only inside it.
        addView(allLayout, layoutParams);

        // 2. 初始化键盘退格监听
        // 主要用来处理点击回删按钮时，view的一些列合并操作
        keyListener = new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of DEL is handled, so each press is processed once; returning
                // false lets the EditText still do its own deletion.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    EditText edit = (EditText) v;
                    onBackspacePress(edit);

                }
                return false;
            }
        };

        focusListener = new OnFocusChangeListener() {//焦点监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) { //有焦点的时候记录一下,无焦点的时候不作任何处理
                    // Only gaining focus is tracked, so lastFocusEdit keeps the last box that had
                    // focus even after focus moves elsewhere.
                    lastFocusEdit = (EditText) v;
                    lastFocusEdit.requestFocus();
                    // Called without a null check, so the listener has to be registered before any
                    // box can take focus.
                    onRichEditTextFocusChangeListener.onRichEditTextFocusChange(hasFocus);
                }
            }
        };

    }


    public void setSelectImgList(ArrayList<String> imgList) {
        this.selectImgList = imgList;
    }

    /**
     * 在选中图片之后或光标位置插入图片
     * @param imglist 图片路径列表
     */
    public void insertImage(List<String> imglist) {
        // Resets the batch counters that gate the move buttons, then picks one of two modes: after
        // a selected image, or split around the cursor of lastFocusEdit.
        hasUploaded = false;//开始上传，标记为未完成
        picUploadedCount = 0;
        selectedSize = imglist.size();//这次选中的图片个数
        // Selected-image mode: the images go one after another from imgIndex; no text box is added
        // or changed.
        if (isSpecialPosition && imgIndex != -1) { // 是否选中了某张图片
            for (int i = 0; i < imglist.size(); i++) {
                String imagePath = imglist.get(i);
                addImageViewAtIndex(imgIndex + i, imagePath, null, 0, false);
            }
        } else {
            // Cursor mode needs lastFocusEdit to be set; the text is split into the part before
            // and the part after the cursor.
            String etStr = lastFocusEdit.getText().toString();
            int cursorIndex = lastFocusEdit.getSelectionStart();//记录光标现在的位置值
            String editStr1 = etStr.substring(0, cursorIndex); //光标前面的字符串
            String editStr2 = etStr.substring(cursorIndex);//光标后面的字符串
            int lastEditIndex = allLayout.indexOfChild(lastFocusEdit); //获取获得焦点的edit在allLayout中的位置
            // Empty box: it is replaced; e.g. a box at index 2 with 3 images gives images at 2, 3
            // and 4 and a new empty box at 5.
            if (etStr.length() == 0) { //如果当前EditText为空，移除它并在原位置添加 图片+新的EditText
                allLayout.removeView(lastFocusEdit);//移除edittext
                viewCount--; //移除之后值-1
                for (int i = 0; i < imglist.size(); i++) {
                    String imagePath = imglist.get(i);
                    addImageViewAtIndex(lastEditIndex + i, imagePath, null, 0, false);
                }
                addEditTextAtIndex(lastEditIndex + imglist.size(), "");
            } else if (editStr1.length() == 0) { // 如果光标在edittext的最前端位置,那么直接在当前edittext之前插入图片
                for (int i = 0; i < imglist.size(); i++) {
                    String imagePath = imglist.get(i);
                    addImageViewAtIndex(lastEditIndex + i, imagePath, null, 0, false);
                }
            } else if (editStr2.length() == 0) {// 如果光标在edittext的最后一位,那么就在当前edittext的下一个位置插入图片+EditText;
                for (int i = 0; i < imglist.size(); i++) {
                    String imagePath = imglist.get(i);
                    addImageViewAtIndex(lastEditIndex + i + 1, imagePath, null, 0, false);
                }
                addEditTextAtIndex(lastEditIndex + imglist.size() + 1, "");
                // lastFocusEdit is now the new empty box set by addEditTextAtIndex, so this
                // focuses the box below the images.
                lastFocusEdit.requestFocus();//记录获得最新的焦点
            } else if (editStr2.startsWith(tag)) { //光标后面的内容是以\n开头的
                //1,当前光标位置之前的内容写入到当前选中光标的edit上
                //2,写入图片
                //3,写入新的edit值
                lastFocusEdit.setText(editStr1); //当前edit的值
                for (int i = 0; i < imglist.size(); i++) {
                    String imagePath = imglist.get(i);
                    addImageViewAtIndex(lastEditIndex + i + 1, imagePath, null, 0, false);
                }
                addEditTextAtIndex(lastEditIndex + imglist.size() + 1, editStr2);
                lastFocusEdit.requestFocus();//记录获得最新的焦点
            } else if (editStr2.contains(tag)) { //如果包含了\n 的情况也就是说在这里分了三片，1,处理这个edit，2,插入图片，3,插入edit
                //1,处理这个edit，保留到第一个\n之前的内容
                int tagIndex = editStr2.indexOf(tag);
                String edit1 = editStr1 + editStr2.substring(0, tagIndex);

                lastFocusEdit.setText(edit1);

                // 2,写入图片
                String edit2 = editStr2.substring(tagIndex);
                for (int i = 0; i < imglist.size(); i++) {
                    String imagePath = imglist.get(i);
                    addImageViewAtIndex(lastEditIndex + 1 + i, imagePath, null, 0, false);
                }
                // 3,写入新的edit值
                addEditTextAtIndex(lastEditIndex + imglist.size() + 1, edit2);

            } else { // 光标后面的内容不含\n，图片插入到当前edit之后
                // 1,当前edit保留全部内容
                lastFocusEdit.setText(etStr);

                //2 插入图片
                for (int i = 0; i < imglist.size(); i++) {
                    String imagePath = imglist.get(i);
                    addImageViewAtIndex(lastEditIndex + 1 + i, imagePath, null, 0, false);
                }
                // 3,图片在最后时补一个空的edit
                if (imglist.size() + lastEditIndex + 1 == allLayout.getChildCount()) {
                    addEditTextAtIndex(lastEditIndex + imglist.size() + 1, "");
                }
            }
            // Only the cursor mode closes the keyboard; the selected-image mode leaves it as it
            // is.
            KeyBoardUtils.closeSoftKeyInput(activity);
        }
    }

    /**
     * 生成文本输入框
     *
     * @param hintStr 提示信息
     * @param padding 上下的padding
     */
    public EditText createEditText(String hintStr, int padding) {
        // Every box shares the one key listener and focus listener, so backspace merging and focus
        // tracking work the same for all boxes; the vertical padding is used as given, in pixels.
        EditText editText = (EditText) inflater.inflate(R.layout.layout_rich_edittext, null);
        editText.setOnKeyListener(keyListener);
        editText.setPadding(Utils.dip2px(activity, 15), padding, Utils.dip2px(activity, 15), padding);
        editText.setHint(hintStr);
        editText.setOnFocusChangeListener(focusListener);
        editText.setTag(viewCount++);

        return editText;
    }

    /**
     * 生成图片RelativeLayout对象
     */
    private RelativeLayout createImageLayout() {

        // Builds one image block: the up and down buttons get a move listener bound to this
        // layout, and the image gets a click listener that holds all three buttons so selection
        // can show delete and hide the move buttons.
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.layout_edit_imageview, null);
        final ImageView iv_up_image = (ImageView) layout.findViewById(R.id.iv_pic_up);//向上
        iv_up_image.setOnClickListener(new PicUpOrDownListener(layout, true));
        ImageView iv_down_image = (ImageView) layout.findViewById(R.id.iv_pic_down);//向下
        iv_down_image.setOnClickListener(new PicUpOrDownListener(layout, false));
         ImageView imgCloseLeft=(ImageView)layout.findViewById(R.id.image_close);
        imgCloseLeft.setTag(layout.getTag());
        imgCloseLeft.setOnClickListener(new DeletePicListener());//删除图片的监听按钮
        DataImageView iv_edit_imageView = (DataImageView) layout.findViewById(R.id.edit_imageView);
        iv_edit_imageView.setOnClickListener(new ImageClickListener(layout,imgCloseLeft,iv_up_image,iv_down_image));
        layout.setTag(viewCount++);//初始设置tag的位置
        return layout;
    }

    /**
     * Recomputed from the failure map on each call rather than tracked as uploads happen.
     */
    public boolean isHasUpLoadFailure() {
        hasUpLoadFailure = upLoadFailureMap.size() != 0;
        return hasUpLoadFailure;
    }


    /**
     * The new box becomes lastFocusEdit without being focused; if text is given, the cursor goes
     * to its end.
     */
    public EditText addEditTextAtIndex(final int index, CharSequence editStr) {
        EditText emptyEditText = createEditText(rtTextInitHint, EDIT_PADDING);
        lastFocusEdit = emptyEditText;
        if (editStr != null && editStr.length() > 0) {
            emptyEditText.setText(editStr);
            lastFocusEdit.setSelection(editStr.length(), editStr.length());
        }
        //添加新的edittext到allLayout布局结构中
        allLayout.addView(emptyEditText, index);
        return emptyEditText;
    }

    /**
     * 根据路径添加图片view
     *
     * @param imagePath 图片的本地路径或网络地址
     */
    public RelativeLayout addImageViewAtIndex(final int index, String imagePath, String imgNote, int imgHeight, boolean ifInternetPath) {
        // Builds an image block and inserts it at index; a path not starting with "http" counts as
        // local and is decoded, sized and uploaded, while an http path counts as already uploaded
        // and is shown as it is.
        RelativeLayout imageLayout = createImageLayout();
        final ImageView iv_pic_desc_img = (ImageView) imageLayout.findViewById(R.id.iv_pic_desc);//显示“说明”的文字的按钮
        final TextView tv_pic_desc = (TextView) imageLayout.findViewById(R.id.tv_pic_desc);//图片描述的文字TextView
        if (!TextUtils.isEmpty(imgNote)) {
            tv_pic_desc.setText(imgNote);
            tv_pic_desc.setVisibility(View.VISIBLE);
        }
        iv_pic_desc_img.setOnClickListener(new PicDescClickListener(tv_pic_desc, imageLayout, imgNoteMap));
        // Both maps are filled before the upload starts, so the uploader, which gets
        // imgLoaclPathMap, can find the layout's path.
        imgLoaclPathMap.put(imageLayout, imagePath);
        imgNoteMap.put(imageLayout, imgNote);//集合里面保存对应的值
        RelativeLayout rl_progress_container = (RelativeLayout) imageLayout.findViewById(R.id.rl_cpv_container); //进度条外层的View
        ImageView iv_reupload = (ImageView) imageLayout.findViewById(R.id.iv_reupload); // 重新上传
        final DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        // Glide loads local and remote paths alike, showing the banner drawable while loading and
        // on error.
        Glide.with(activity).load(imagePath).error(R.drawable.banner_common).placeholder(R.drawable.banner_common).into(imageView);
        if (!TextUtils.isEmpty(imagePath)) {
            if (!imagePath.startsWith("http") && !imagePath.startsWith("https")) {
                rl_progress_container.setVisibility(View.VISIBLE);// 没有http开头，显示上传的图片进度条
                // Going through this branch again, as the move buttons do for a local image,
                // decodes, resizes and uploads the image anew, and the imgHeight argument is not
                // used.
                Bitmap changeToBitmap = CompressImgUtils.changeToBitmap(imagePath);//根据路径，将图片转化为Bitmap
                int width = changeToBitmap.getWidth();
                int height = changeToBitmap.getHeight();
                int widthReal = screenWidth;
                // Display height fills the screen width at the bitmap's aspect ratio; e.g. screen
                // 1080 and bitmap 2000x1500 give 810, and the upload height below is 550*1500/2000
                // = 412.
                int heightReal = (widthReal * height / width); //高度
                int newHeight = (setWidth * height / width);
                imageView.setUpLoadHeight(newHeight);//按上传宽度缩放后的高度值
                imgHeightMap.put(imageLayout, heightReal);//图片显示的高度
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightReal);  //宽MATCH_PARENT,高：显示高度
                params.bottomMargin = rtImageBottom;//图片的底部 间隔50
                params.setMargins(Utils.dip2px(activity, 15), Utils.dip2px(activity, 15), Utils.dip2px(activity, 15), 0);// 主要设置imageView展示界面的
                imageView.setLayoutParams(params); //设置经过拉伸流程之后具体展示的位置布局信息
                // 设置“说明”按钮的位置
                RelativeLayout.LayoutParams layoutParams_img = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams_img.setMargins(0, heightReal - desMagrinBottom, Utils.dip2px(activity, 50), 0);
                layoutParams_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The progress container takes the same params as the image, so it covers exactly
                // the image's area.
                rl_progress_container.setLayoutParams(params);
                iv_pic_desc_img.setLayoutParams(layoutParams_img);


                Bitmap resizeBitmap = setImgSize(changeToBitmap, setWidth, newHeight);// 经过缩放之后的图片
                // The scaled bitmap is uploaded only when it is not recycled; the block is still
                // added either way.
                if (!resizeBitmap.isRecycled()) {
                    //进行图片的上传
                    upLoadImgs(resizeBitmap, imageView, imageLayout);
                }
                // The retry button keeps the original local path so ReUploadClick can decode and
                // scale it again.
                iv_reupload.setOnClickListener(new ReUploadClick(imagePath, imageView, imageLayout));
            } else {
                // Saved posts give the height at upload width, so it is kept and scaled to the
                // screen; e.g. 412 on a 1080 screen shows 412*1080/550 = 809.
                if(ifInternetPath){
                    imageView.setUpLoadHeight(imgHeight);
                    imgHeight = imgHeight * screenWidth / setWidth;
                }else{//传入的是显示高度，换算成上传宽度下的高度
                    imageView.setUpLoadHeight(imgHeight * setWidth / screenWidth);
                }
                // 隐藏进度条
                rl_progress_container.setVisibility(View.GONE);
                // Remote images need no upload, so their address is the value the build methods
                // write out.
                imageView.setAbsolutePath(imagePath);
                imgHeightMap.put(imageLayout, imgHeight);
                // 调整imageView的高度
                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight);   //设置为图片的高度
                imageParams.bottomMargin = rtImageBottom;
                imageParams.setMargins(Utils.dip2px(activity, 15), Utils.dip2px(activity, 15), Utils.dip2px(activity, 15), 0);
                imageView.setLayoutParams(imageParams);
                //调整说明text 的位置
                RelativeLayout.LayoutParams paramsPicText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsPicText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                paramsPicText.setMargins(0, imgHeight - desMagrinBottom, Utils.dip2px(activity, 50), 0);
                iv_pic_desc_img.setLayoutParams(paramsPicText);
            }
        }
        // Added for every block, remote ones too, so the upload callbacks and ReUploadClick can
        // find the container.
        progressViewMap.put(imageLayout, rl_progress_container);
        allLayout.addView(imageLayout, index);
        return imageLayout;
    }


    /**
     * 删除某张image并将其前后的EditText合并
     */
    private void mergeEditText() {
        // Runs after an image is removed: the views at index-1 and index are its former
        // neighbours, and getChildAt returns null for an index out of range, e.g. -1 when the
        // first child was removed.
        View preView = allLayout.getChildAt(disappearingImageIndex - 1);
        View nextView = allLayout.getChildAt(disappearingImageIndex);
        if (preView != null && nextView != null && preView instanceof EditText && nextView instanceof EditText) {
            EditText preEdit = (EditText) preView;
            EditText nextEdit = (EditText) nextView;
            String str1 = preEdit.getText().toString();

            String str2 = nextEdit.getText().toString();
            String mergeText = str1;
            // Texts are joined with a newline unless the lower one is empty; e.g. "ab" and "cd"
            // become "ab\ncd" with the cursor at 2, where the image was.
            if (str2.length() > 0) {
                mergeText += "\n" + str2;
            }
            // Turns off any layout-change animation on allLayout before the lower box is removed.
            allLayout.setLayoutTransition(null);
            allLayout.removeView(nextEdit);
            viewCount--;
            preEdit.setText(mergeText);
            preEdit.requestFocus();
            preEdit.setSelection(str1.length(), str1.length());
        }
    }

    /**
     * 合并相邻的两个EditText
     *
     * @param preEdit  前一个EditText
     * @param nextEdit 后一个EditText
     */
    private void mergeEditText(DeletableEditText preEdit, DeletableEditText nextEdit) {
        // Used by the move buttons; unlike the image-deletion merge it joins the texts with no
        // newline and puts the cursor at the end.
        String mergeText = preEdit.getText().toString() + nextEdit.getText().toString();
        preEdit.setText(mergeText);
        preEdit.setSelection(mergeText.length());
        preEdit.requestFocus();
        allLayout.removeView(nextEdit);
        viewCount--;
    }

    /**
     * 生成带"content"键的编辑内容，只有一个空的EditText时返回null
     */
    public String buildEditData() {
        // Returns a "content" key and array fragment rather than a whole JSON object; e.g. no
        // children gives "\"content\":[]", because the space after "[" is what the final replace
        // overwrites.
        StringBuffer sb = new StringBuffer();
        sb.append("\"content\":[ ");
        // A layout holding only one empty box counts as no content and returns null.
        if (allLayout.getChildCount() == 1) {
            View View = allLayout.getChildAt(0);
            if (View instanceof EditText) {
                String editStr = ((EditText) View).getText().toString();
                if (TextUtils.isEmpty(editStr)) {
                    return null;
                }
            }
        }
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof EditText) {
                EditText item = (EditText) itemView;
                String editStr = item.getText().toString();
                if (editStr == null) {
                    editStr = "";
                }
                sb.append("{\"type\" : \"text\" ,");
                // Text goes through fastjson's toJSONString, which adds the quotes and escapes the
                // text.
                sb.append("\"value\" :" + JSON.toJSONString(editStr) + "},");
            } else if (itemView instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) itemView;
                DataImageView edit_imageView = (DataImageView) relativeLayout.findViewById(R.id.edit_imageView);
                // Remote images get this path in addImageViewAtIndex; while it is null it is
                // written as an empty string.
                String imgAbsolutePath = edit_imageView.getAbsolutePath();//经过上传的图片的绝对路径
                if (imgAbsolutePath == null) {
                    imgAbsolutePath = "";
                }

                TextView tv_pic_desc = (TextView) relativeLayout.findViewById(R.id.tv_pic_desc);
                String imgNote = tv_pic_desc.getText().toString();//图片说明
                if (imgNote == null) {
                    imgNote = "";
                }
                sb.append("{\"type\" : \"img\" ,");
                // Width and height are written as quoted strings; the height is the upload-width
                // height, not the display height.
                sb.append("\"imgWidth\" :\"" + edit_imageView.getImgWidth() + "\",");
                sb.append("\"imgHeight\" :\"" + edit_imageView.getUpLoadHeight() + "\",");
                sb.append("\"value\" :\"" + imgAbsolutePath + "\",");
                sb.append("\"imgNote\" :" + JSON.toJSONString(imgNote) + "},");
                //保存的是图片的具体的绝对路径
            }
        }
        // Replaces the trailing comma of the last item with "]".
        return sb.replace(sb.length() - 1, sb.length(), "]").toString();//生成一个key对应值的json对象
    }

    /**
     * 取得编辑结果，上传到服务端
     */
    public String buildUpLoadData() {
        // Builds the array sent to the server; unlike buildEditData it never returns null, and
        // text and notes go out Base64-encoded, so the quoted values need no JSON escaping.
        StringBuffer sb = new StringBuffer();
        sb.append("[ ");
        for (int i = 0; i < allLayout.getChildCount(); i++) {
            View itemView = allLayout.getChildAt(i);
            if (itemView instanceof EditText) {
                EditText item = (EditText) itemView;
                String editStr = item.getText().toString();
                if (editStr == null) {
                    editStr = "";
                }
                // NO_WRAP keeps long output on one line, as a JSON string needs. getBytes() uses
                // the platform default charset.
                editStr = Base64.encodeToString(editStr.getBytes(), Base64.NO_WRAP);
                sb.append("{\"type\" : \"text\" ,");
                sb.append("\"value\" :\"" + editStr + "\"},");
            } else if (itemView instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) itemView;//经过上传成功的图片，所以获取它的绝对路径
                DataImageView edit_imageView = (DataImageView) relativeLayout.findViewById(R.id.edit_imageView);
                String imgAbsolutePath = edit_imageView.getAbsolutePath();//经过上传的图片的绝对路径
                if (imgAbsolutePath == null) {
                    imgAbsolutePath = "";
                }
                TextView tv_pic_desc = (TextView) relativeLayout.findViewById(R.id.tv_pic_desc);
                String imgNote = tv_pic_desc.getText().toString();//图片说明
                if (imgNote == null) {
                    imgNote = "";
                }
                // An empty note encodes to an empty string, so imgNote is then written as "".
                imgNote = Base64.encodeToString(imgNote.getBytes(), Base64.NO_WRAP);
                sb.append("{\"type\" : \"img\" ,");
                sb.append("\"imgWidth\" :\"" + edit_imageView.getImgWidth() + "\",");
                sb.append("\"imgHeight\" :\"" + edit_imageView.getUpLoadHeight() + "\",");
                sb.append("\"value\" :\"" + imgAbsolutePath + "\",");
                sb.append("\"imgNote\" :\"" + imgNote + "\"},");
                //保存的是图片的具体的绝对路径
            }
        }
        // Replaces the trailing comma of the last item with "]"; no children gives "[]".
        return sb.replace(sb.length() - 1, sb.length(), "]").toString();
    }

    /**
     * Rebuilds children from a list whose items must be EditNewsEntity.PublishContent; each item i
     * is inserted at index i, so they keep list order ahead of any children already there.
     */
    public void recoverLayout(List<?> list) {
        if (!list.isEmpty()) {  //获取已上传之前保存的地址信息
            for (int i = 0; i < list.size(); i++) {
                EditNewsEntity.PublishContent publishContent = (EditNewsEntity.PublishContent) list.get(i);
                if (publishContent.getType().equals("text")) {
                    String value = publishContent.getValue();
                    // The regex matches the literal text backslash-r-backslash-n, as stored in
                    // saved content, and swaps in a real newline.
                    value = value.replaceAll("\\\\r\\\\n", tag);
                    addEditTextAtIndex(i, value);
                } else {
                    String imgNote = publishContent.getImgNote();
                    imgNote = imgNote.replaceAll("\\\\r\\\\n", tag);
                    String value = publishContent.getValue();
                    String imgHeight = publishContent.getImgHeight(); //之前保存已上传的图片的高度
                    // The saved height may hold a decimal; it is parsed as a double and cut to an
                    // int, then passed with ifInternetPath true as a height at upload width.
                    double imgheight = Double.valueOf(imgHeight);
                    addImageViewAtIndex(i, value, imgNote, (int) imgheight, true);
                    // Only when the last item is an image is an empty box added after it, so the
                    // user has a place to type.
                    if (i == list.size() - 1) {//在已上传图片的底部后面加一个空的editText
                        addEditTextAtIndex(i + 1, "");
                    }
                }
            }
        }
    }

    /**
     * 初始化View是要调用此方法
     */
    public void addFirstEditText() {
        // The first box takes MATCH_PARENT height and dp-based padding, and becomes lastFocusEdit
        // so insertImage has a box to split.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        EditText firstEdit = createEditText(rtTextInitHint, Utils.dip2px(activity, EDIT_PADDING));
        allLayout.addView(firstEdit, params1);
        lastFocusEdit = firstEdit;
    }

    /**
     * Clears only the failure and height entries of the removed view; the move buttons that call
     * it remove the path and note entries themselves.
     */
    private void removeSpecialView(int index) {
        if (index < 0 || index > allLayout.getChildCount()) return;
        View removed = allLayout.getChildAt(index);
        upLoadFailureMap.remove(removed);
        imgHeightMap.remove(removed);
        allLayout.removeViewAt(index);
        viewCount--;
    }


    /**
     * 处理软键盘backSpace回退事件
     *
     * @param editTxt 光标所在的文本输入框
     */
    private void onBackspacePress(EditText editTxt) {
        // Acts only when the cursor is at position 0; otherwise the key does normal deletion.
        int startSelection = editTxt.getSelectionStart();
        // 只有在光标已经顶到文本输入框的最前方，在判定是否删除之前的图片，或两个View合并
        if (startSelection == 0) {
            // For the first child the index is -1 and getChildAt returns null, so nothing happens.
            int editIndex = allLayout.indexOfChild(editTxt);
            View preView = allLayout.getChildAt(editIndex - 1); // 当前编辑框的前一个view
            if (null != preView) {
                if (preView instanceof RelativeLayout) {
                    // 光标EditText的上一个view对象是图片
                    onImageCloseClick(preView);  //删除该图片
                } else if (preView instanceof EditText) {
                    // 光标EditText的上一个view对象还是文本框EditText
                    String str1 = editTxt.getText().toString();
                    EditText preEdit = (EditText) preView;
                    String str2 = preEdit.getText().toString();
                    // Two boxes in a row merge with no newline; e.g. "ab" above and "cd" here give
                    // "ab|cd" with the cursor at 2.
                    allLayout.removeView(editTxt);
                    viewCount--;
                    // 文本合并
                    preEdit.setText(str2 + str1);
                    preEdit.requestFocus();
                    preEdit.setSelection(str2.length(), str2.length());
                    lastFocusEdit = preEdit;
                }
            }
        }
    }

    /**
     * Builds the upload entity and hands it to the one shared uploader, created on first use with
     * this class as its callback; each call reconfigures that instance with the image view and the
     * layout and then starts it.
     */
    private void upLoadImgs(Bitmap bitmap, DataImageView dataImage, RelativeLayout
            relativeLayout) {
        //编辑图文的上传地址
        String url = "http://api.example/overseas/common/uploadMoodImgNoSLT";
        UploadImgEntity imgEntity = new UploadImgEntity();
        imgEntity.setBitmap(bitmap);
        imgEntity.setUri(url);//url地址
        imgEntity.setImgBelong1(ImgBelong.EditNewsPics);
        if (uploadPublishPics == null) {
            uploadPublishPics = new UploadPublishPics(activity);
            uploadPublishPics.setOnFileUploadInterface(this);
        }
        uploadPublishPics.setUploadImgEntity(imgEntity);
        uploadPublishPics.setImgInfo(dataImage).setHashMap(relativeLayout, imgLoaclPathMap).executeUpload();
        // The callbacks below treat their obj argument as this layout, looking it up in
        // progressViewMap.
        uploadPublishPicsMap.put(relativeLayout, uploadPublishPics);
    }

    /*** 将图片缩放到指定大小 */
    public Bitmap setImgSize(Bitmap bitmap, int widthForZoom, int heightForZoom) {
        return Bitmap.createScaledBitmap(bitmap, widthForZoom, heightForZoom, false);
    }

    /**
     * 点击图片关闭按钮
     *
     * @param view 要删除的图片布局
     */
    private void onImageCloseClick(View view) {
        // Clears any image selection first, so a later insertImage falls back to cursor mode.
        isSpecialPosition = false;
        imgIndex = -1;
        // The index is read before removal because mergeEditText needs the gap's position.
        disappearingImageIndex = allLayout.indexOfChild(view);  //删除哪个位置的图片
        imgLoaclPathMap.remove(view);//把删除的图片的值也从集合里面删除
        imgHeightMap.remove(view);
        allLayout.removeView(view);
        if (uploadPublishPicsMap.containsKey(view) && uploadPublishPicsMap.get(view) != null) {
            uploadPublishPicsMap.remove(view);//把删除的图片的值也从集合里面删除
        }

        if (upLoadFailureMap.size() > 0) {
            upLoadFailureMap.remove(view);
        }
        // mergeEditText must run after the removal so that the two neighbours sit at index-1 and
        // index.
        viewCount--;
        mergeEditText();//合并被删除图片前后的EditText
    }

    @Override
    public void onFileUploadSuccess(Object obj, QYQPhotoBean qyqPhotoBean) {
        progressViewMap.get(obj).setVisibility(GONE);
        upLoadFailureMap.remove(obj);
        picUploadedCount++;
        if (picUploadedCount == selectedSize) {
            hasUploaded = true;
        }
    }

    @Override
    public void onFileUploadFailure(Object obj, String message) {
        //上传失败
        upLoadFailureMap.put((RelativeLayout) obj, false);
        RelativeLayout relativeLayout = progressViewMap.get(obj);
        (relativeLayout.findViewById(R.id.hp_progress)).setVisibility(View.GONE);
        (relativeLayout.findViewById(R.id.iv_reupload)).setVisibility(View.VISIBLE);//补偿上传
        picUploadedCount++;
        if (picUploadedCount == selectedSize) {
            hasUploaded = true;
        }
    }



    class DeletePicListener implements OnClickListener {
        public DeletePicListener() {
        }

        @Override
        public void onClick(View v) {
            // The close button is taken to be a direct child of the image layout.
            RelativeLayout relativeLayout = (RelativeLayout) v.getParent();
            onImageCloseClick(relativeLayout);
        }
    }


    /**
     * Lists every image path, local and remote, in HashMap order, which need not match the order
     * of the layout.
     */
    public ArrayList<String> getImgList() {
        selectImgList.clear();
        Collection<String> values = imgLoaclPathMap.values();//获取当前页面显示所有的图片的值
        selectImgList.addAll(values);
        return selectImgList;
    }

    /**
     * Removes all children and the path, uploader and failure entries, then adds one empty box as
     * at startup.
     */
    public void clearAll() {
        imgLoaclPathMap.clear();
        selectImgList.clear();
        uploadPublishPicsMap.clear();
        upLoadFailureMap.clear();
        allLayout.removeAllViews();
        addFirstEditText();//重新添加一个空的EditText
    }

    /**
     * 图片上 向上放或向下放
     */
    class PicUpOrDownListener implements OnClickListener {
        /**
         * Shadows the outer imgIndex; here it is the image's current position, read again on each
         * click because moves change it.
         */
        private int imgIndex;//图片在父布局中的位置索引
        private RelativeLayout view;
        private boolean isUp;
        private String imagePath;//图片路径
        private String imgNote;
        private String preImagePath; //前一张图片的路径
        private String preImageNote; //前一张图片的说明
        private String nextImagePath; //下一张图片的路径
        private String nextImageNote; //下一张图片的说明
        private int lastImgIndex;
        /**
         * The three heights start at 200dp and are kept between clicks; each is replaced only when
         * the height map has an entry for that view.
         */
        private int imgHeight = Utils.dip2px(activity, 200);
        private int preImgHeight = Utils.dip2px(activity, 200);
        private int nextImgHeight = Utils.dip2px(activity, 200);

        public PicUpOrDownListener(RelativeLayout view, boolean isUp) {
            super();
            this.view = view;
            this.isUp = isUp;
        }
        
        @Override
        public void onClick(View v) {
            // Moves are blocked while a batch is uploading, since rebuilding a block makes a new
            // layout.
            if (!hasUploaded) {
                ToastUtil.showToast(activity, "\u56fe\u7247\u6b63\u5728\u4e0a\u4f20\uff0c\u6682\u65f6\u65e0\u6cd5\u79fb\u52a8");
                return;
            }
            // 重新排列集合 清空 -》重新插入三个数据
            imgIndex = allLayout.indexOfChild(view);
            imagePath = imgLoaclPathMap.get(view);
            imgNote = imgNoteMap.get(view);
            if (imgHeightMap.get(view) != null) {
                imgHeight = imgHeightMap.get(view);
            }
            if (isUp) {
                //向上放 -1 所以获取上一个View对象
                if (imgIndex <= 0 || viewCount <= 0) {
                    ToastUtil.showToast(activity, "\u5df2\u7ecf\u662f\u7b2c\u4e00\u6761,\u65e0\u6cd5\u518d\u5411\u4e0a\u79fb\u52a8");
                    return;
                }
                int preIndex = imgIndex - 1;
                if (preIndex < 0) {
                    return;
                }
                EditText lastEdit = null;//保存移动后图片下方的edittext，用于和后面的edittext合并
                // 获取上一个的view的内容
                View preView = allLayout.getChildAt(preIndex);
                // Only a DeletableEditText above is handled as text; an empty text above leaves
                // everything in place and lastEdit null.
                if (preView != null && preView instanceof DeletableEditText) {
                    String ss = ((DeletableEditText) preView).getText().toString(); //全部内容
                    if (TextUtils.isEmpty(ss)) {

                    } else if (ss.contains("\n")) {
                        // With a newline, the text is split at the last one; e.g. "ab\ncd" above
                        // becomes "ab", then the image, then "\ncd".
                        int lastIndexOf = ss.lastIndexOf("\n");
                        String substring = ss.substring(0, lastIndexOf); //如果\n在中间则要进行切割
                        String substring2 = ss.substring(lastIndexOf); //将截取之后的数保存出来
                        // Removing at preIndex twice takes out the text and then the image, which
                        // shifted up into that slot.
                        removeSpecialView(preIndex);
                        removeSpecialView(preIndex);
                        addEditTextAtIndex(preIndex, substring);
                        addImageViewAtIndex(preIndex + 1, imagePath, imgNote, imgHeight, false);
                        lastEdit = addEditTextAtIndex(preIndex + 2, substring2);
                        // The rebuilt block is a new layout, so the old one's path and note
                        // entries are removed.
                        imgLoaclPathMap.remove(view);
                        imgNoteMap.remove(view);
                    } else {
                        removeSpecialView(preIndex);
                        removeSpecialView(preIndex);
                        addImageViewAtIndex(preIndex, imagePath, imgNote, imgHeight, false);
                        lastEdit = addEditTextAtIndex(preIndex + 1, ss);
                        imgLoaclPathMap.remove(view);
                        imgNoteMap.remove(view);
                    }
                    // The text now below the image is joined, with no newline, to a
                    // DeletableEditText that follows it.
                    int lastOneIndex = allLayout.indexOfChild(lastEdit) + 1;
                    if (lastOneIndex <= allLayout.getChildCount()) {
                        //获取下一个view
                        View view = allLayout.getChildAt(lastOneIndex);
                        if (view != null && lastEdit != null && view instanceof DeletableEditText) {
                            mergeEditText((DeletableEditText) lastEdit, (DeletableEditText) view);
                        }
                    }
                } else if (preView instanceof RelativeLayout) {
                    preImagePath = imgLoaclPathMap.get(preView);//上面图片的值
                    preImageNote = imgNoteMap.get(preView);//上面图片的值
                    if (imgHeightMap.get(preView) != null) {
                        preImgHeight = imgHeightMap.get(preView);
                    }
                    removeSpecialView(preIndex);
                    removeSpecialView(preIndex);
                    addImageViewAtIndex(preIndex, imagePath, imgNote, imgHeight, false);
                    addImageViewAtIndex(preIndex + 1, preImagePath, preImageNote, preImgHeight, false);
                    imgNoteMap.remove(view);
                    imgNoteMap.remove(preView);
                    imgLoaclPathMap.remove(view);
                    imgLoaclPathMap.remove(preView);
                }
            } else {
                // 向下放
                int nextIndex = imgIndex + 1; //因为此时index从0开始，向下的话，获取下一个
                // The last child cannot move down.
                if (nextIndex < allLayout.getChildCount()) {
                    // 获取下一个的view的值
                    View nextView = allLayout.getChildAt(nextIndex);
                    EditText currentEdit = null;//保存移动后图片上方的edittext，用于和前面的edittext合并
                    // As for moving up, an empty text below leaves the layout as it is.
                    if (nextView != null && nextView instanceof DeletableEditText) {
                        String ss = ((DeletableEditText) nextView).getText().toString(); //全部内容
                        if (TextUtils.isEmpty(ss)) {
                        } else if (ss.contains(tag)) {
                            String substring;
                            String substring2;
                            // A text starting with a newline puts "\n" above the image and the
                            // rest below; otherwise the split is at the last newline, e.g.
                            // "ab\ncd" gives "ab", the image, then "\ncd".
                            if (ss.startsWith(tag)) {
                                substring = tag;
                                substring2 = ss.substring(1);//从位置1开始截取
                            } else {
                                int lastIndexOf = ss.lastIndexOf(tag);
                                substring = ss.substring(0, lastIndexOf); //如果\n在中间则要进行切割
                                substring2 = ss.substring(lastIndexOf); //将截取之后的数保存出来
                            }
                            removeSpecialView(imgIndex);
                            removeSpecialView(imgIndex);
                            currentEdit = addEditTextAtIndex(imgIndex, substring);
                            addImageViewAtIndex(imgIndex + 1, imagePath, imgNote, imgHeight, false);
                            addEditTextAtIndex(imgIndex + 2, substring2);
                            imgLoaclPathMap.remove(view);
                            imgNoteMap.remove(view);
                        } else {
                            removeSpecialView(imgIndex);
                            removeSpecialView(imgIndex);
                            currentEdit = addEditTextAtIndex(imgIndex, ss);
                            addImageViewAtIndex(imgIndex + 1, imagePath, imgNote, imgHeight, false);
                            imgLoaclPathMap.remove(view);
                            imgNoteMap.remove(view);
                        }
                        int firstOneIndex = allLayout.indexOfChild(currentEdit) - 1;
                        if (firstOneIndex <= 0) {
                            View view = allLayout.getChildAt(firstOneIndex);
                            if (view != null && currentEdit != null && view instanceof DeletableEditText) {
                                mergeEditText((DeletableEditText) view, (DeletableEditText) currentEdit);
                            }
                        }
                    } else if (nextView instanceof RelativeLayout) {
                        // Two images in a row: both are rebuilt in swapped order, and the old
                        // layouts leave the note and path maps.
                        nextImagePath = imgLoaclPathMap.get(nextView);//下面图片的值
                        nextImageNote = imgNoteMap.get(nextView);//下面图片的值
                        if (imgHeightMap.get(nextView) != null) {
                            nextImgHeight = imgHeightMap.get(nextView);
                        }
                        removeSpecialView(imgIndex);
                        removeSpecialView(imgIndex);
                        addImageViewAtIndex(imgIndex, nextImagePath, nextImageNote, nextImgHeight, false);
                        addImageViewAtIndex(imgIndex + 1, imagePath, imgNote, imgHeight, false);
                        imgNoteMap.remove(view);
                        imgNoteMap.remove(nextView);
                        imgLoaclPathMap.remove(view);
                        imgLoaclPathMap.remove(nextView);
                    }
                    // If the moved image is now the last child, an empty box is added; e.g. image
                    // at 3 and next at 4 in 5 children gives lastImgIndex 5, so child 4 is
                    // checked.
                    lastImgIndex = nextIndex + 1;
                    if (lastImgIndex >= allLayout.getChildCount()) {
                        if (lastImgIndex == allLayout.getChildCount()) {
                            if (allLayout.getChildAt(lastImgIndex - 1) instanceof RelativeLayout) {
                                addEditTextAtIndex(allLayout.getChildCount(), "");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Bound to one block's retry button: decodes the local file again, rescales it and uploads it
     * through the shared uploader, then shows the spinner and hides retry.
     */
    private class ReUploadClick implements OnClickListener {
        private String imagePath;
        private DataImageView imageView;
        private RelativeLayout relativeLayout;

        public ReUploadClick(String imagePath, DataImageView imageView, RelativeLayout relativeLayout) {
            this.imagePath = imagePath;
            this.imageView = imageView;
            this.relativeLayout = relativeLayout;
        }

        @Override
        public void onClick(View v) {
            Bitmap changeToBitmap = CompressImgUtils.changeToBitmap(imagePath);//根据路径，将图片转化为Bitmap
            int width = changeToBitmap.getWidth();
            int height = changeToBitmap.getHeight();
            // Same scaling as the first upload; e.g. a 1000x600 bitmap is sent at 550x330.
            int newHeight = (setWidth * height / width);
            changeToBitmap = setImgSize(changeToBitmap, setWidth, newHeight); // 经过缩放之后的图片
            if (!changeToBitmap.isRecycled()) {
                upLoadImgs(changeToBitmap, imageView, relativeLayout);
            }
            if (progressViewMap.containsKey(relativeLayout)) {
                RelativeLayout relativeLayout1 = progressViewMap.get(relativeLayout);
                (relativeLayout1.findViewById(R.id.hp_progress)).setVisibility(View.VISIBLE);
                (relativeLayout1.findViewById(R.id.iv_reupload)).setVisibility(View.GONE);
            }
        }
    }

    //  点击图片的监听事件
    class ImageClickListener implements OnClickListener {
        /**
         * The buttons of the block this listener belongs to, shown or hidden when it is selected.
         */
        private RelativeLayout relativeLayout;
        private ImageView deleteButton;
        private ImageView upButton;
        private ImageView downButton;

        public ImageClickListener(RelativeLayout relativeLayout, ImageView deleteButton, ImageView upButton, ImageView downButton) {
            this.relativeLayout = relativeLayout;
            this.deleteButton = deleteButton;
            this.upButton = upButton;
            this.downButton = downButton;
        }

        @Override
        public void onClick(View v) {
            // A tap on the image already selected toggles it; a tap on another image first
            // deselects the old one and then selects this one.
            if (imageViewList.size() > 0) {
                if (imageViewList.get(3) == v) {
                    if (deleteButton.getVisibility() == View.GONE) {
                        isSpecialPosition = true;
                        // The next insert goes right after this image; e.g. an image at index 2
                        // gives imgIndex 3.
                        imgIndex = allLayout.indexOfChild(relativeLayout) + 1;
                        imageViewList.get(0).setVisibility(View.VISIBLE);
                        imageViewList.get(1).setVisibility(View.GONE);
                        imageViewList.get(2).setVisibility(View.GONE);
                        ((DataImageView) imageViewList.get(3)).setShowBorder(true);
                    } else {
                        isSpecialPosition = false;
                        imgIndex = -1;
                        // 原先是可删除状态
                        imageViewList.get(0).setVisibility(View.GONE);
                        imageViewList.get(1).setVisibility(View.VISIBLE);
                        imageViewList.get(2).setVisibility(View.VISIBLE);
                        ((DataImageView) imageViewList.get(3)).setShowBorder(false);
                    }
                    return;
                }
                // 取消之前选中的图片
                isSpecialPosition = false;
                imgIndex = -1;
                imageViewList.get(0).setVisibility(View.GONE);
                imageViewList.get(1).setVisibility(View.VISIBLE);
                imageViewList.get(2).setVisibility(View.VISIBLE);
                ((DataImageView) imageViewList.get(3)).setShowBorder(false);
                imageViewList.clear();
            }
            // 选中当前点击的图片
            isSpecialPosition = true;
            imgIndex = allLayout.indexOfChild(relativeLayout) + 1;
            deleteButton.setVisibility(View.VISIBLE);
            upButton.setVisibility(View.GONE);
            downButton.setVisibility(View.GONE);
            ((DataImageView) v).setShowBorder(true);
            imageViewList.add(deleteButton);
            imageViewList.add(upButton);
            imageViewList.add(downButton);
            imageViewList.add(v);
        }
    }

    /**
     * Opens the note dialog for one block, passing its note TextView, its layout and the shared
     * note map.
     */
    private class PicDescClickListener implements OnClickListener {
        private TextView textDesc;
        private RelativeLayout view;
        private Map<View, String> imgNoteMap;

        public PicDescClickListener(TextView textDesc, RelativeLayout view, Map<View, String> imgNoteMap) {
            super();
            this.textDesc = textDesc;
            this.view = view;
            this.imgNoteMap = imgNoteMap;
        }

        @Override
        public void onClick(View v) {
            //将文字信息传递过去
            new PicDescDialog(activity, textDesc, view, imgNoteMap).show();//图片说明
            // Toggles the soft keyboard along with the dialog.
            KeyBoardUtils.toggleSoftKeyInput(activity);
        }
    }

    /**
     * Adds text to the end of lastFocusEdit and puts the cursor after it; with no box yet it does
     * nothing.
     */
    public void appendContent(String content) {
        if (lastFocusEdit != null) {
            lastFocusEdit.setText(lastFocusEdit.getText().toString() + content);
            lastFocusEdit.setSelection(lastFocusEdit.length());
        }
    }

    /**
     * Needs to be called before any box can take focus, because the focus listener calls it
     * without a null check.
     */
    public void setOnRichEditTextFocusChangeListener(OnRichEditTextFocusChangeListener onRichEditTextFocusChangeListener) {
        this.onRichEditTextFocusChangeListener = onRichEditTextFocusChangeListener;
    }

    /**
     * Called only with true, since the focus listener reacts only when a box gains focus.
     */
    public interface OnRichEditTextFocusChangeListener {
        public void onRichEditTextFocusChange(boolean hasFucos);
    }

}
