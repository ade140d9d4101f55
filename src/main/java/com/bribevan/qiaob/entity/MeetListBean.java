/*
 * Pairs a states code with a list of MeetBean items; the constructor takes both and the setters
 * replace them.
 */
package com.bribevan.qiaob.entity;

import java.util.List;

public class MeetListBean {
	/**
	 * 1，代表未参与，2：代表我参与的展界面，3：代表我的活动页面
	 */
    private String states;
    private List<MeetBean> list;

    /**
     * Stores the given list reference as is.
     */
    public MeetListBean(String states, List<MeetBean> list) {
        this.states = states;
        this.list = list;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public List<MeetBean> getList() {
        return list;
    }

    public void setList(List<MeetBean> list) {
        this.list = list;
    }
}
