/*
 * Binds news or video banner items to a RecyclerView, showing the first image, a title and a video
 * badge for video items. The title color reflects read state, found by loading the item's record
 * from the local news database by id on the io thread and applying the color back on the main
 * thread. Tapping a row hands the item and its title view to ClickEventUtils.onChannelClick.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.Detail;
import com.bribevan.qiaob.entity.NewsSqlBean;
import com.bribevan.qiaob.greendao.DaoManager;
import com.bribevan.qiaob.utils.ClickEventUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HeaderVideoRecycleAdapter extends RecyclerView.Adapter<HeaderVideoRecycleAdapter.VideoViewHolder> {
        private List<Detail> bannerList;
        private Activity context;

        public HeaderVideoRecycleAdapter(Activity context, List<Detail> bannerList) {
                this.context = context;
                this.bannerList = bannerList;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with a null parent, so root layout params from the XML are not applied
                // to the item view.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_life_activity_adapter_banner_layout, null);
                return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final VideoViewHolder holder, int position) {
                final Detail detail = bannerList.get(position);
                String image = detail.getImgs();
                if (image != null) {
                        // imgs holds several URLs joined by "|"; only the first is shown, so
                        // "a.jpg|b.jpg" loads "a.jpg". The regex escape is needed because a bare
                        // "|" would split between every character.
                        image = image.split("\\|")[0];
                }
                String type = detail.getType();
                String title = detail.getTitle();

                // An empty or null image skips the load, so a recycled holder keeps whatever its
                // image view last showed.
                if (!TextUtils.isEmpty(image)) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                        .showImageOnFail(R.drawable.banner_common)
                                        .showImageOnLoading(R.drawable.banner_common)
                                        .build();
                        ImageLoader.getInstance().displayImage(image, holder.banner,options);
                }
                // Only the exact type "sp" turns the video badge on.
                if (!TextUtils.isEmpty(type) && type.equals("sp")) {
                        holder.videoButton.setVisibility(View.VISIBLE);
                }

                if (!TextUtils.isEmpty(title)) {
                        // The read-state lookup runs only when the title is not empty; a found
                        // record selects news_read_title_color for the title.
                        holder.bannerTitle.setText(title);

                        //设置item已读未读
                        Observable.just(0)
                                        .observeOn(Schedulers.io())
                                        .map(new Function<Integer, NewsSqlBean>() {
                                                @Override
                                                public NewsSqlBean apply(Integer integer) {
                                                        // Runs on the io thread because the observeOn before
                                                        // map moves the database read off the main thread.
                                                        return DaoManager.INSTANCE.getNewsSqlBeanDao().load(detail.getId());
                                                }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<NewsSqlBean>() {
                                                @Override
                                                public void accept(NewsSqlBean newsSqlBean) {
                                                        holder.bannerTitle.setTextColor(App.getInstance().getResources().getColor(
                                                                        newsSqlBean == null ? R.color.title_text_color : R.color.news_read_title_color
                                                        ));
                                                }
                                        }, new Consumer<Throwable>() {
                                                // Any failure in the lookup is ignored and leaves
                                                // the title color as it was.
                                                @Override
                                                public void accept(Throwable throwable) {
                                                }
                                        });
                }

                // holder.bannerTitle is passed so the click handler can work on the same title
                // view that shows the read state.
                holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                ClickEventUtils.onChannelClick(context,detail, holder.bannerTitle);
                        }
                });
        }

        @Override
        public int getItemCount() {
                // Reports one item per entry in bannerList.
                return bannerList.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

                public ImageView banner;
                public ImageView videoButton;
                public TextView bannerTitle;
                public RelativeLayout container;

                public VideoViewHolder(View itemView) {
                        super(itemView);
                        banner = (ImageView) itemView.findViewById(R.id.life_activity_banner);
                        videoButton = (ImageView) itemView.findViewById(R.id.life_activity_video_button);
                        bannerTitle = (TextView) itemView.findViewById(R.id.life_activity_banner_title);
                        container = (RelativeLayout) itemView.findViewById(R.id.container);
                }
        }
}
