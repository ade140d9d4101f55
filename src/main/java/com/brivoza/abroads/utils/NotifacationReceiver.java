/*
 * Turns chat broadcasts into system notifications and fills the local contact cache. For a new
 * message, it caches sender or group info, honours per-session mute through QbContact.isNotice,
 * picks a title and preview text, and posts a notification keyed by a number taken from the
 * conversation id. For a contact broadcast, it loads a group's members and then their contact
 * details, and saves each contact locally. All network calls are asynchronous, so the cached data
 * may arrive after the notification is shown.
 */
package com.brivoza.abroads.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivoza.abroads.bean.ContactList;
import com.brivoza.abroads.bean.GroupInfo;
import com.brivoza.abroads.request.ARequest;
import com.brivoza.abroads.request.all.GroupRequest;
import com.brivoza.abroads.request.all.QbGroupHelper;
import com.brivoza.abroads.ui.QBLauncherActivity;
import com.bribevan.qiaob.R;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;
import com.yuntongxun.kitsdk.beans.QbContact;
import com.yuntongxun.kitsdk.db.GroupSqlManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotifacationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.bribevan.new_msg".equals(intent.getAction())) {
            ECMessage msg = intent.getParcelableExtra("msg");
            if(msg!=null){
                String sessionId=msg.getSessionId();
                String sender=msg.getForm();

                String nickName="";
                // For groups, the image lookup starts before the mute check, so muted groups are
                // still cached.
                if(ChatUtil.isGroup(sessionId)){
                    //如果是群组,去查群的头像
                    getGroupImg(sessionId);

                    //消息免打扰处理
                    if(!QbContact.isNotice(sessionId)){
                        return;
                    }

                }else{  //如果是好友,从userData中取对方昵称和头像并保存
                        if(msg.getUserData() != null && msg.getUserData().contains(";")){
                            // A limit of -1 keeps trailing empty fields. For example, userData
                            // "Tom;" gives ["Tom", ""], so index 1 exists even when no image URL
                            // was sent.
                            nickName=msg.getUserData().split(";", -1)[0];
                            String sendNickImgUrl=msg.getUserData().split(";", -1)[1];
                            QbContact.save(sessionId,nickName,sendNickImgUrl);
                        }
                        if(!QbContact.isNotice(sessionId)){  //消息免打扰处理
                            return;
                        }
                }

                // The lookup uses the message author, not the session. In a group, qb is therefore
                // the member who wrote the message, while the title is the group's name from the
                // local group record.
                QbContact qb=QbContact.getInfo(sender);
                String nickTitle=ChatUtil.isGroup(sessionId)? GroupSqlManager.getECGroup(sessionId).getName(): (qb!=null?qb.getShowName():sender);
                // For group messages the key is the group session, so all messages in one group
                // share one notification id and one PendingIntent request code.
                String from=ChatUtil.isGroup(sessionId)? sessionId : sender;
                if(qb!=null){
                    nickName=qb.getShowName();
                }
                // Only these four message types post a notification. Any other type produces none.
                if(msg.getType()== ECMessage.Type.TXT) {
                    String text = ((ECTextMessageBody) msg.getBody()).getMessage();
                    showNotifacation(context,from,sessionId,nickName,nickTitle,text);
                }else if(msg.getType()== ECMessage.Type.IMAGE) {
                    showNotifacation(context, from,sessionId,nickName,nickTitle, "[图片]");
                }else if(msg.getType()== ECMessage.Type.VOICE) {
                    showNotifacation(context, from,sessionId,nickName,nickTitle, "[语言]");
                }else if(msg.getType()== ECMessage.Type.FILE) {
                    showNotifacation(context, from,sessionId,nickName,nickTitle, "[文件]");
                }
            }
        }else if("com.bribevan.get_contact".equals(intent.getAction())){
            String groupId=intent.getStringExtra("groupId");
            getGrouoInfo(groupId);
        }
    }

    //查询群成员信息并保存至本地
    private void getGrouoInfo(String groupId) {
        if(groupId!=null){
            // Two steps: the member list comes back under "members", and that string is then sent
            // with flag 1 to fetch full contact records. The records are saved on a new thread,
            // outside the callback's thread. Failures and cancellation are ignored.
            QbGroupHelper.queryGroupMembers(groupId, "members", new QbGroupHelper.GroupCallbackListener() {
                @Override
                public void onSuccess(Bundle result) {
                    GroupRequest.requestGroupContactList(1, new ARequest.ARequestCallback() {
                        @Override
                        public void onSuccess(int flag, Object result) {
                            final ArrayList<QbContact> contacts=((ContactList)result).res;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for(QbContact qbContact:contacts){
                                        qbContact.save();
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void onFail(int flag, String message) {

                        }

                        @Override
                        public void onError(int flag, String message) {

                        }
                    },ContactList.class,result.getString("members"),null);
                }
                @Override
                public void onFail(String error) {

                }
                @Override
                public void onCancel() {

                }
            });
        }
    }

    //去查群的头像
    private void getGroupImg(final String sessionId) {
        QbContact qb=QbContact.getInfo(sessionId);
        // Fetches only when nothing is cached for this group. The first entry of a non-empty reply
        // is saved under the session id.
        if(qb==null) {
            GroupRequest.requestGroupInfo(10, new ARequest.ARequestCallback() {
                @Override
                public void onSuccess(int flag, Object result) {
                    if(((GroupInfo.GroupInfoList)result).res != null && ((GroupInfo.GroupInfoList)result).res.size()!=0){
                        GroupInfo groupInfo=((GroupInfo.GroupInfoList)result).res.get(0);
                        QbContact.save(sessionId,groupInfo.groupName, groupInfo.groupImg);
                    }
                }

                @Override
                public void onFail(int flag, String message) {

                }

                @Override
                public void onError(int flag, String message) {

                }
            }, GroupInfo.GroupInfoList.class, sessionId);
        }
    }

    private void showNotifacation(Context context, String sender,String sessionId,String nickName,String nickTitle, String msg) {
        Intent it=new Intent(context, QBLauncherActivity.class);
        it.putExtra("com.yuntongxun.kitsdk.conversation.target",sessionId);
        it.putExtra("contact_user",nickTitle);
        // The request code comes from the conversation key, so FLAG_UPDATE_CURRENT replaces the
        // extras of an earlier intent for the same conversation rather than creating a new one.
        PendingIntent pi =PendingIntent.getActivity(context,filterUnNumber(sender),it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean isZhendong=SharedPreferencesUtils.getInstance().isZhendong();
        boolean isVoice=SharedPreferencesUtils.getInstance().isVoice();
        // Maps the two settings to defaults. With both on, the default is DEFAULT_ALL and
        // isZhendong is false. With only isVoice on, it is DEFAULT_SOUND and false. With only
        // isZhendong on, it is DEFAULT_VIBRATE and true. With neither on, it is DEFAULT_LIGHTS and
        // true.
        int defaultInt=Notification.DEFAULT_ALL;
        if(isVoice && isZhendong){
            defaultInt = Notification.DEFAULT_ALL;
            isZhendong=false;
        }else if(isVoice && !isZhendong){
            defaultInt=Notification.DEFAULT_SOUND;
            isZhendong=false;
        }else if(!isVoice && isZhendong){
            defaultInt=Notification.DEFAULT_VIBRATE;
            isZhendong=true;
        }else if(!isVoice && !isZhendong){
            defaultInt=Notification.DEFAULT_LIGHTS;
            isZhendong=true;
        }

        Notification n= NotificationUtil.buildNotification(context, R.drawable.logo, defaultInt, isZhendong,nickName+":"+msg, nickTitle, msg, null, pi);

        // Tapping the notification removes it.
        n.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager nm= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Uses the same number as the request code, so a new message from the same conversation
        // replaces the earlier notification instead of adding another.
        nm.notify(filterUnNumber(sender),n);
    }

    /**
     * 去掉字符串里的非数字字符
     */
    public static int filterUnNumber(String str) {
        // A null input maps to id 0.
        if (str == null) {
            return 0;
        }
        // The "+86" prefix is removed before non-digits are stripped, so "+8613812345678" becomes
        // 13812345678 rather than 8613812345678.
        if (str.startsWith("+86")) {
            str = str.substring(3, str.length());
        }
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // The sign is tested on the string before stripping, so a leading "-" is put back on the
        // digits.
        if(str.startsWith("-")){
            return Integer.parseInt("-" + m.replaceAll("").trim());
        }else{
            String n=m.replaceAll("").trim();
            // Values above Integer.MAX_VALUE (2147483647) lose their first four digits. For
            // example, "13812345678" becomes "2345678", which returns 2345678.
            if(Long.parseLong(n) > Integer.MAX_VALUE){
                n=n.substring(4);
            }
            return Integer.parseInt(n);
        }
    }
}
