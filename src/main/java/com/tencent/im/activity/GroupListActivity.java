package com.tencent.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bribevan.qiaob.R;
import com.tencent.im.ui.TemplateTitle;
import com.tencent.im.adapter.ProfileSummaryAdapter;
import com.tencent.im.model.info.GroupInfo;
import com.tencent.im.model.profile.ProfileSummary;

import java.util.List;

/**
 * 我的群组列表，点击进入群聊
 */
public class GroupListActivity extends BaseGestureActivity {

    private List<ProfileSummary> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ((TemplateTitle) findViewById(R.id.group_list_title)).setTitleText("群组");
        list = GroupInfo.getInstance().getGroups();
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new ProfileSummaryAdapter(this, R.layout.item_profile_summary, list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list.get(position).onClick(GroupListActivity.this);
            }
        });
    }
}
