/*
 * Caches user profiles by identifier and passes incoming IM messages on to Observable observers
 * once their senders' profiles are known. The singleton registers itself as an SDK message
 * listener when it is built. SDK batches and single messages from onNewMessage both go through
 * getSenderProfileAndNotify. That method notifies at once for cached senders and fetches profiles
 * in one batch for the rest. saveSenderProfile fills the same cache without notifying,
 * getUserNickName reads it, and clear() empties it, unregisters the listener and drops the
 * singleton.
 */
package com.tencent.im.model.event;

import android.support.annotation.NonNull;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class MessageEvent extends Observable implements TIMMessageListener {
    /**
     * Filled only by successful profile-fetch callbacks and read by getUserNickName; entries are
     * never removed except by clear().
     */
    private Map<String,TIMUserProfile> profileList;

    /** 单例模式 **/
    private volatile static MessageEvent instance;

    /** 根据自己的需要，可以选择是否要在收到消息的时候总提示 **/
    public boolean baseThis = true;

    /**
     * Set to true by sendNotify on the first C2C or Group message while baseThis is true; nothing
     * in this class sets it back to false.
     */
    public boolean showPoint = false;

    private MessageEvent() {
        profileList = new HashMap<>();
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance, and the second check stops two threads from both constructing and
        // registering.
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        getSenderProfileAndNotify(msgs);
        return false;
    }

    public void onNewMessage(TIMMessage msg) {
        getSenderProfileAndNotify(Collections.singletonList(msg));
    }

    /**
     * 1、由于消息需要显示头像和昵称，需要先将当前用户所有会话的用户资料拉取到，
     * 2、然后再将消息通知到消息模块
     *
     * @param msgs 消息体列表
     */
    private void getSenderProfileAndNotify(List<TIMMessage> msgs) {
        List<String> identify = new ArrayList<>();
        List<TIMMessage> notNotifyMessage = new ArrayList<>();
        for (TIMMessage message : msgs) {
            if (message == null) {
                // A null entry still triggers notifyObservers(null), so observers must accept a
                // null argument.
                sendNotify(null);
                continue;
            }
            String sender = message.getSender();
            // 系统消息和群系统消息
            if ("@TIM#SYSTEM".equals(sender)) {
                // Only element 0 is inspected. A group tip is held back until the users it names
                // are fetched, which may include users already cached. Any other system message is
                // notified at once with no fetch.
                if (message.getElement(0).getType() == TIMElemType.GroupTips) {
                    identify.addAll(getIdentifyFromMessage(message));
                    notNotifyMessage.add(message);
                } else {
                    sendNotify(message);
                }
                continue;
            }

            // Example: for a batch [A cached, B not cached], A is notified now, while B is held
            // and its sender queued for the fetch below.
            if (profileList.containsKey(message.getSender())) {
                sendNotify(message);
            } else {
                identify.add(message.getSender());
                notNotifyMessage.add(message);
            }

        }
        // Nothing was held back, so no fetch is made and every message has already been notified.
        if (identify.size() == 0) {
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(identify, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                // On fetch failure the held messages are still delivered, only without new
                // profiles in the cache.
                for (TIMMessage msg : notNotifyMessage) {
                    sendNotify(msg);
                }
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (TIMUserProfile u : timUserProfiles) {
                    profileList.put(u.getIdentifier(), u);
                }
                // Held messages are notified in their original order, but after the immediately
                // notified ones; in the example above, A reaches observers before B.
                for (TIMMessage msg : notNotifyMessage) {
                    sendNotify(msg);
                }
            }
        });

    }

    /**
     * 发送给观察者
     * @param msg   消息内容
     */
    private void sendNotify(TIMMessage msg) {
        /** 是否提示 **/
        if (baseThis && !showPoint && msg != null && (msg.getConversation().getType() == TIMConversationType.C2C || msg.getConversation().getType() == TIMConversationType.Group)) {
            showPoint = true;
        }
        // Observable only delivers after setChanged(), so without it notifyObservers would do
        // nothing.
        setChanged();
        notifyObservers(msg);
    }

    /**
     * 保存发送者的资料信息
     * @param msgs  消息列表
     * @param timCallBack 回调
     */
    public void saveSenderProfile(List<TIMMessage> msgs, @NonNull TIMCallBack timCallBack){
        // Picks senders by the same rules as getSenderProfileAndNotify but notifies no observers;
        // null entries are skipped silently.
        List<String> identify = new ArrayList<>();
        for (TIMMessage message : msgs) {
            if (message == null) {
                continue;
            }
            String sender = message.getSender();
            if ("@TIM#SYSTEM".equals(sender)) {
                if (message.getElement(0).getType() == TIMElemType.GroupTips) {
                    identify.addAll(getIdentifyFromMessage(message));
                }
                continue;
            }
            if (profileList.containsKey(message.getSender())){
                continue;
            }
            identify.add(message.getSender());
        }

        if (identify.size() == 0){
            // The callback gets onSuccess in every outcome, including no senders to fetch and a
            // failed fetch, so callers cannot tell whether profiles were cached.
            timCallBack.onSuccess();
            return;
        }

        TIMFriendshipManager.getInstance().getUsersProfile(identify, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                timCallBack.onSuccess();
            }

            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (TIMUserProfile u : timUserProfiles) {
                    profileList.put(u.getIdentifier(), u);
                }
                timCallBack.onSuccess();
            }
        });
    }

    private List<String> getIdentifyFromMessage(TIMMessage message) {
        List<String> identify = new ArrayList<>();
        // The cast relies on callers having checked that element 0 is a GroupTips element.
        TIMGroupTipsElem timGroupTipsElem = (TIMGroupTipsElem) message.getElement(0);
        switch (timGroupTipsElem.getTipsType()) {
            // Join and ModifyMemberInfo collect each user in the changed-member map; Quit and
            // ModifyGroupInfo give the operator; Kick gives the operator plus the first listed
            // user; other tip types give an empty list.
            case Join:
            case ModifyMemberInfo:
                for (Map.Entry<String, TIMGroupMemberInfo> entry : timGroupTipsElem.getChangedGroupMemberInfo().entrySet()) {
                    identify.add(entry.getValue().getUser());
                }
                break;
            case Quit:
            case ModifyGroupInfo:
                identify.add(timGroupTipsElem.getOpUser());
                break;
            case Kick:
                identify.add(timGroupTipsElem.getOpUser());
                identify.add(timGroupTipsElem.getUserList().get(0));
                break;
        }
        return identify;

    }


    /**
     * 获取用户的昵称
     *
     * @param username 用户名
     * @return 用户昵称
     */
    public String getUserNickName(String username) {
        // Falls back to the raw username when no profile is cached.
        return profileList.containsKey(username) ? profileList.get(username).getNickName() : username;
    }

    /** 清除所有的资料信息 **/
    public void clear() {
        profileList.clear();
        TIMManager.getInstance().removeMessageListener(this);
        // Nulling the instance after unregistering lets the next getInstance() build a new one
        // that registers itself again.
        instance = null;
    }
}
