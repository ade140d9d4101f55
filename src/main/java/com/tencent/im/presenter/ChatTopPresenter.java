/*
 * Persists per-account pin order for conversations in a SharedPreferences file, with keys built
 * from the account identifier, a connector and the conversation id. getInstance must run first: it
 * opens the file, resolves the account and scans stored keys for the highest pin value. setTop
 * hands out ever larger values, compare sorts higher values first, and clear drops all static
 * state so the next getInstance reloads.
 */
package com.tencent.im.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brivoza.abroads.App;
import com.tencent.im.model.conversation.Conversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.Map;

/**
 *  用以为会话项目置顶操作保存数据
 */

public class ChatTopPresenter {

    private static ChatTopPresenter chatTopPresenter;
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;
    private static String identifier = "";
    /**
     * Highest pin value handed out so far for the current account; 0 means none has been given.
     */
    private static int top = 0;
    private static final String FILE_NAME = "ChatTop";
    private static final String CONNECTOR = "_&*&_";

    private ChatTopPresenter(){}

    @SuppressLint("CommitPrefEdits")
    public static ChatTopPresenter getInstance(){
        if(chatTopPresenter == null){
            chatTopPresenter = new ChatTopPresenter();
            sharedPreferences = App.applicationContext.getSharedPreferences(FILE_NAME,
                    Context.MODE_MULTI_PROCESS);
            editor = sharedPreferences.edit();
            // The identifier is resolved before the scan because the scan filters keys by it.
            initIdentified();
            initTopParam();
        }
        return chatTopPresenter;
    }

    private static void initIdentified(){
        if(App.currentUser != null && App.currentUser.account != null) {
            identifier = App.currentUser.account;
        }else{
            // With no cached account, the identifier comes from the SDK self profile in this
            // callback and stays empty until it succeeds.
            TIMFriendshipManager.getInstance().getSelfProfile(new TIMValueCallBack<TIMUserProfile>() {
                @Override
                public void onError(int i, String s) {
                    Log.e("ChatTopPresenter","获取个人帐号失败");
                }

                @Override
                public void onSuccess(TIMUserProfile timUserProfile) {
                    identifier = timUserProfile.getIdentifier();
                }
            });
        }
    }

    private static void initTopParam(){
        Map<String,Integer> allData = (Map<String, Integer>) sharedPreferences.getAll();
        for(Map.Entry<String,Integer> entry : allData.entrySet()){
            String key = entry.getKey();
            if(key.startsWith(identifier) && (entry.getValue() > top)){
                top = entry.getValue();
            }
        }
    }

    /**
     * 置顶
     * @param conversation
     */
    public void setTop(String conversation){
        // Pins by storing the next value above top, unless the conversation already holds the top
        // value; e.g. with top 3, a conversation at 1 or unpinned gets 4, while one at 3 is left
        // alone. Cancelling never lowers top.
        if((getTopValue(conversation) < top) || (top == 0)) {
            top++;
            editor.putInt(identifier + CONNECTOR + conversation, top).apply();
        }
    }

    /**
     * 取消置顶
     * @param conversation
     */
    public void cancelTop(String conversation){
        String key =  identifier + CONNECTOR + conversation;
        if(sharedPreferences.contains(key)) editor.remove(key).apply();
    }

    /**
     * 将会话排在置顶队列的最前面
     * @param conversation1
     * @param conversation2
     */
    public int compare(Conversation conversation1,Conversation conversation2){
        int top1 = getTopValue(conversation1.getIdentify());
        int top2 = getTopValue(conversation2.getIdentify());
        // Descending by pin value, so unpinned conversations (0) fall after pinned ones; e.g. 5
        // against 2 returns -1.
        return top1 > top2 ? -1 : (top1 < top2 ? 1 : 0);
    }

    public int getTopValue(String conversation){
        return sharedPreferences.getInt(identifier + CONNECTOR + conversation,0);
    }

    public void clear(){
        chatTopPresenter = null;
        sharedPreferences = null;
        editor = null;
        identifier = "";
        top = 0;
    }
}
