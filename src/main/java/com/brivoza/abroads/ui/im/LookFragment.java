/*
 * Lets the user pick one of three choices for QiaoyouQuanSendFragment: public, private to the
 * current user, or a contact selection. Exactly one of three check images marks the current
 * choice. The starting choice comes from the id list passed to start. Public and private send
 * their result through notifyChangeData and then pop this fragment. Selection opens
 * SelectContantFragment with the current list and pops this fragment as well.
 */
package com.brivoza.abroads.ui.im;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.ui.qiaoyouquan.QiaoyouQuanSendFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class LookFragment extends IMBaseFragment {

    @ViewInject(R.id.il_leftimg1)
    private ImageView img1;
    @ViewInject(R.id.il_leftimg2)
    private ImageView img2;
    @ViewInject(R.id.il_leftimg3)
    private ImageView img3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.im_look, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewUtils.inject(this, getView());
        // Both title buttons only pop this fragment, so leaving that way sends no choice back.
        TitleUtil.initTextTitle(getView(), null, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });
        // A null or empty list marks public. A single entry equal to the current uid marks
        // private. Anything else marks a selection, so a list of two ids shows the third image.
        list = getArguments().getStringArrayList("data");
        if (list == null || list.size() == 0) {
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.INVISIBLE);
            img3.setVisibility(View.INVISIBLE);
        } else {
            if (list.size() == 1 && list.get(0).equals(App.getInstance().currentUser.uid)) {
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.INVISIBLE);
            } else {
                img1.setVisibility(View.INVISIBLE);
                img2.setVisibility(View.INVISIBLE);
                img3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds the ids from the arguments, which are passed unchanged to the contact picker.
     */
    private ArrayList<String> list;

    @OnClick(R.id.il_public)
    public void clickPublic(View view) {
        img1.setVisibility(View.VISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        Bundle data = new Bundle();
        // The key public marks the choice, and the value only repeats it.
        data.putString("public", "public");
        notifyChangeData(QiaoyouQuanSendFragment.class, data);
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.il_private)
    public void clickPrivate(View view) {
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.VISIBLE);
        img3.setVisibility(View.INVISIBLE);
        Bundle data = new Bundle();
        ArrayList<String> contacts = new ArrayList<String>();
        // Private is sent as a one-entry list holding the current user's uid, the same form
        // onActivityCreated reads back as private.
        contacts.add(App.getInstance().currentUser.uid);
        data.putStringArrayList("private", contacts);
        notifyChangeData(QiaoyouQuanSendFragment.class, data);
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.il_select)
    public void clickSelect(View view) {
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.VISIBLE);
        // Flag 2 and the current ids go to the picker. This fragment is then popped at once rather
        // than waiting for the picker.
        SelectContantFragment.start(getActivity(), 2, list);
        getFragmentManager().popBackStack();
    }

    /**
     * The list may be null. onActivityCreated treats null like an empty list and marks public.
     */
    public static void start(FragmentManager fm, ArrayList<String> list) {
        Fragment f = new LookFragment();
        Bundle data = new Bundle();
        data.putStringArrayList("data", list);
        f.setArguments(data);
        fm.beginTransaction().addToBackStack(null).add(R.id.layout_id, f).commit();
    }

}
