// Stand-in for ShadowLayout's R: the code reads only these two ids, which are the app's own.
package com.lihang;

public final class R {
    public static final class id {
        public static final int title = com.bribevan.qiaob.R.id.title;
        public static final int icon = com.bribevan.qiaob.R.id.icon;
    }
}
