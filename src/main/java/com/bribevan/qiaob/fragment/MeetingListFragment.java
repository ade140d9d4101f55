/*
 * Shows a paged, pull-to-refresh list of meetings, filtered by the stored country and by the
 * status code given in the fragment's "type" argument. onActivityCreated injects the annotated
 * views, wires the list to its adapter and sends the first request. Pulling down restarts at page
 * 1, and pulling up advances page before calling initData. The success callback replaces or
 * extends the shared list, toggles an empty-list image, and on the last page switches the bottom
 * labels to a loaded-all text. The failure callback steps page back, and both callbacks close the
 * refresh spinner after 100 ms.
 */
package com.bribevan.qiaob.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.galbetor.qiaob.utils.Constants;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivoza.abroads.App;
import com.brivoza.abroads.utils.SharedPreferencesUtils;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.MeetingInfoDetailActivity;
import com.bribevan.qiaob.adapter.FirstZxAdapter2;
import com.bribevan.qiaob.base.BaseLoadingFragment;
import com.bribevan.qiaob.entity.MeetBean;
import com.bribevan.qiaob.utils.Httputils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/*
* 活动列表fragment
*/
public class MeetingListFragment extends BaseLoadingFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    @ViewInject(R.id.active_meeting_lv)
    PullToRefreshListView meetingPullLv;
    private FirstZxAdapter2 listFirstAdapter;
    private String meetUrlString = Constants.BASE_API_URL + "conference/getconferencelist";
    private List<MeetBean> listMore = new ArrayList<MeetBean>();
    private int page = 1;
    private boolean isLastPage = false;
    private int type = 0; //请求参数status的值，来自参数"type"
    /**
     * Proxy for the bottom loading layout only, so label changes affect the pull-up footer and not
     * the pull-down header.
     */
    private ILoadingLayout iLoadingLayout;
    @ViewInject(R.id.iv_meeting_default)
    ImageView iv_meeting_default;

    @Override
    protected int setLayoutId() {
        // Layout resource handed to BaseLoadingFragment; the annotated fields are filled only once
        // ViewUtils.inject runs in onActivityCreated.
        return R.layout.fragment_meeting_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to come first, because every following line that touches meetingPullLv
        // would otherwise find it null.
        ViewUtils.inject(MeetingListFragment.this, getView());
        initLoadingAnim(getView());
        type = getArguments().getInt("type");
        meetingPullLv.setOnItemClickListener(this);
        meetingPullLv.setMode(PullToRefreshBase.Mode.BOTH);
        meetingPullLv.setOnRefreshListener(this);
        // The adapter shares listMore, so the callbacks change that list in place and then notify
        // the adapter.
        listFirstAdapter = new FirstZxAdapter2(context, listMore, 2);
        meetingPullLv.setAdapter(listFirstAdapter);
        iLoadingLayout = meetingPullLv.getLoadingLayoutProxy(false, true);
        initData();
    }

    @Override
    protected void reloadData() {
        initData();
    }

    private void initData() {
        // The country filter comes from the mCurrentCountry preferences and falls back to an empty
        // string when none was chosen; it is read on every request, so a change shows up on the
        // next refresh.
        SharedPreferences mCurrentCountry = context.getSharedPreferences(
                "mCurrentCountry", context.MODE_PRIVATE);
        String choose_country = mCurrentCountry.getString("choose_country",
                "");
        String qbNumber = SharedPreferencesUtils.getInstance().getQbNumber();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("action", "getConferenceList");
        params.addQueryStringParameter("page", String.valueOf(page));
        params.addQueryStringParameter("qbUserId", qbNumber);
        params.addQueryStringParameter("size", "10");
        params.addQueryStringParameter("country", choose_country);
        params.addQueryStringParameter("status", "" + type);
        Httputils.HttpGet(params, meetUrlString, new Httputils.CallBack() {

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject object) {
                loadSuccess();
                String message = object.getString("data");
                List<MeetBean> list = JSON.parseArray(message, MeetBean.class);
                // A page 1 reply replaces the list; replies for later pages are appended to it.
                if (page == 1) {
                    listMore.clear();
                }
                listMore.addAll(list);
                listFirstAdapter.notifyDataSetChanged();
                // The placeholder image appears only when nothing is listed after the update.
                iv_meeting_default.setVisibility(listMore.size() == 0 ? View.VISIBLE : View.GONE);
                // isLastPage changes only when the reply carries the key; Boolean.parseBoolean
                // treats anything but a case-insensitive true as false.
                if (object.getString("isLastPage") != null) {
                    isLastPage = Boolean.parseBoolean(object.getString("isLastPage"));
                }
                if (isLastPage) {
                    iLoadingLayout.setPullLabel(App.getInstance().getString(R.string.loaded_all));
                    iLoadingLayout.setRefreshingLabel(App.getInstance().getString(R.string.loaded_all));
                    iLoadingLayout.setReleaseLabel(App.getInstance().getString(R.string.loaded_all));
                } else {
                    // The server's page number is stored as is, not plus one, because
                    // onPullUpToRefresh increments it before the next request; for example, a
                    // reply with page "2" makes the next pull-up ask for page 3. On the last page,
                    // page is not updated.
                    page = Integer.valueOf((object.getString("page")));
                    iLoadingLayout.setPullLabel(App.getInstance().getResources().getString(
                            R.string.pull_to_refresh_from_bottom_pull_label));
                    iLoadingLayout.setRefreshingLabel(App.getInstance().getResources().getString(
                            R.string.pull_to_refresh_from_bottom_refreshing_label));
                    iLoadingLayout.setReleaseLabel(App.getInstance().getResources().getString(
                            R.string.pull_to_refresh_from_bottom_release_label));
                }
                meetingPullLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meetingPullLv.onRefreshComplete();
                    }
                }, 100L);
            }

            @Override
            public void onFailure(String content) {
                loadError();
                // Page 1 is never decremented, so a failed first load retries page 1.
                if (page > 1) {
                    page--;
                }
                meetingPullLv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        meetingPullLv.onRefreshComplete();
                    }
                }, 100L);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, MeetingInfoDetailActivity.class);
        // position minus one skips the header row that the pull-to-refresh list puts at position
        // 0.
        intent.putExtra("siteId", listMore.get(position - 1).getSiteId());
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        isLastPage = false;
        // Restores the normal bottom labels, which a last-page reply may have replaced with the
        // loaded-all text.
        iLoadingLayout.setPullLabel(App.getInstance().getResources().getString(R.string.pull_to_refresh_from_bottom_pull_label));
        iLoadingLayout.setRefreshingLabel(App.getInstance().getResources().getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        iLoadingLayout.setReleaseLabel(App.getInstance().getResources().getString(R.string.pull_to_refresh_from_bottom_release_label));
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!isLastPage) {
            // The page is incremented before the request, and a failed request rolls it back,
            // so a retry asks for the same page again.
            page++;
            initData();
        } else {
            // No request is sent once the last page is known; posting the completion lets it run
            // after the pull-up callback returns.
            meetingPullLv.post(new Runnable() {
                @Override
                public void run() {
                    meetingPullLv.onRefreshComplete();
                }
            });
        }
    }

}
