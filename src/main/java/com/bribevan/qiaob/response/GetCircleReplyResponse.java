/*
 * Value holder for a circle reply result with four string fields. They default to empty strings,
 * except recordNum, which defaults to "0". Equality and hashing use all four fields.
 */
package com.bribevan.qiaob.response;

public class GetCircleReplyResponse {
    public String code = "";
    public String message = "";
    public String recordNum = "0";
    public String headImg = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetCircleReplyResponse)) return false;

        GetCircleReplyResponse that = (GetCircleReplyResponse) o;

        // Each field is compared null-safely, so two nulls match and a single null is a mismatch.
        if (code != null ? !code.equals(that.code) : that.code != null)
            return false;
        if (message != null ? !message.equals(that.message) : that.message != null)
            return false;
        if (recordNum != null ? !recordNum.equals(that.recordNum) : that.recordNum != null)
            return false;
        return headImg != null ? headImg.equals(that.headImg) : that.headImg == null;

    }

    @Override
    public int hashCode() {
        // Combines the field hashes with multiplier 31, and a null field adds 0. Equal objects
        // therefore always get equal hash codes.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (recordNum != null ? recordNum.hashCode() : 0);
        result = 31 * result + (headImg != null ? headImg.hashCode() : 0);
        return result;
    }
}
