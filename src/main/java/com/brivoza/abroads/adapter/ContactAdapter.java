/*
 * Renders a contact list whose data mixes String section headers and QbContact entries; the type
 * passed to the constructor chooses both layout and tap behaviour. In home mode, three fixed rows
 * come before the data (add friend, group list, friendship messages), so positions are shifted by
 * OTHER_COUNT before indexing. Edit mode turns rows into a capped multi-select: each tap updates
 * the contact's isSelect flag and groupPeopleSize, then reports the contact to
 * OnContactSelectListener. The two send modes open a one-to-one chat with the tapped contact and
 * then leave the picker, one by popping the fragment back stack and the other by finishing the
 * activity.
 */
package com.brivoza.abroads.adapter;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.im.AddFriendFragment;
import com.brivoza.abroads.ui.im.FriendDetailFragment;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.im.activity.ChatActivity;
import com.tencent.im.activity.FriendshipManageMessageActivity;
import com.tencent.im.activity.GroupListActivity;
import com.tencent.imsdk.TIMConversationType;
import com.yuntongxun.kitsdk.beans.QbContact;

public class ContactAdapter extends MyBaseAdapter {

    /**
     * Mode constants passed to the constructors and compared in getView and its click handler.
     */
    public static final int TYPE_CONTACT_LIST=1;
    public static final int TYPE_CONTACT_LIST_EDIT=2;
    public static final int TYPE_CONTACT_LIST_HOME=3;
    public static final int TYPE_CONTACT_SEND=4;
    public static final int TYPE_CONTACT_SEND2=5;
    /**
     * Number of fixed rows shown ahead of the data in TYPE_CONTACT_LIST_HOME mode.
     */
    private static final int OTHER_COUNT = 3;

    private OnContactSelectListener  onContactSelectListener;
    private int type;
    /**
     * Selection cap for edit mode. The four-argument constructor sets it to 199 when
     * isCreateAndHasOne is true, one fewer than the default.
     */
    private int groupMaxCount=200;
    /**
     * Counts contacts ticked by tapping in this adapter. It starts at 0 and is not derived from
     * isSelect flags already present in data.
     */
    private int groupPeopleSize=0;
    /**
     * Text handed to the chat screen in TYPE_CONTACT_SEND2 mode; it stays null unless
     * setSendContent is called.
     */
    private String sendContent;

    public ContactAdapter(Activity context, FragmentManager manager, int type) {
        super(context,manager);
        this.type = type;
    }
    public ContactAdapter(Activity context, FragmentManager manager, int type,boolean isCreateAndHasOne) {
        super(context,manager);
        this.type = type;
        if(isCreateAndHasOne){
            groupMaxCount=199;
        }else {
            groupMaxCount=200;
        }
    }

    public void setSendContent(String sendContent) {
        this.sendContent = sendContent;
    }

    @Override
    protected int setScale() {
        return 10;
    }
    @Override
    public int getCount() {

        // Home mode reports three extra rows for the fixed entries; every other mode shows data as
        // it is.
        return type==TYPE_CONTACT_LIST_HOME?super.getCount()+OTHER_COUNT:super.getCount();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Divider rows are bare TextViews without a tag, so a recycled divider is inflated over
        // instead of being cast to a ViewHolder.
        if (v == null||v.getTag()==null) {
            v = View.inflate(context, R.layout.im_contact_item, null);
            viewHolder=new ViewHolder();
            ViewUtils.inject(viewHolder,v);
            v.setTag(viewHolder);
            // params comes from MyBaseAdapter and is applied only at inflation; recycled rows keep
            // it.
            v.setLayoutParams(params);
        }
        // Null only when the view was recycled; a freshly inflated view already has its holder.
        if(viewHolder==null){
            viewHolder = (ViewHolder) v.getTag();
        }
        viewHolder.point.setVisibility(View.GONE);
        // In home mode, positions 0, 1 and 2 return the fixed rows and never reach data.
        if(type==TYPE_CONTACT_LIST_HOME){
            if(position==0){
                return getAddView(v,viewHolder);
            }else if(position==1){
                return getTeamView(v,viewHolder);
            }else if(position==2){
                return getNewFriendView(v,viewHolder);
            }
        }
        // Maps the list position to a data index; in home mode, position 5 reads data index 2.
        Object object=data.get(type==TYPE_CONTACT_LIST_HOME?position-OTHER_COUNT:position);
        // String items are section headers and get a new divider view; the recycled view is not
        // used for them.
        if(object instanceof String){
          return getDividerView((String) object);
        }else {
            final QbContact contact = (QbContact) data.get(type==TYPE_CONTACT_LIST_HOME?position-OTHER_COUNT:position);
            viewHolder.radioButton.setVisibility(type==TYPE_CONTACT_LIST_EDIT?View.VISIBLE:View.GONE);
            // In edit mode, a contact with fixedSelected shows a disabled check box; in every
            // other mode the box is enabled but hidden.
            viewHolder.radioButton.setEnabled(type==TYPE_CONTACT_LIST_EDIT&&contact.fixedSelected?false:true);
            viewHolder.radioButton.setChecked(contact.isSelect);
            // Home mode uses round avatars; the other modes use the filleted style.
            ImageLoader.getInstance().displayImage(contact.headImg,viewHolder.img,type==TYPE_CONTACT_LIST_HOME?App.getInstance().optionsRoundHead:App.getInstance().optionsMemoryFillet);
            // Plain list mode shows the raw nickName; the other modes use getShowName().
            viewHolder.nickName.setText(TYPE_CONTACT_LIST==type?contact.nickName:contact.getShowName());
            viewHolder.point.setVisibility(View.GONE);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case TYPE_CONTACT_LIST :
                            FriendDetailFragment.start(context,contact.qbNumber);
                            break;
                        case TYPE_CONTACT_LIST_HOME:
                            FriendDetailFragment.start(context,contact.qbNumber);
                            break;
                        case TYPE_CONTACT_LIST_EDIT:
                            // Fixed selections ignore taps entirely, so they never count toward
                            // groupPeopleSize.
                            if (!contact.fixedSelected){
                                // The clicked view is this row, so its tag is the row's
                                // ViewHolder.
                                CheckBox rb = ((ViewHolder)v.getTag()).radioButton;
                                if(!rb.isChecked()){
                                    // The cap is checked before ticking: with the cap at 200 and
                                    // 200 already ticked, the next tap shows a toast and the box
                                    // stays clear.
                                    if(groupPeopleSize>=groupMaxCount){
                                        rb.setChecked(false);
                                        ToastUtil.showToast(context,"一次性最多邀请"+groupMaxCount+"人");
                                        return;
                                    }
                                    groupPeopleSize++;
                                    rb.setChecked(true);
                                    contact.isSelect = true;
                                    // The listener is called for both select and deselect; it can
                                    // tell them apart by contact.isSelect, which is already
                                    // updated at this point.
                                    if (onContactSelectListener != null)
                                        onContactSelectListener.onSelect(contact);
                                }else {
                                    // Unticking frees a slot, so selection can continue after the
                                    // cap was reached.
                                    groupPeopleSize--;
                                    rb.setChecked(false);
                                    contact.isSelect = false;
                                    if (onContactSelectListener != null)
                                        onContactSelectListener.onSelect(contact);
                                }

                            }

                            break;
                        case TYPE_CONTACT_SEND:
                            ChatActivity.navToChat(context, contact.account, TIMConversationType.C2C,null);
                            // After opening the chat, leaves the picker fragment by popping
                            // manager's back stack.
                            manager.popBackStack();
                            break;
                        case TYPE_CONTACT_SEND2:
                            ChatActivity.navToChat(context, contact.account, TIMConversationType.C2C,sendContent);
                            // Finishes the host only when context is an Activity; otherwise the
                            // picker stays open behind the chat.
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                            break;
                    }
                }
            });
        }


        return v;
    }

    /**
     * Builds fixed row 0 on the recycled row and its holder. It resets the image, label, check box
     * visibility, indicator and click listener, which other rows may have changed.
     */
    private View getAddView(View v,ViewHolder viewHolder) {
        viewHolder.img.setImageResource(R.drawable.icon_contact_tianjia);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_contact_tianjia, viewHolder.img);
        viewHolder.nickName.setText("添加侨友");
        viewHolder.radioButton.setVisibility(type==TYPE_CONTACT_LIST_EDIT?View.VISIBLE:View.GONE);
        viewHolder.point.setVisibility(View.GONE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddFriendFragment.start(context);
            }
        });
        return v;
    }

    /**
     * Fixed row 1 opens the group list screen.
     */
    private View getTeamView(View v,ViewHolder viewHolder) {
        viewHolder.radioButton.setVisibility(type==TYPE_CONTACT_LIST_EDIT?View.VISIBLE:View.GONE);
        viewHolder.img.setImageResource(R.drawable.icon_contact_qunzu);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_contact_qunzu, viewHolder.img);
        viewHolder.nickName.setText("群组");
        viewHolder.point.setVisibility(View.GONE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, GroupListActivity.class);
                context.startActivity(intent);
            }
        });
        return v;
    }


    /**
     * Fixed row 2 opens the friendship message screen. The indicator was already hidden at the top
     * of getView.
     */
    private View getNewFriendView(View v,ViewHolder viewHolder) {
        viewHolder.radioButton.setVisibility(type==TYPE_CONTACT_LIST_EDIT?View.VISIBLE:View.GONE);
        viewHolder.img.setImageResource(R.drawable.icon_contact_newfriends);
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_contact_newfriends, viewHolder.img);
        viewHolder.nickName.setText("新的侨友");
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, FriendshipManageMessageActivity.class);
                context.startActivity(intent);
            }
        });
        return v;
    }

    /**
     * Header rows are 80 pixels tall with a 60-pixel left inset, both raw pixels rather than
     * density-scaled. A null header text shows as empty.
     */
    private View getDividerView(String text){
        TextView v=new TextView(context);
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,80));
        v.setBackgroundColor(context.getResources().getColor(R.color.main_bg));
        v.setText(text==null?"":text);
        v.setTextColor(context.getResources().getColor(R.color.text_color));
        v.setTextSize(12);
        v.setGravity(Gravity.CENTER_VERTICAL);
        v.setPadding(60,0,0,0);
        return v;
    }

    public void setOnContactSelectListener(OnContactSelectListener onContactSelectListener) {
        this.onContactSelectListener = onContactSelectListener;
    }

    /**
     * Receives each contact whose selection changed in edit mode.
     */
    public interface OnContactSelectListener{
        void onSelect(QbContact qbContact);
    }

    /**
     * ViewUtils.inject fills these fields from the ids in their annotations, so each id needs a
     * matching view in im_contact_item.
     */
    class ViewHolder{
        @ViewInject(R.id.ici_img)
        ImageView img;
        @ViewInject(R.id.ici_nickname)
        TextView nickName;
        @ViewInject(R.id.ici_point)
        ImageView point;
        @ViewInject(R.id.ici_radio)
        CheckBox radioButton;
    }
}
