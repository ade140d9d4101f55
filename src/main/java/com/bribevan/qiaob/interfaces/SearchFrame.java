/*
 * Drives a search panel inside a given root view. Focusing the edit text shows the cancel button
 * and search area and hides the parallel view, and cancel reverses this and hides the keyboard.
 * The IME Go action, or onResume while results are visible, sends a SearchSubCenterNetWork request
 * with the trimmed keywords. Responses arrive through refreshSearchResult, which refills the
 * shared result list in place, notifies the adapter and shows either the list or the no-result
 * layout. initView must run before any other method, and initSearchAdapter before
 * refreshSearchResult, because the view and adapter fields are null until then.
 */
package com.bribevan.qiaob.interfaces;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.base.BaseResponse;
import com.bribevan.qiaob.entity.SubscribeMoreBean;
import com.bribevan.qiaob.network.SearchSubCenterNetWork;
import com.bribevan.qiaob.response.SearchSubCenterResponse;
import com.bribevan.qiaob.utils.WidgetUtils;
import com.bribevan.qiaob.widget.ClearedEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchFrame {
    private View rootView;
    //用于控制显示/隐藏的view
    private View parallelView;
    private Activity context;

    private LinearLayout noSearchResult, llSearchArea;
    private PullToRefreshListView lvSearchResult;
    private TextView tvCancel;
    private ClearedEditText etSearchCenter;
    private BaseAdapter searchResultAdapter;
    private List<SubscribeMoreBean> searchResultList = new ArrayList<>();

    /**
     * btViewAndAddColumn becomes parallelView and may be null.
     */
    public SearchFrame(Activity activity, View rootView, LinearLayout btViewAndAddColumn, Class<? extends DataSupport> clz) {
        this.context = activity;
        this.rootView = rootView;
        this.parallelView = btViewAndAddColumn;
    }

    public void initView() {
        etSearchCenter = (ClearedEditText) rootView.findViewById(R.id.et_search);
        tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        llSearchArea = (LinearLayout) rootView.findViewById(R.id.ll_search_area);
        noSearchResult = (LinearLayout) llSearchArea.findViewById(R.id.noSearchResult);
        lvSearchResult = (PullToRefreshListView) llSearchArea.findViewById(R.id.searchResultList);
        // With pull-to-refresh disabled, the list changes only through refreshSearchResult.
        lvSearchResult.setMode(PullToRefreshBase.Mode.DISABLED);

        etSearchCenter.setOnFocusChangeListener(onFocusChangeListener);
        etSearchCenter.setOnEditorActionListener(onEditorActionListener);
        etSearchCenter.addTextChangedListener(textWatcher);
        tvCancel.setOnClickListener(onClickListener);
    }

    public void initSearchAdapter(BaseAdapter baseAdapter,List<SubscribeMoreBean> list) {
        this.searchResultAdapter = baseAdapter;
        // refreshSearchResult clears and refills this list rather than replacing it, so the
        // adapter shows new results only if it reads this same list.
        this.searchResultList=list;
        lvSearchResult.setAdapter(baseAdapter);
    }

    public void onResume() {
        // Both views are visible only after results were shown, so the search repeats just in that
        // state; an empty keyword sends nothing.
        if (llSearchArea.getVisibility() == View.VISIBLE && lvSearchResult.getVisibility() == View.VISIBLE) {
            startRequest(etSearchCenter.getText().toString().trim());
        }
    }


    public void refreshSearchResult(BaseResponse baseResponse) {
        List list = new ArrayList();
        // Any other response type leaves the list empty, so the no-result layout appears.
        if (baseResponse instanceof SearchSubCenterResponse) {
            list = ((SearchSubCenterResponse) baseResponse).contentList;
        }
        searchResultList.clear();
        searchResultList.addAll(list);
        searchResultAdapter.notifyDataSetChanged();
        // With three items the result list shows and noSearchResult hides; with zero items it is
        // the other way round.
        showHistoryOrResult(false);
    }


    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the Go action, and other actions return false so default
            // editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                String keyWords = etSearchCenter.getText().toString().trim();
                startRequest(keyWords);
                return true;
            }
            return false;
        }
    };


    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cancel-button check stops the panel from being opened again when focus returns
            // while it is already open.
            if (hasFocus && tvCancel.getVisibility() != View.VISIBLE) {
                etSearchCenter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_search, 0, R.drawable.button_clear, 0);
                tvCancel.setVisibility(View.VISIBLE);
                llSearchArea.setVisibility(View.VISIBLE);
                if (null != parallelView) {
                    parallelView.setVisibility(View.GONE);
                }           }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptying the text hides both the result list and the no-result layout, but the list
            // data stays.
            if (s.toString().length() == 0) {
                showHistoryOrResult(true);
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancel) {
                // Clearing the text fires afterTextChanged, which hides both result views before
                // the area itself is hidden.
                etSearchCenter.setText("");
                etSearchCenter.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_search, 0, 0, 0);
                tvCancel.setVisibility(View.GONE);
                llSearchArea.setVisibility(View.GONE);
                if (null != parallelView) {
                    parallelView.setVisibility(View.VISIBLE);
                }
                // Moving focus off the edit text lets a later tap on it gain focus again, which
                // reopens the panel.
                rootView.requestFocus();
                WidgetUtils.hideInput(context);
            }
        }
    };

    private void showHistoryOrResult(boolean show) {
        // show true hides both views; show false makes exactly one visible, chosen by whether the
        // list is empty.
        lvSearchResult.setVisibility(!show && searchResultList.size() != 0 ? View.VISIBLE : View.GONE);
        noSearchResult.setVisibility(!show && searchResultList.size() == 0 ? View.VISIBLE : View.GONE);
    }

    private void startRequest(String keyWords) {
        // Callers trim the keywords first, so whitespace-only input sends nothing and leaves the
        // keyboard up.
        if (!TextUtils.isEmpty(keyWords)) {
            WidgetUtils.hideInput(context);
            new SearchSubCenterNetWork(context, keyWords).requestNetWork();
        }
    }

}
