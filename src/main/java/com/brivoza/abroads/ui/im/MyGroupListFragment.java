/*
 * Shows the groups the current user belongs to and filters them by name. Each time the screen
 * resumes, it queries the user's groups, refills the shared data list and asks the server for
 * group details when any group is missing cached info. The reply arrives in onSuccess, which saves
 * each group's name and image through QbContact and redraws the list. Searching copies matching
 * groups into tempData and points the adapter at that list. Clearing the search, or closing the
 * search bar, points the adapter back at data.
 */
package com.brivoza.abroads.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivoza.abroads.adapter.GroupAdapter;
import com.brivoza.abroads.bean.GroupInfo;
import com.brivoza.abroads.request.all.GroupRequest;
import com.brivoza.abroads.request.all.QbGroupHelper;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.brivoza.abroads.utils.ToastUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.kitsdk.beans.QbContact;

import java.util.ArrayList;
import java.util.List;

/**
 * 群组列表
 */
public class MyGroupListFragment extends IMBaseFragment {

    @ViewInject(R.id.igl_search_btn)
    private TextView searchBtn;
    @ViewInject(R.id.igl_search_layout)
    private LinearLayout searchLayout;
    @ViewInject(R.id.igl_search_edt)
    private EditText searchEdt;
    @ViewInject(R.id.igl_title)
    private View title;
    @ViewInject(R.id.igl_search_title_layout)
    private RelativeLayout searchTitleLayout;

    @ViewInject(R.id.igl_list)
    private ListView list;

    private GroupAdapter adapter;
    /**
     * Full list of the user's groups. It is rebuilt in place on every resume, and it is the list
     * that search and getAllGroupInfos read.
     */
    private ArrayList<ECGroup> data = new ArrayList<ECGroup>();

    //存放临时数据（搜索用）
    private ArrayList<ECGroup> tempData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.im_group_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binds the @ViewInject fields and @OnClick methods to the inflated view. It must run
        // before any of those fields are used below.
        ViewUtils.inject(this, getView());

        TitleUtil.initTitle(getView(), "群组", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // The text is trimmed, so whitespace-only input counts as empty and restores
                    // the full list instead of searching.
                    String result = searchEdt.getText().toString().trim();
                    if (result.length() != 0) {
                        search(result);
                    } else {
                        adapter.setData(data);
                        adapter.notifyDataSetChanged();
                    }

                    handled = true;
                }
                return handled;
            }
        });

        // The editor listener above reads adapter only when an action fires, so it is safe to
        // create the adapter after registering the listener.
        adapter = new GroupAdapter(getActivity(), getFragmentManager());
        list.setAdapter(adapter);

    }

    //查询自己所在的群组
    @Override
    public void onResume() {
        super.onResume();
        // The loading dialog is dismissed in every callback path: success, failure and cancel.
        loading.show();
        QbGroupHelper.queryOwnGroups(new QbGroupHelper.GroupCallbackListener() {
            @Override
            public void onSuccess(Bundle result) {
                // The list is read under the same key string that is passed as the last argument
                // to queryOwnGroups.
                ArrayList<ECGroup> groups = result.getParcelableArrayList("groups");
                data.clear();
                data.addAll(groups);
                // Must run after data is refilled, because it builds its request from the current
                // data contents.
                getAllGroupInfos();
                adapter.setData(data);
                adapter.notifyDataSetChanged();
                loading.dismiss();
            }

            @Override
            public void onFail(String error) {
                loading.dismiss();
                // Shows a toast only while the activity is alive. The code "171139" gets the
                // check-your-connection message, and every other error gets a generic failure
                // message.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (error.equals("171139")) {
                        ToastUtil.showToast(getActivity(), "请检查网络连接");
                    } else {
                        ToastUtil.showToast(getActivity(), "请求失败");
                    }
                }
            }

            @Override
            public void onCancel() {
                loading.dismiss();
            }
        }, "groups");
    }

    @OnClick(R.id.igl_search_layout)
    public void clickSeachLayout(View v) {
        // Swaps the plain title for the search title bar and hides the tapped search entry until
        // clickSeachBtn shows it again.
        title.setVisibility(View.GONE);
        searchTitleLayout.setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
    }

    @OnClick(R.id.igl_search_btn)
    public void clickSeachBtn(View v) {
        title.setVisibility(View.VISIBLE);
        searchTitleLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        // The counts differ only while a filtered list is shown, so this restores the full list.
        // If every group matched, the filtered list has the same items in the same order and
        // nothing needs restoring.
        if (adapter.getCount() != data.size()) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Case-sensitive substring match on the group name, in the order of data. For example, with
     * names "Study Group" and "Travel", the condition "Gr" keeps only "Study Group", and "gr"
     * keeps neither. tempData is reused between searches.
     */
    private void search(String condition) {
        if (tempData == null) {
            tempData = new ArrayList<ECGroup>();
        } else {
            tempData.clear();
        }

        for (ECGroup qbContact : data) {
            if (qbContact.getName().contains(condition)) {
                tempData.add(qbContact);
            }
        }

        adapter.setData(tempData);
        adapter.notifyDataSetChanged();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The length is tested before trimming, so all-space text calls search(""), and every
            // name contains "", so the full set is shown.
            if (s.toString().length() != 0) {
                search(s.toString().trim());
            } else {
                adapter.setData(data);
                adapter.notifyDataSetChanged();
            }
        }
    };


    /**
     * Static entry point that needs only a Context. It opens ContainerActivity with 3 under
     * ContainerActivity.KEY.
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra(ContainerActivity.KEY, 3);
        activity.startActivity(intent);
    }

    /**
     * isRequest turns true at the first group whose id has no cached QbContact, and then it stays
     * true, because the else branch runs only while it is still false. All ids are sent, with a
     * trailing comma: for groups g1 and g2 the string is "g1,g2,". Flag 10 goes to the request,
     * and the reply comes back to this fragment's onSuccess.
     */
    private void getAllGroupInfos() {

        StringBuffer stringBuffer = new StringBuffer();
        boolean isRequest = false;
        for (ECGroup model : data) {
            QbContact contact = QbContact.getInfo(model.getGroupId());
            if (!isRequest) {
                if (contact == null) {
                    isRequest = true;
                } else {
                    isRequest = false;
                }
            }
            stringBuffer.append(model.getGroupId() + ",");
        }

        if (isRequest)
            GroupRequest.requestGroupInfo(10, this, GroupInfo.GroupInfoList.class, stringBuffer.toString());
    }

    //群头像返回
    @Override
    public void onSuccess(int flag, Object result) {
        // Reply to the group-info request made in getAllGroupInfos. Null entries are skipped, and
        // each group is cached under its groupNumber. The list is then redrawn once the cache is
        // filled.
        super.onSuccess(flag, result);
        ArrayList<GroupInfo> infos = ((GroupInfo.GroupInfoList)result).res;
        for(int i=0;i<infos.size();i++){
            GroupInfo groupInfo=infos.get(i);
            if(groupInfo!=null) {
                QbContact.save(groupInfo.groupNumber, groupInfo.groupName, groupInfo.groupImg);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
