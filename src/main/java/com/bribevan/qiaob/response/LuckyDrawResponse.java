/*
 * Parse target for the lucky-draw reply: BaseResponse's fields plus one nested LuckdrawBean. The
 * bean has nine string properties, each private with a getter and setter and starting as the empty
 * string.
 */
package com.bribevan.qiaob.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.bribevan.qiaob.base.BaseResponse;

public class LuckyDrawResponse extends BaseResponse {
    /**
     * Stays null when the reply has no luckdraw; GetLuckyDrawNetWork checks for that before
     * posting.
     */
    public LuckdrawBean luckdraw;

    /**
     * Static, so the parser can create it without an enclosing LuckyDrawResponse.
     */
    public static class LuckdrawBean {

            /**
             * With these empty-string defaults, a getter returns "" rather than null for a key the
             * reply leaves out.
             */
            private String backgroundone = "";
            private String backgroundtwo = "";
            /**
             * Kept as a string, not a boolean, so callers compare its text.
             */
            private String islogin = "";
            private String isshowsharebutton = "";
            private String sharepic = "";
            private String shareurl = "";
            /**
             * "switch" is a Java keyword, so the field is named switchX and this annotation maps
             * it to the JSON key "switch".
             */
            @JSONField(name = "switch")
            private String switchX = "";
            private String title = "";
            private String url = "";

        public String getBackgroundone() {
            return backgroundone;
        }

        public void setBackgroundone(String backgroundone) {
            this.backgroundone = backgroundone;
        }

        public String getBackgroundtwo() {
            return backgroundtwo;
        }

        public void setBackgroundtwo(String backgroundtwo) {
            this.backgroundtwo = backgroundtwo;
        }

        public String getIslogin() {
            return islogin;
        }

        public void setIslogin(String islogin) {
            this.islogin = islogin;
        }

        public String getIsshowsharebutton() {
            return isshowsharebutton;
        }

        public void setIsshowsharebutton(String isshowsharebutton) {
            this.isshowsharebutton = isshowsharebutton;
        }

        public String getSharepic() {
            return sharepic;
        }

        public void setSharepic(String sharepic) {
            this.sharepic = sharepic;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public String getSwitchX() {
            return switchX;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
