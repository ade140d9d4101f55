package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivoza.abroads.bean.ContactBean;
import com.bribevan.qiaob.R;

import java.util.List;

/**
 * 手机联系人：按拼音首字母分组，每行姓名、号码和状态；已注册（token 1）标为“已注册”，
 * 未注册（token 2）显示“邀请”，点击发短信邀请。
 */
public class ContactListAdapter extends BaseAdapter {
    private Activity context;
    private List<ContactBean> list;

    public ContactListAdapter(Activity context, List<ContactBean> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<ContactBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ContactBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 首字母为 section 的第一行，没有时为 -1。
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            if (letter(i) == section) {
                return i;
            }
        }
        return -1;
    }

    private char letter(int position) {
        String letters = list.get(position).getSortLetters();
        return TextUtils.isEmpty(letters) ? '#' : letters.charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_sort_list, parent, false);
        }
        final ContactBean bean = list.get(position);
        TextView catalog = convertView.findViewById(R.id.tv_catalog);
        catalog.setVisibility(position == getPositionForSection(letter(position)) ? View.VISIBLE : View.GONE);
        catalog.setText(String.valueOf(letter(position)));
        ((TextView) convertView.findViewById(R.id.tv_sort_name)).setText(bean.getDesplayName() + "\n" + bean.getPhoneNum());
        TextView state = convertView.findViewById(R.id.tv_sort_info);
        state.setText(bean.getToken() == 1 ? "已注册" : bean.getToken() == 2 ? "邀请" : "");
        state.setOnClickListener(bean.getToken() != 2 ? null : v -> context.startActivity(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + bean.getPhoneNum()))));
        return convertView;
    }
}
