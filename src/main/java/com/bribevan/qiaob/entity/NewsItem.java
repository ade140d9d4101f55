/*
 * Holds a column title and id together with its list of Detail news entries through plain getters
 * and setters; news stays null until set.
 */
package com.bribevan.qiaob.entity;

import java.util.List;

/**
 * 新闻item的javabean
 */

public class NewsItem {

    private String lm_title;
    private String lm_id;
    private List<Detail> news;

    public String getLm_title() {
        return lm_title;
    }

    public void setLm_title(String lm_title) {
        this.lm_title = lm_title;
    }

    public String getLm_id() {
        return lm_id;
    }

    public void setLm_id(String lm_id) {
        this.lm_id = lm_id;
    }

    public List<Detail> getNews() {
        return news;
    }

    public void setNews(List<Detail> news) {
        this.news = news;
    }
}
