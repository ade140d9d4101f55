// Plain stand-in for the Umeng share SDK: a picture to share; nothing is shared from it.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String imageUrl) {}
}
