/*
 * Carries a news detail reply: the article, status, count, type, id and related articles, with
 * plain accessors. toString lists every field. Two nested converters pass NewsDetail or RelateNews
 * as the element class to the BaseBeanConverter and BaseListConverter bases, which handle the
 * conversion work.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.entity.NewsDetail;
import com.bribevan.qiaob.entity.RelateNews;
import com.bribevan.qiaob.greendao.BaseBeanConverter;
import com.bribevan.qiaob.greendao.BaseListConverter;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailResponse {

    public NewsDetail news;
    public String status;
    public String count;
    public String type;
    public String id;
    public List<RelateNews> relatedNews;

    /**
     * The argument order differs from the field order: id comes first, then status, count, type,
     * news and relatedNews.
     */
    public NewsDetailResponse(String id, String status, String count, String type, NewsDetail news, List<RelateNews> relatedNews) {
        this.id = id;
        this.status = status;
        this.count = count;
        this.type = type;
        this.news = news;
        this.relatedNews = relatedNews;
    }

    /**
     * Leaves every field null.
     */
    public NewsDetailResponse() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NewsDetail getNews() {
        return news;
    }

    public void setNews(NewsDetail news) {
        this.news = news;
    }

    public List<RelateNews> getRelatedNews() {
        return relatedNews;
    }

    /**
     * Stores the same reference as the List overload. Java binds an ArrayList argument here
     * because it is the more specific type.
     */
    public void setRelatedNews(ArrayList<RelateNews> relatedNews) {
        this.relatedNews = relatedNews;
    }

    public void setRelatedNews(List<RelateNews> relatedNews) {
        this.relatedNews = relatedNews;
    }

    /**
     * Nested news and relatedNews are printed through their own toString, and null fields print as
     * null.
     */
    @Override
    public String toString() {
        return "NewsDetailResponse{" +
                "id='" + id + '\'' +
                ", status='" + status + '\'' +
                ", count='" + count + '\'' +
                ", type='" + type + '\'' +
                ", news=" + news +
                ", relatedNews=" + relatedNews +
                '}';
    }

    /**
     * Binds the bean converter base to NewsDetail by passing its class.
     */
    public static class NewsDetailConverter extends BaseBeanConverter<NewsDetail> {

        public NewsDetailConverter() {
            super(NewsDetail.class);
        }
    }

    /**
     * Binds the list converter base to RelateNews elements by passing their class.
     */
    public static class RelateNewListConverter extends BaseListConverter<RelateNews> {

        public RelateNewListConverter() {
            super(RelateNews.class);
        }
    }

}
