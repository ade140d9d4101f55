/*
 * Shows live-room posts in a RecyclerView with two row layouts: a text-only row, and a row whose
 * MultyPicView shows either the post's images or a single video cover. getItemViewType picks the
 * layout from the entity's video address and its '|'-separated image string. As a side effect it
 * stores the split images in the shared imageList field, which onBindViewHolder reads after
 * calling getItemViewType for the same position. Taps are not handled here; they post a VideoUrl
 * on the default EventBus, carrying the video fields for a video row or the image array for a
 * picture row.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.LiveRoomEntity;
import com.bribevan.qiaob.entity.VideoUrl;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.utils.TimeUtils;
import com.bribevan.qiaob.widget.MultyPicView;
import com.bribevan.qiaob.widget.RoundImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRoomRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LiveRoomEntity> data;
    private Context context;
    private final int NO_PIC_TYPE = 0;
    private final int HAS_PIC_TYPE = 1;
    /**
     * Returned for a null entry; onCreateViewHolder then gives it an empty placeholder view.
     */
    private final int DATA_ERROR = -1;
    /**
     * Written by getItemViewType each time it reaches the image split, so it holds the images of
     * whichever position was typed last, not those of a fixed row.
     */
    private String[] imageList;

    public LiveRoomRecycleAdapter(List<LiveRoomEntity> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // For DATA_ERROR (null entry) an empty placeholder holder is returned; onBindViewHolder skips
        // null entries.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NO_PIC_TYPE:
                // Inflated without a parent, so the root layout parameters in the XML are not
                // applied to the row.
                view = inflater.inflate(R.layout.live_no_pic_layout, null);
                holder = new NoPicViewHolder(view);
                break;
            case HAS_PIC_TYPE:
                view = inflater.inflate(R.layout.live_multy_pic_layout, null);
                holder = new MultyPicViewHolder(view);
                break;
            default:
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;
        LiveRoomEntity roomEntity = data.get(position);
        if (roomEntity == null) return;
        String compere = roomEntity.getReportEditor();
        String compereLogo = roomEntity.getReportEditorImg();
        String time = roomEntity.getPubtime();
        String content = roomEntity.getContent();
        content = StringUtils.changeEmoticon(content);
        String videoAddress = roomEntity.getSpAddress();
        String videoImage = roomEntity.getSpPic();
        // Without a video cover, the first of the row's own images is used as the cover.
        if (TextUtils.isEmpty(videoImage)) {
            // Example: imgs "a.jpg|b.jpg" with no cover gives videoImage "a.jpg". The pattern
            // escapes '|' because String.split takes a regular expression.
            String[] rowImages = StringUtils.isNotEmpty(roomEntity.getImgs()) ? roomEntity.getImgs().split("\\|") : null;
            if (rowImages != null && rowImages.length > 0) {
                videoImage = rowImages[0];
            }
        }
        // Calling getItemViewType here also refreshes imageList for this position, and the image
        // branch below depends on that.
        switch (getItemViewType(position)) {
            case NO_PIC_TYPE:
                if (StringUtils.isNotEmpty(compere)) {
                    ((NoPicViewHolder) holder).compere.setText(compere);
                } else {
                    ((NoPicViewHolder) holder).compere.setText("");
                }
                // Disk caching is turned off for the avatar, and live_room_head is shown while it
                // loads and if it fails.
                Glide.with(context).asBitmap().load(compereLogo).placeholder(R.drawable.live_room_head).error(R.drawable.live_room_head).diskCacheStrategy(DiskCacheStrategy.NONE).into(((NoPicViewHolder) holder).headerPic);
                if (StringUtils.isNotEmpty(time)) {
                    ((NoPicViewHolder) holder).time.setText(TimeUtils.initTime(time));
                } else {
                    ((NoPicViewHolder) holder).time.setText("");
                }
                if (StringUtils.isNotEmpty(content)) {
                    ((NoPicViewHolder) holder).content.setText(content);
                } else {
                    ((NoPicViewHolder) holder).content.setText("");
                }
                break;
            case HAS_PIC_TYPE:
                if (StringUtils.isNotEmpty(compere)) {
                    ((MultyPicViewHolder) holder).compere.setText(compere);
                } else {
                    ((MultyPicViewHolder) holder).compere.setText("");
                }
                Glide.with(context).asBitmap().load(compereLogo).placeholder(R.drawable.live_room_head).error(R.drawable.live_room_head).diskCacheStrategy(DiskCacheStrategy.NONE).into(((MultyPicViewHolder) holder).headerPic);
                if (StringUtils.isNotEmpty(time)) {
                    ((MultyPicViewHolder) holder).time.setText(TimeUtils.initTime(time));
                } else {
                    ((MultyPicViewHolder) holder).time.setText("");
                }
                if (StringUtils.isNotEmpty(content)) {
                    ((MultyPicViewHolder) holder).content.setText(content);
                } else {
                    ((MultyPicViewHolder) holder).content.setText("");
                }
                // A row without a video address reaches HAS_PIC_TYPE only through its image
                // string, so imageList holds its images. The container click is cleared so that a
                // recycled video row's listener does not carry over.
                if (TextUtils.isEmpty(videoAddress)) {
                    ((MultyPicViewHolder) holder).liveRoomContainer.setOnClickListener(null);
                    ((MultyPicViewHolder) holder).callback = new MultyClickCallback(context);
                    ((MultyPicViewHolder) holder).multyPicView.setClickCallback(((MultyPicViewHolder) holder).callback);
                    if (imageList != null && imageList.length >= 1) {
                        ((MultyPicViewHolder) holder).multyPicView.setImgs(imageList, false);
                    }
                } else {
                    // The cover, which may be the first row image picked above, is shown alone
                    // with true as the second argument; with no cover, the view keeps what it last
                    // showed.
                    if (!TextUtils.isEmpty(videoImage)) {
                        ((MultyPicViewHolder) holder).multyPicView.setImgs(new String[]{videoImage}, true);
                    }
                    // videoImage is reassigned above, so it is copied to a final local that the
                    // anonymous listener can capture.
                    final String finalVideoImage = videoImage;
                    ((MultyPicViewHolder) holder).liveRoomContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A video tap carries the address and the cover, null for the image
                            // fields, and true as the last argument.
                            VideoUrl url = new VideoUrl(videoAddress, finalVideoImage, null, null, true);
                            EventBus.getDefault().post(url);
                        }
                    });
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        LiveRoomEntity roomEntity = data.get(position);
        if (roomEntity == null) return DATA_ERROR;
        String imgs = roomEntity.getImgs();
        String videoAddress=roomEntity.getSpAddress();
        // A video address takes priority, so the row uses the picture layout even when it has no
        // images.
        if (!TextUtils.isEmpty(videoAddress)) return HAS_PIC_TYPE;
        if (!StringUtils.isNotEmpty(imgs)) {
            return NO_PIC_TYPE;
        } else {
            // Example: "a|b" splits into two entries, giving HAS_PIC_TYPE. "||" splits into an
            // empty array because split drops trailing empty strings, giving NO_PIC_TYPE.
            imageList = imgs.split("\\|");
            if (imageList.length > 0) {
                return HAS_PIC_TYPE;
            } else {
                return NO_PIC_TYPE;
            }

        }
    }


    class NoPicViewHolder extends BaseViewHolder {
        private TextView content;


        public NoPicViewHolder(View convertView) {
            super(convertView);
            content = (TextView) convertView.findViewById(R.id.pubContent);
        }
    }


    /**
     * Posts image taps on the EventBus: the tapped path and the whole array, with the video fields
     * null and false as the last argument.
     */
    class MultyClickCallback implements MultyPicView.ClickCallback {
        private Context context;

        public MultyClickCallback(Context context) {
            this.context = context;
        }

        @Override
        public void callback(int position, String[] data) {
            // An empty path at the tapped index posts nothing.
            if (TextUtils.isEmpty(data[position])) return;
            VideoUrl url = new VideoUrl(null, null, data[position], data, false);
            EventBus.getDefault().post(url);
        }
    }

    /**
     * Holds the header views shared by both row layouts. They are all looked up inside the topView
     * child, so each layout has to contain that child.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        protected TextView time;
        protected RoundImageView headerPic;
        protected TextView compere;

        public BaseViewHolder(View convertView) {
            super(convertView);
            View topView=convertView.findViewById(R.id.topView);
            time = (TextView)topView. findViewById(R.id.pubTime);
            headerPic = (RoundImageView) topView.findViewById(R.id.logoImg);
            compere = (TextView) topView.findViewById(R.id.publisher);
        }
    }

    /**
     * Adds the picture area and the container that is made clickable for video rows.
     */
    class MultyPicViewHolder extends BaseViewHolder {
        private TextView content;
        private MultyPicView multyPicView;
        private MultyPicView.ClickCallback callback;
        private LinearLayout liveRoomContainer;

        public MultyPicViewHolder(View convertView) {
            super(convertView);
            content = (TextView) convertView.findViewById(R.id.pubContent);
            multyPicView = (MultyPicView) convertView.findViewById(R.id.multy_pic_view);
            liveRoomContainer=(LinearLayout)convertView.findViewById(R.id.live_room_container);

        }
    }
}
