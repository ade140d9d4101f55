/*
 * Shows incoming friend requests and lets the user agree to or refuse each one. addStatus drives
 * the row: "0" shows the two buttons, and any other value hides them and shows a status label,
 * with "1" and "2" choosing its text. Both buttons share one listener. It reports the request's
 * uid to OnAcceptAddFriend, switches the row to the label and writes the new status back into the
 * bean, so a row rebuilt later shows the settled state.
 */
package com.brivoza.abroads.adapter;

import android.content.Context;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.ApplyList;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VerifyAdapter extends MyBaseAdapter {

    private OnAcceptAddFriend onAcceptAddFriend;

    public VerifyAdapter(Context context, FragmentManager manager) {
        super(context,manager);
    }

    @Override
    protected int setScale() {
        return 10;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        if (v == null) {
            v = View.inflate(context, R.layout.im_verfy_item, null);
            v.setLayoutParams(params);
        }
        final ApplyList.ApplyBean apply = (ApplyList.ApplyBean) data.get(position);
        ImageView img= (ImageView) v.findViewById(R.id.ivi_img);
        ImageLoader.getInstance().displayImage(apply.headImg,img, App.getInstance().optionsMemoryFillet);
        TextView nickName= (TextView) v.findViewById(R.id.ivi_nickname);
        nickName.setText(apply.nickName);
        TextView desc= (TextView) v.findViewById(R.id.ivi_desc);
        desc.setText(apply.addRemark);
        final Button verfyBtn= (Button) v.findViewById(R.id.bt_agree);
        final Button refuseBtn= (Button) v.findViewById(R.id.bt_refuse);
        final TextView verfied= (TextView) v.findViewById(R.id.ivi_verfied);
        // Only the exact string "0" counts as pending; a null status falls to the label branch.
        if("0".equals(apply.addStatus)){
            verfyBtn.setVisibility(View.VISIBLE);
            refuseBtn.setVisibility(View.VISIBLE);
            verfied.setVisibility(View.GONE);
        }else {
            verfyBtn.setVisibility(View.GONE);
            refuseBtn.setVisibility(View.GONE);
            verfied.setVisibility(View.VISIBLE);
            if("1".equals(apply.addStatus)){
                verfied.setText("已通过");
            }else  if("2".equals(apply.addStatus)){
                verfied.setText("已拒绝");
            }
        }
        // Created anew on each bind and captures this row's bean and views, so a recycled row acts
        // on the request it now shows.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Nothing changes unless a listener is set and the request has a uid. Otherwise a
                 // toast is shown and the buttons stay.
                 if(onAcceptAddFriend!=null&&apply.uid!=null){
                     verfyBtn.setVisibility(View.GONE);
                     refuseBtn.setVisibility(View.GONE);
                     verfied.setVisibility(View.VISIBLE);
                     // The shared listener tells the two buttons apart by view id.
                     if(v.getId()==R.id.bt_agree){
                         onAcceptAddFriend.onAgree(apply.uid);
                         verfied.setText("已通过");
                         // Writing the status back keeps bean and view in step: after scrolling
                         // away and back, status "1" takes the label branch above.
                         apply.addStatus="1";
                     }else if(v.getId()==R.id.bt_refuse){
                         onAcceptAddFriend.onRefuse(apply.uid);
                         verfied.setText("已拒绝");
                         apply.addStatus="2";
                     }
                 }else {
                     ToastUtil.showToast(context,"数据错误");
                 }
            }
        };
        verfyBtn.setOnClickListener(onClickListener);
        refuseBtn.setOnClickListener(onClickListener);

        return v;
    }

    public void setOnAcceptAddFriend(OnAcceptAddFriend onAcceptAddFriend) {
        this.onAcceptAddFriend = onAcceptAddFriend;
    }

    /**
     * Set through setOnAcceptAddFriend; receives the uid of the request the user agreed to or
     * refused.
     */
    public interface OnAcceptAddFriend{
        void onAgree(String uid);
        void onRefuse(String uid);
    }

}
