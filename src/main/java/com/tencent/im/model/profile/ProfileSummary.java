/*
 * Common view of a profile entry: avatar resource and URL, name, description, id and click
 * handling.
 */
package com.tencent.im.model.profile;

import android.content.Context;

/**
 * 资料总接口
 */

public interface ProfileSummary {

    int getAvatarRes();
    String getAvatarUrl();
    String getName();
    String getDescription();
    String getIdentify();
    void onClick(Context context);
}
