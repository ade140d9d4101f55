/*
 * Callback given to a loading view's setReloadInterface to retry a load.
 */
package com.obmetia.easyloading;

public  interface EasyReloadInterface {
    void  reload();
}
