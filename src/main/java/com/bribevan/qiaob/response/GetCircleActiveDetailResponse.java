/*
 * Holds a circle activity detail reply: a success flag, a message, and a nested Res. Res carries
 * the DongTai mood item with its likes and comments.
 */
package com.bribevan.qiaob.response;

import com.brivoza.abroads.bean.Comment;
import com.brivoza.abroads.bean.DongTai;
import com.brivoza.abroads.bean.Like;

import java.util.List;

public class GetCircleActiveDetailResponse {
    public boolean ok;
    public String message;
    public Res res;

    public static class Res {
        public DongTai mood;
        public List<Like> likeList;
        public List<Comment> commentList;
    }
}
