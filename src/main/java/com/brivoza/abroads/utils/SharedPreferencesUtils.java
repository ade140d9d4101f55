/*
 * Keeps the app's small persistent settings and login details in one private preference file named
 * by CONFIG, reached through a lazily created shared instance. Writes go through saveData, which
 * only stages each value in one shared editor; nothing reaches the file until apply() is called,
 * so callers chain save calls and end with apply(). Reads go straight to the preference file with
 * a fixed default per type. The named save/get pairs are thin wrappers that bind a private key to
 * saveData or a typed getter.
 */
package com.brivoza.abroads.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brivoza.abroads.App;

public class SharedPreferencesUtils {
    /**
     * Public keys for callers that use saveData and the generic getters directly; a key must be
     * read with the same type it was written with, since SharedPreferences throws
     * ClassCastException on a type mismatch.
     */
    public static final String HIDE_LOCATION_TIP = "hide_location_tip";//隐藏项目的位置提示
    public static final String CUSTOMER_SIGN_TIME = "customer_sign_time";//客户签到的时间
    public static final String CUSTOMER_SIGN_SHOW = "customer_sign_show";//客户签到显示签到页面
    public static final String IS_CUSTOMER_SIGN_IN = "is_customer_sign_in";//是否已经签到
    public static final String AGREEMENT = "agreement";//是否已经阅读同意隐私协议
    public static final String PUBLISH_CONTENT = "publish_content";//发布内容
    public static final String CHOOSED_COUNTRY_NAME = "choose_country_name";//当前填写的国家
    public static final String CHOOSED_COUNTRY_CODE = "choose_country_code";//当前填写的国家代码
    public static final String NEWS_TYPE_CONTENT = "news_type_content";//资讯模块类型内容
    public static final String CHOOSE_SCHOOL_MEMBER = "choose_school_member";//专属校园知道按钮
    public static final String FINGER_PRINTER_HINT = "finger_hint";//指纹提示
    public static final String HOLIDAY_MODE = "holiday_mode";     //节日模式
    public static final String SEARCH_HISTROY = "search_histroy";//用户搜索历史
    public static final String EDITOR_ID = "editor_id"; //编辑器ID
    public static final String HUA_JIAO_CHANNEL = "hua_jiao_channel"; //华教智慧的频道ID
    public static final String NEAR_CATEGORY_KEY = "near_category_key"; //周边商圈
    public static final String LOCATION_LAT = "location_lat";//当前位置的纬度
    public static final String LOCATION_LON = "location_lon";//当前位置的经度
    public static final String LOCATION_DETIAL = "location_detail";//当前位置的详细位置
    public static final String CLEAR_TIME = "clear_push_time";//消息清理时间
    public static final String HUA_XIAO_INFO = "hua_xiao_info";//华校信息


    public static final String IS_NEW_YEAR = "isNewYear";//是否为新年
    public static final String FONT_SIZE = "font_size";//字体大小
    public static final String MAIN_PAGE_OFF_LINE_DATA = "main_page_off_line_data";





    /**
     * Single shared instance; saveData and removeKey return this field, so chained calls all act
     * on it.
     */
    private static SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * One editor is reused for every write, so edits from different callers pile up together and
     * are all committed by the next apply().
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Private keys behind the named save/get pairs below; changing any of them makes values stored
     * under the old key unreachable.
     */
    private final String CONFIG = "config";
    private final String USERNAME = "dee342";
    private final String USERPWD = "frt32";
    private final String NickName = "frt321";
    private String QbNumber = "frt3r34";
    private String UID = "hjies";
    private final String PWDLENGTH = "frasdaljk";
    private final String SAVE_PWD = "fts209";
    private final String LOGIN_TYPE = "dft0s9";
    private final String ASK_CONTENT = "03hihii";
    private final String LOGIN_USER_INFO = "3et6ertf";
    private final String CURRENT_VERSION = "mj2554";
    private final String CHANNEL_LIST = "channelList";
    private final String FIRST_INTO_IM = "first_into_im";
    private final String FIRST_INTO_MAIN = "first_into_main";
    private final String FIRST_INTO_SUB = "first_into_sub";


    /**
     * Requires App.getInstance() to already return the application object, because the preference
     * file is opened here once and kept for the instance's life.
     */
    private SharedPreferencesUtils() {
        sp = App.getInstance().getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Builds the instance on the first call and returns the same one afterwards.
     */
    public static SharedPreferencesUtils getInstance() {
        if (sharedPreferencesUtils == null) {
            sharedPreferencesUtils = new SharedPreferencesUtils();
        }
        return sharedPreferencesUtils;
    }

    /**
     * Stages value by its runtime type: String, Boolean, Integer, Long or Float; any other type,
     * including null, matches no branch and nothing is staged. The value is not persisted until
     * apply() runs.
     */
    public SharedPreferencesUtils saveData(String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        return sharedPreferencesUtils;
    }

    /**
     * Commits everything staged in the shared editor asynchronously; apart from isFirstOpen, this
     * is the only place in this class where staged writes are applied.
     */
    public void apply() {
        editor.apply();
    }

    /**
     * Returns an empty string when the key is absent, so callers cannot tell a missing value from
     * a stored empty one.
     */
    public String getData(String key) {
        return sp.getString(key, "");
    }

    /**
     * Defaults to false, unlike the private getBooleanDate(key), which defaults to true.
     */
    public boolean getBolleanData(String key) {return sp.getBoolean(key, false);}
    public long getLongData(String key) {return sp.getLong(key, 0);}
    /**
     * Removal is only staged, like saveData, and needs apply() to take effect.
     */
    public SharedPreferencesUtils removeKey(String key) {
        editor.remove(key);
        return sharedPreferencesUtils;
    }


    //保存第一次进入主程序
    public SharedPreferencesUtils saveMainFirst(boolean isFirst) {
        return saveData(FIRST_INTO_MAIN, isFirst);
    }

    /**
     * Reports true until saveMainFirst(false) has been applied, because getBooleanDate defaults to
     * true; the IM and sub-page flags below behave the same way.
     */
    public boolean getMainFirst() {
        return getBooleanDate(FIRST_INTO_MAIN);
    }

    //保存第一次进入IM
    public SharedPreferencesUtils saveImFirst(boolean isFirst) {
        return saveData(FIRST_INTO_IM, isFirst);
    }

    public boolean getImFirst() {
        return getBooleanDate(FIRST_INTO_IM);
    }

    //保存第一次进入子页面
    public SharedPreferencesUtils saveSubFirst(boolean isFirst) {
        return saveData(FIRST_INTO_SUB, isFirst);
    }

    public boolean getSubFirst() {
        return getBooleanDate(FIRST_INTO_SUB);
    }


    public String getLoginBean() {
        return getData(LOGIN_USER_INFO);
    }

    public SharedPreferencesUtils saveLoginBean(String loginBean) {
        return saveData(LOGIN_USER_INFO, loginBean);
    }

    public String getUserName() {
        return getData(USERNAME);
    }

    public SharedPreferencesUtils saveUserName(String userName) {
        return saveData(USERNAME, userName);
    }

    public SharedPreferencesUtils saveChannelList(String channelList) {
        return saveData(CHANNEL_LIST, channelList);
    }

    public String getAskContent() {
        return getData(ASK_CONTENT);
    }

    public SharedPreferencesUtils saveAskContent(String userName) {
        return saveData(ASK_CONTENT, userName);
    }

    public String getNickName() {
        return getData(NickName);
    }

    public String getQbNumber() {
        return getData(QbNumber);
    }

    public String getUid() {
        return getData(UID);
    }

    public String getChannelList() {
        return getData(CHANNEL_LIST);
    }

    public SharedPreferencesUtils saveNickName(String nickName) {
        return saveData(NickName, nickName);
    }

    public SharedPreferencesUtils saveQbNumber(String qbNumber) {
        return saveData(QbNumber, qbNumber);
    }

    public SharedPreferencesUtils saveUid(String uid) {
        return saveData(UID, uid);
    }

    public String getUserPwd() {
        return getData(USERPWD);
    }

    public SharedPreferencesUtils saveUserPwd(String userPwd) {
        return saveData(USERPWD, userPwd);
    }

    public int getPwdLength() {
        // Returns 0 when no length has been stored.
        return getIntDate(PWDLENGTH, 0);
    }

    public SharedPreferencesUtils savePwdLength(int length) {
        return saveData(PWDLENGTH, length);
    }

    public SharedPreferencesUtils saveIsJustRegistered(boolean isJustRegistered) {
        // The save and get methods must use this same literal key, spelling included, or the flag
        // reads as its default of true.
        return saveData("isJustRegusted", isJustRegistered);
    }

    public boolean getIsJustRegistered() {
        return getBooleanDate("isJustRegusted");
    }

    public SharedPreferencesUtils saveIsXqOpen(boolean isXqOpen) {
        return saveData("isXqOpen", isXqOpen);
    }

    public boolean getIsXqOpen() {
        return getBooleanDate("isXqOpen");
    }


    /**
     * Missing keys read as true; the two-argument overload lets a caller pick the default instead.
     */
    private boolean getBooleanDate(String key) {
        return sp.getBoolean(key, true);
    }

    private boolean getBooleanDate(String key, boolean value) {
        return sp.getBoolean(key, value);
    }

    private int getIntDate(String key, int value) {
        return sp.getInt(key, value);
    }

    public SharedPreferencesUtils setSavePwd(boolean isSave) {
        return saveData(SAVE_PWD, isSave);
    }

    public boolean isSavePwd(Context context) {
        // Returns true until setSavePwd(false) has been applied.
        return getBooleanDate(SAVE_PWD);
    }

    public boolean isFirstOpen(String currentVersionName) {
        // Compares the given name with the stored one, and records the new name when they differ.
        // Example: with nothing stored, getData gives an empty string, so "next" differs; the
        // method stores "next", applies it and returns true, and a later call with "next" returns
        // false. A null argument throws NullPointerException.
        boolean b = !currentVersionName.equals(getData(CURRENT_VERSION));
        if (b)
            saveData(CURRENT_VERSION, currentVersionName).apply();
        return b;
    }

    public boolean isVoice() {
        // Sound, vibration and the tingtong flag all default to true when never set, so these
        // features start enabled.
        return getBooleanDate("voice", true);
    }

    public SharedPreferencesUtils setVoice(boolean isSave) {
        return saveData("voice", isSave);
    }

    public boolean isZhendong() {
        return getBooleanDate("zhendong", true);
    }

    public SharedPreferencesUtils setZhendong(boolean isSave) {
        return saveData("zhendong", isSave);
    }

    public boolean isTingtong() {
        return getBooleanDate("tingtong", true);
    }

    public SharedPreferencesUtils setTingtong(boolean isSave) {
        return saveData("tingtong", isSave);
    }

    public SharedPreferencesUtils setLoginType(int loginType) {
        return saveData(LOGIN_TYPE, loginType);
    }

    public int getLoginType() {
        // Returns 0 when no login type has been stored.
        return getIntDate(LOGIN_TYPE, 0);
    }


    public SharedPreferencesUtils saveSendString(String sendString) {
        return saveData("sendString", sendString);
    }
    public SharedPreferencesUtils saveSearchString(String sendString) {
        return saveData(SEARCH_HISTROY, sendString);
    }
    public String getSearchString()
    {
        return getData(SEARCH_HISTROY);
    }

    public SharedPreferencesUtils saveEditorID()
    {
        // Reads App.currentUser.qbNumber at call time, so a current user must be set before
        // calling; like the other saves, it still needs apply().
        return saveData(EDITOR_ID, App.currentUser.qbNumber);
    }

    public String getEditorID()
    {
        return getData(EDITOR_ID);
    }

    public SharedPreferencesUtils saveNewTypeInfo(String newsChannels)
    {
        return saveData(NEWS_TYPE_CONTENT, newsChannels);
    }
    public String getNewTypeInfo()
    {
        return getData(NEWS_TYPE_CONTENT);
    }
    public boolean getIsNewYear()
    {
        // Defaults to false when the key is absent.
        return sp.getBoolean(IS_NEW_YEAR,false);
    }
    public SharedPreferencesUtils saveFontSize(String fontSize)
    {
        return saveData(FONT_SIZE, fontSize);
    }
    public String getFontSize(){
            String fontSize = getData(FONT_SIZE);
        // Both a missing and an empty stored value fall back to a fixed default label, so callers
        // always get a non-empty string.
        if(TextUtils.isEmpty(fontSize))
            fontSize = "中";
        return fontSize;
    }

}
