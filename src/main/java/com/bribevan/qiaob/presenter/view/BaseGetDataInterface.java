/*
 * Contract for starting a data request from encoded parameters and a path.
 */
package com.bribevan.qiaob.presenter.view;

public interface BaseGetDataInterface {
    void getData(String params, String path);
}
