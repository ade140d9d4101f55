/*
 * Holds one QYQPhotoBean in res and, since it does not extend BaseResponse, nothing else.
 */
package com.bribevan.qiaob.response;

import com.bribevan.qiaob.entity.QYQPhotoBean;

public class QYQPhotoResponse {
    public QYQPhotoBean res;
}
