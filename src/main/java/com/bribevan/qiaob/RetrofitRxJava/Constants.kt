/*
 * Holds the shared network timeout values, each 18, as compile-time constants.
 */
package com.bribevan.qiaob.RetrofitRxJava

class Constants {
    companion object {
        /*设置网络连接超时*/
        const val CONNECT_TIME_OUT: Long = 18
        /*设置网络读取超时*/
        const val READ_TIME_OUT: Long = 18
        /*设置网络写入超时*/
        const val WRITE_TIME_OUT: Long = 18
    }
}
