package com.brivoza.abroads.bean;

/**
 * The latest activity post and the count of pending friend requests.
 */
public class NewDongtai {

    /**
     * newMood : {"createTime":"string","headImg":"string","mid":"string","nickName":"string"} 显示最新的一条动态
     * newApplyCount : 3 最新的申请好友数量
     */

    public NewMood newMood;
    /**
     * Stays 0 when the field is absent from the parsed data.
     */
    public int newApplyCount;

    public static class NewMood {
        /**
         * createTime : string 动态的发布时间
         * headImg : string 动态发布者的头像
         * mid : string 动态的ID
         * nickName : string 动态发布者的昵称
         */

        public String createTime;
        public String headImg;
        public String mid;
        public String nickName;
    }
}
