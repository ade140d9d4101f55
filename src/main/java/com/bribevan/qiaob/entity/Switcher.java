/*
 * Holds three string switches with plain accessors. No field has a default, so each reads null
 * until set.
 */
package com.bribevan.qiaob.entity;

public class Switcher {
    private String new_game_icon;//新游图标
    /**
     * 国庆节活动开关（0：关，1：开）
     */
    private String isShowNationalDay;

    /**
     * The values of this flag are not described. Compare it as a string, like isShowNationalDay;
     * it is null until setIsShowNewGame is called.
     */
    private String isShowNewGame;

    public String getNew_game_icon() {
        return new_game_icon;
    }

    public void setNew_game_icon(String new_game_icon) {
        this.new_game_icon = new_game_icon;
    }

    public String getIsShowNationalDay() {
        return isShowNationalDay;
    }

    public void setIsShowNationalDay(String isShowNationalDay) {
        this.isShowNationalDay = isShowNationalDay;
    }

    public String getIsShowNewGame() {
        return isShowNewGame;
    }

    public void setIsShowNewGame(String isShowNewGame) {
        this.isShowNewGame = isShowNewGame;
    }
}
