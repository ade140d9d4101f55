/*
 * Declares the app's custom push-message permission name as a string constant for other code to
 * reference.
 */
package com.bribevan.qiaob;

/**
 * 应用自定义权限声明
 */
public final class Manifest {
    public static final class permission {
        /**
         * 极光推送自定义权限字段
         */
        public static final String JPUSH_MESSAGE = "com.bribevan.qiaob.permission.JPUSH_MESSAGE";
    }

}
