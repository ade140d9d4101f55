/*
 * Binds live-room posts to one of three row layouts, chosen by how many '|'-separated image URLs a
 * post carries: none, one, or several. getItemViewType computes the kind and stores it, together
 * with the split URL array, in the type and imageList fields. getView then reads those fields, so
 * the two calls must run in that order for the same position. Every layout shares a header with
 * the editor's avatar, name and formatted time, bound through a BaseViewHolder subclass. Image
 * taps open the gallery through ClickEventUtils with the whole URL array.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.LiveRoomEntity;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.bribevan.qiaob.utils.TextUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.widget.MultyPicView;
import com.bribevan.qiaob.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.yuntongxun.kitsdk.utils.TextUtil;

import java.util.List;

public class LiveFragmentAdapter extends BaseAdapter {
    /**
     * Held by reference with no null check, so the list must be non-null before getCount runs.
     */
    private List<LiveRoomEntity> data;
    private BitmapUtils bitmapUtils;
    /**
     * Written by each getItemViewType call and read by getView's switch; it only ever holds 0, 1
     * or 3.
     */
    private int type;
    /**
     * Holds the URLs split from the post most recently passed to getItemViewType; it is left
     * unchanged when that post has no images.
     */
    private String[] imageList;

    public LiveFragmentAdapter(List<LiveRoomEntity> data, Context context) {
        this.data = data;
        bitmapUtils = new BitmapUtils(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        //获取当前条目的内容数据
        String imageStr = data.get(position).getImgs();
        int type;
        // Worked cases: "a" gives one element and type 1, and "a|b|c" gives three elements and
        // type 3. String.split drops trailing empty strings, so "|" yields a zero-length array and
        // falls to type 0, while "a|" counts as one image.
        if (TextUtil.isEmpty(imageStr)) {
            //无图
            type = this.type = 0;
        } else {
            String[] temp = imageStr.split("\\|");
            imageList = temp;
            //获取数组的长度
            int length = temp.length;
            if (length == 0) {
                //无图
                type = this.type = 0;
            } else if (length == 1) {
                //一张图片
                type = this.type = 1;
            } else {
                //多张图片
                type = this.type = 3;
            }
        }

        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires each view type to be below this count; the returned types are 0, 1 and
        // 3, so 5 leaves room, and 2 and 4 are never produced.
        return 5;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This context is cast to Activity below, so the list must sit inside an Activity window.
        Context context = parent.getContext();
        LiveRoomEntity entity = data.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        String editorName = entity.getReportEditor();
        String editorImg = entity.getReportEditorImg();
        String time = entity.getPubtime();
        String content = entity.getContent();
        content = TextUtils.changeEmoticon(content);

        //获取屏幕的像素密度
        DisplayMetrics dm = new DisplayMetrics();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        Point outSize = new Point();
        // getRealSize gives the full physical display size, including areas used by system
        // decorations; its width sizes the single-image row.
        display.getRealSize(outSize);
        int screenWidth = outSize.x;
        switch (type) {
            case 0:
                //没有图片的情况
                NoPicViewHolder noPicViewHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.live_no_pic_layout, null);
                    noPicViewHolder = new NoPicViewHolder(convertView);
                    convertView.setTag(noPicViewHolder);
                } else {
                    noPicViewHolder = (NoPicViewHolder) convertView.getTag();
                }

                // Empty values are written as "" instead of being skipped, so a recycled row does
                // not keep the previous post's header or text.
                if (!TextUtil.isEmpty(editorName)) {
                    noPicViewHolder.compere.setText(editorName);
                } else {
                    noPicViewHolder.compere.setText("");
                }
                if (!TextUtil.isEmpty(editorImg)) {
                    bitmapUtils.display(noPicViewHolder.headerPic, editorImg);
                } else {
                    noPicViewHolder.headerPic.setImageResource(R.drawable.live_room_head);
                }
                if (!TextUtil.isEmpty(time)) {
                    noPicViewHolder.time.setText(TimeUtils.initTime(time));
                } else {
                    noPicViewHolder.time.setText("");
                }
                if (!TextUtil.isEmpty(content)) {
                    noPicViewHolder.content.setText(content);
                } else {
                    noPicViewHolder.content.setText("");
                }
                break;
            case 1:
                //有张图片的情况
                OnePicViewHolder oneHolder = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.live_one_pic_layout, null);
                    oneHolder = new OnePicViewHolder(convertView);
                    convertView.setTag(oneHolder);
                } else {
                    oneHolder = (OnePicViewHolder) convertView.getTag();
                }
                if (!TextUtil.isEmpty(editorName)) {
                    oneHolder.compere.setText(editorName);
                } else {
                    oneHolder.compere.setText("");
                }
                if (!TextUtil.isEmpty(editorImg)) {
                    bitmapUtils.display(oneHolder.headerPic, editorImg);
                } else {
                    oneHolder.headerPic.setImageResource(R.drawable.live_room_head);
                }
                if (!TextUtil.isEmpty(time)) {
                    oneHolder.time.setText(TimeUtils.initTime(time));
                } else {
                    oneHolder.time.setText("");
                }
                if (!TextUtil.isEmpty(content)) {
                    oneHolder.content.setText(content);
                } else {
                    oneHolder.content.setText("");
                }

                // The single image spans the screen width at a 1.78 width-to-height ratio; for a
                // 1080 px width the height is 1080 / 1.78 = 606.74, truncated to 606 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.78));
                oneHolder.contPic.setLayoutParams(params);
                // The listener is rebuilt on each bind with the first URL and the full array. It
                // checks that the clicked view's id is R.id.onePic, which contPic was found by.
                if (imageList != null && imageList.length > 0) {
                    bitmapUtils.display(oneHolder.contPic, imageList[0]);
                    oneHolder.contPic.setOnClickListener(new ImageViewClickListener(imageList[0], imageList, R.id.onePic, context));
                }
                break;
            case 3:
                final MultyPicViewHolder muityPicViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.live_multy_pic_layout, null);
                    muityPicViewHolder = new MultyPicViewHolder(convertView);
                    convertView.setTag(muityPicViewHolder);
                    // The callback is created only when the row is inflated and is kept on the
                    // holder, so every later bind of this row reuses the same instance.
                    MultyClickCallback callback = new MultyClickCallback(context);
                    muityPicViewHolder.callback = callback;
                } else {
                    muityPicViewHolder = (MultyPicViewHolder) convertView.getTag();
                }
                if (!TextUtil.isEmpty(editorName)) {
                    muityPicViewHolder.compere.setText(editorName);
                } else {
                    muityPicViewHolder.compere.setText("");
                }
                if (!TextUtil.isEmpty(editorImg)) {
                    bitmapUtils.display(muityPicViewHolder.headerPic, editorImg);
                } else {
                    muityPicViewHolder.headerPic.setImageResource(R.drawable.live_room_head);
                }
                if (!TextUtil.isEmpty(time)) {
                    muityPicViewHolder.time.setText(TimeUtils.initTime(time));
                } else {
                    muityPicViewHolder.time.setText("");
                }
                if (!TextUtil.isEmpty(content)) {
                    muityPicViewHolder.content.setText(content);
                } else {
                    muityPicViewHolder.content.setText("");
                }
                // Type 3 means at least two URLs, so this check holds whenever imageList came from
                // the getItemViewType call for this same position.
                if (imageList != null && imageList.length >= 2) {
                    muityPicViewHolder.multyPicView.setImgs(imageList);
                }
                muityPicViewHolder.multyPicView.setClickCallback(muityPicViewHolder.callback);
                break;
        }

        return convertView;
    }

    class BaseViewHolder {
        protected RoundImageView headerPic;
        protected TextView compere;
        protected TextView time;

        public BaseViewHolder(View convertView) {
            // Each of the three layouts must contain a topView group holding pubTime, logoImg and
            // publisher, because these lookups search only inside it.
            View topView = convertView.findViewById(R.id.topView);
            time = (TextView) topView.findViewById(R.id.pubTime);
            headerPic = (RoundImageView) topView.findViewById(R.id.logoImg);
            compere = (TextView) topView.findViewById(R.id.publisher);
        }
    }

    ;

    class NoPicViewHolder extends BaseViewHolder {
        private TextView content;

        public NoPicViewHolder(View convertView) {
            super(convertView);
            content = (TextView) convertView.findViewById(R.id.pubContent);
        }
    }

    ;

    class OnePicViewHolder extends BaseViewHolder {
        private TextView content;
        private ImageView contPic;

        public OnePicViewHolder(View convertView) {
            super(convertView);
            content = (TextView) convertView.findViewById(R.id.pubContent);
            contPic = (ImageView) convertView.findViewById(R.id.onePic);
        }
    }

    class MultyPicViewHolder extends BaseViewHolder {
        private TextView content;
        private MultyPicView.ClickCallback callback;
        private MultyPicView multyPicView;

        public MultyPicViewHolder(View convertView) {
            super(convertView);
            content = (TextView) convertView.findViewById(R.id.pubContent);
            multyPicView = (MultyPicView) convertView.findViewById(R.id.multy_pic_view);
        }
    }

    ;

    class ImageViewClickListener implements View.OnClickListener {
        private int imageID;
        private String imgUrl;
        private String imgArray[];
        private Context context;

        public ImageViewClickListener(String imgUrl, String[] imgArray, int id, Context context) {
            this.imgUrl = imgUrl;
            this.imgArray = imgArray;
            this.imageID = id;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // A click counts only for the view whose id was given at construction and only with a
            // non-empty URL. The whole array is passed along with the tapped URL.
            if (view.getId() == imageID && !android.text.TextUtils.isEmpty(imgUrl)) {
                ClickEventUtils.goToImageGallery(imgUrl, imgArray, context);
            }
        }
    }

    ;

    class MultyClickCallback implements MultyPicView.ClickCallback {
        private Context context;

        public MultyClickCallback(Context context) {
            this.context = context;
        }

        @Override
        public void callback(int index, String[] str) {
            // An empty URL at index does nothing; otherwise the gallery opens at that URL with the
            // full array str.
            if (!android.text.TextUtils.isEmpty(str[index])) {
                ClickEventUtils.goToImageGallery(str[index], str, context);
            }
        }
    }

    ;
}
