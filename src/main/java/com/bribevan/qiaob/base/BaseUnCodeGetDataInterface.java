/*
 * Contract for fetching data by url and params; defaultRequestType 1 is a constant shared by
 * implementers.
 */
package com.bribevan.qiaob.base;

public interface BaseUnCodeGetDataInterface {
    int defaultRequestType = 1;
    void getData(String url, String params, int requestType);
}
