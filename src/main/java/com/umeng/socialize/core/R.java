package com.umeng.socialize.core;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131231830;
        public static final int umeng_socialize_btn_bg = 2131231831;
        public static final int umeng_socialize_copy = 2131231832;
        public static final int umeng_socialize_copyurl = 2131231833;
        public static final int umeng_socialize_delete = 2131231834;
        public static final int umeng_socialize_edit_bg = 2131231835;
        public static final int umeng_socialize_menu_default = 2131231839;
        public static final int umeng_socialize_more = 2131231840;
        public static final int umeng_socialize_share_music = 2131231846;
        public static final int umeng_socialize_share_video = 2131231847;
        public static final int umeng_socialize_share_web = 2131231848;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297746;
        public static final int root = 2131297920;
        public static final int socialize_image_view = 2131298023;
        public static final int socialize_text_view = 2131298024;
        public static final int umeng_back = 2131298467;
        public static final int umeng_del = 2131298468;
        public static final int umeng_image_edge = 2131298469;
        public static final int umeng_share_btn = 2131298470;
        public static final int umeng_share_icon = 2131298471;
        public static final int umeng_socialize_follow = 2131298472;
        public static final int umeng_socialize_follow_check = 2131298473;
        public static final int umeng_socialize_share_bottom_area = 2131298474;
        public static final int umeng_socialize_share_edittext = 2131298475;
        public static final int umeng_socialize_share_titlebar = 2131298476;
        public static final int umeng_socialize_share_word_num = 2131298477;
        public static final int umeng_socialize_titlebar = 2131298478;
        public static final int umeng_title = 2131298479;
        public static final int umeng_web_title = 2131298480;
        public static final int webView = 2131298556;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493423;
        public static final int umeng_socialize_oauth_dialog = 2131493479;
        public static final int umeng_socialize_share = 2131493480;

        private layout() {
        }
    }

    public static final class string {
        public static final int umeng_socialize_sharetodouban = 2131821107;
        public static final int umeng_socialize_sharetolinkin = 2131821108;
        public static final int umeng_socialize_sharetorenren = 2131821109;
        public static final int umeng_socialize_sharetosina = 2131821110;
        public static final int umeng_socialize_sharetotencent = 2131821111;
        public static final int umeng_socialize_sharetotwitter = 2131821112;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886590;
        public static final int umeng_socialize_popup_dialog = 2131886876;

        private style() {
        }
    }
}
