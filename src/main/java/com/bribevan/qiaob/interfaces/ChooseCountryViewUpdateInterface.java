/*
 * Declares a view callback that receives a list of CountryBean items.
 */
package com.bribevan.qiaob.interfaces;

import com.bribevan.qiaob.entity.CountryBean;

import java.util.List;

public interface ChooseCountryViewUpdateInterface {
    void updateView(List<CountryBean> list);
}
