/*
 * Declares a presenter contract with one call, getData, taking no arguments.
 */
package com.bribevan.qiaob.interfaces;

public interface ChooseCountryPresenterInterface {
    void getData();
}
