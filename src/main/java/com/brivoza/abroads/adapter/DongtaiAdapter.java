/*
 * Feeds a list of posts (DongTai) rendered by DongtaiView. Unless isFromHelpCenter is set,
 * position 0 is a header chosen by the token: "qyq" builds the current user's header with cover,
 * avatar, nickname and an unread-reply banner; "hy" builds a meeting header that opens the
 * attendee list; any other value inflates a fixed layout. Posts follow the header shifted by one,
 * and an empty list yields one placeholder row. notifyDataSetChanged(GetCircleReplyResponse) feeds
 * the reply banner and redraws the list.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.DongTai;
import com.brivoza.abroads.ui.login.LoginActivity;
import com.brivoza.abroads.ui.qiaoyouquan.SelfDongTaiFragment;
import com.brivoza.abroads.ui.view.DongtaiView;
import com.brivoza.abroads.ui.view.ECListDialog;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AttendeeListActivity;
import com.bribevan.qiaob.activity.CircleReplyActivity;
import com.bribevan.qiaob.response.GetCircleReplyResponse;
import com.bribevan.qiaob.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DongtaiAdapter extends MyBaseAdapter {
    /**
     * Avatar display options: EXIF orientation honoured, rounded corners of radius 200, cached in
     * memory.
     */
    private DisplayImageOptions options;
    private boolean isFromHelpCenter;

    private GetCircleReplyResponse circleReplyResponse;

    private OnEditClickListener onEditClickListener;

    /**
     * tokenString, siteId and siteTitle are set only outside help-center mode; in that mode they
     * stay null, so token comparisons fall through to their last branches.
     */
    private String tokenString ;
    private String siteId;
    private String siteTitle;



    public DongtaiAdapter(Context context, FragmentManager manager, boolean isFromHelpCenter, String token, String siteId,String siteTitle) {
        super(context, manager);
        this.isFromHelpCenter = isFromHelpCenter;
        if (!isFromHelpCenter){
            tokenString = token;
            this.siteId = siteId;
            this.siteTitle = siteTitle;
        }
        options = new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(200))
                .cacheInMemory(true)
                .build();
    }


    @Override
    public int getCount() {
        // Without posts this gives header plus placeholder (2), or the placeholder alone (1) in
        // help-center mode; with n posts it gives n + 1, or n in help-center mode.
        if (data == null||data.size()==0) {
            if (!isFromHelpCenter)
                return 2;
            else
                return 1;
        } else {
            if (!isFromHelpCenter)
                return data.size() + 1;
            else
                return data.size();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // The header test comes before the empty test, so position 0 is always the header outside
        // help-center mode, even when there are no posts.
        if (i == 0 && (!isFromHelpCenter)) {
            if ("qyq".equals(tokenString)) {
                return getQyqView();
            } else if ("hy".equals(tokenString)) {
                return getHyView();
            } else {
                return getXqView();
            }
        }
        // With no posts, any non-header position gets the placeholder; getCount allows exactly one
        // such position.
        if (data == null || data.size() == 0) {
            View noDataView = View.inflate(context, R.layout.no_activity_layout, null);
            ImageView no_dongtai = (ImageView) noDataView.findViewById(R.id.no_dongtai);
            if ("hy".equals(tokenString)) {
                no_dongtai.setImageResource(R.drawable.no_meet_active);
            } else if (isFromHelpCenter) {
                no_dongtai.setImageResource(R.drawable.no_my_activity);
            } else {
                no_dongtai.setImageResource(R.drawable.no_activity_def);
            }
            return noDataView;
        } else {
            // The position given to DongtaiView is 1-based in both modes: with a header the first
            // post sits at i = 1, and in help-center mode i = 0 is passed as 1.
            if (!isFromHelpCenter) {
                return getDongtaiView((DongTai) data.get(i - 1), view,i);
            } else {
                return getDongtaiView((DongTai) data.get(i), view,i+1);
            }
        }
    }

    private View getHyView() {
        View view = View.inflate(context, R.layout.meet_active_top, null);
        TextView meetTitle = (TextView) view.findViewById(R.id.meet_title_top);
        TextView persons = (TextView) view.findViewById(R.id.meet_person_top);
        // The attendee count is read from shared preferences under "personcount", and a counter
        // suffix is appended.
        persons.setText(SharedPreferencesUtils.getInstance().getData("personcount")+"位");
        meetTitle.setText(siteTitle);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AttendeeListActivity.class);
                intent.putExtra("siteId",siteId);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Redraws only when the new response is not equal to the stored one. The response must not be
     * null, because equals is called on it.
     */
    public void notifyDataSetChanged(GetCircleReplyResponse response){
        if(!response.equals(circleReplyResponse)) {
            circleReplyResponse = response;
            notifyDataSetChanged();
        }
    }

    private View getQyqView(){
        final View convertView = View.inflate(context, R.layout.im_qiaoyouquan_item_first, null);
        ImageView bgImg = (ImageView) convertView.findViewById(R.id.iqif_bg);
        ImageView icon = (ImageView) convertView.findViewById(R.id.iqif_icon);
        TextView nickname = (TextView) convertView.findViewById(R.id.iqif_nickname);
        final LinearLayout llReplyPart = (LinearLayout) convertView.findViewById(R.id.ll_reply_part);
        ImageView ivReplyHead = (ImageView) convertView.findViewById(R.id.iv_reply_head);
        TextView tvReply = (TextView) convertView.findViewById(R.id.tv_reply);
        // The header reads App.currentUser directly, so a current user must be set before this row
        // is built.
        ImageLoader.getInstance().displayImage(App.currentUser.background,bgImg,App.getInstance().bannerOpinions);
        ImageLoader.getInstance().displayImage(App.currentUser.headImg, icon, options);
        nickname.setText(App.currentUser.nickName);
        bgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the cover opens a two-item dialog for changing the cover. Item clicks
                // reach the listener given through setOnDialogItemClickListener, if one has been
                // set.
                ECListDialog dialog = new ECListDialog(context, new String[]{"拍照", "相册选择"});
                if(onDialogItemClickListener!=null){
                    dialog.setOnDialogItemClickListener(onDialogItemClickListener);
                }
                dialog.setTitle("更换相册封面");
                dialog.show();
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens the login screen for a guest and the user's own posts
                // otherwise.
                if (!App.isLogin()){
                    LoginActivity.start(context);
                }else {
                    SelfDongTaiFragment.start(context);
                }
            }
        });

        // r is the extra header height for the reply banner: 35 dp when the banner shows, 0 when
        // it is hidden.
        int r = 0;
        // A recordNum of "0" means no unread replies, so the banner stays hidden.
        if(circleReplyResponse != null && !circleReplyResponse.recordNum.equals("0")){
            llReplyPart.setVisibility(View.VISIBLE);
            llReplyPart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the banner, shrinks the header back to its base height, and sets
                    // recordNum to "0" so later rebuilds of the header also leave the banner
                    // hidden.
                    llReplyPart.setVisibility(View.GONE);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.screenWidth * 440 / 750));
                    circleReplyResponse.recordNum = "0";
                    CircleReplyActivity.startActivity(context);
                }
            });
            r = Utils.dp2px(35,context);
            // Counts longer than two characters after trimming show as "99+"; e.g. "150" becomes
            // "99+" while "42" is shown as is.
            tvReply.setText(circleReplyResponse.recordNum.trim().length()>2?"99+":circleReplyResponse.recordNum);
            ImageLoader.getInstance().displayImage(circleReplyResponse.headImg,ivReplyHead,options);

        }else {
            llReplyPart.setVisibility(View.GONE);
            llReplyPart.setOnClickListener(null);
        }
        // The header height is 440/750 of the screen width plus r, and the cover is 334/750; e.g.
        // a 1080 px screen gives 633 px (+r) and 480 px after integer division.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.screenWidth * 440 / 750 +r);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.screenWidth * 334 / 750);
        convertView.setLayoutParams(params);
        bgImg.setLayoutParams(params1);
        return convertView;
    }
    private View getXqView() {
        return View.inflate(context, R.layout.im_xiaoqiao_item_first, null);
    }

    private View getDongtaiView(DongTai dongtai, View view, final int position) {
        // A recycled view without a tag is replaced by a new DongtaiView; a tagged one is cast to
        // DongtaiView and refilled.
        if(view ==null||view.getTag()==null){
            view = new DongtaiView(context, isFromHelpCenter);
        }
        ((DongtaiView)view).setDongtai(context,manager, dongtai,position,onEditClickListener);
        return view;
    }

    private ECListDialog.OnDialogItemClickListener onDialogItemClickListener;

    public void setOnDialogItemClickListener(ECListDialog.OnDialogItemClickListener onDialogItemClickListener){
        this.onDialogItemClickListener = onDialogItemClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener onEditClickListener){
        this.onEditClickListener = onEditClickListener;
    }

    /**
     * Callbacks handed to every DongtaiView through setDongtai; a null listener is passed along if
     * none was set.
     */
    public interface OnEditClickListener{
        void onEditClick(int position,int replyPosition,String dongtaiId,String replyId,String commentId,String commentContentStr);
        void hideAppriseView();
    }
}
