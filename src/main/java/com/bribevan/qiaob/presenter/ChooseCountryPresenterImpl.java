/*
 * Loads the country list and hands it to a view as a list of CountryBean. It wraps a
 * BaseGetDataPresent and registers itself as that presenter's callback. getData fires the request;
 * updateView receives the reply, parses contentList and forwards the list.
 */
package com.bribevan.qiaob.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bribevan.qiaob.base.BaseGetDataPresent;
import com.bribevan.qiaob.entity.CountryBean;
import com.bribevan.qiaob.interfaces.ChooseCountryPresenterInterface;
import com.bribevan.qiaob.interfaces.ChooseCountryViewUpdateInterface;
import com.bribevan.qiaob.presenter.view.BaseViewUpdateInterface;

import java.util.List;

public class ChooseCountryPresenterImpl implements ChooseCountryPresenterInterface,BaseViewUpdateInterface {

    private BaseGetDataPresent  baseGetDataPresent;
    private ChooseCountryViewUpdateInterface viewUpdateInterface;

    public ChooseCountryPresenterImpl(ChooseCountryViewUpdateInterface viewUpdateInterface) {
        this.viewUpdateInterface = viewUpdateInterface;
        baseGetDataPresent = new BaseGetDataPresent();
        baseGetDataPresent.setBaseViewUpdateInterface(this);
    }

    @Override
    public void getData() {
        // The request is sent with null params.
        baseGetDataPresent.getData(null,"http://qb.newsportal.example/qb/api/country/list");
    }

    @Override
    public void updateView(boolean status, JSONObject base, String msg, int requestCode) {
        // A failed request, or a reply whose contentList is missing or empty, never reaches the
        // view, so the view gets no call in those cases.
        if (status) {
            String jsonStr = base.getString("contentList");
            if (!TextUtils.isEmpty(jsonStr)) {
                List<CountryBean> list = JSON.parseArray(jsonStr, CountryBean.class);
                viewUpdateInterface.updateView(list);
            }
        }
    }
}
