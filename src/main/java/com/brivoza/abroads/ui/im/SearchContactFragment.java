/*
 * Shows the app-wide contact list and filters it live as the user types. The list comes from
 * App.getInstance().contacts through a ContactAdapter. A non-empty query rebuilds tempQbContacts
 * from the contacts whose display name contains the text, and an empty query restores the full
 * list. start adds the fragment over R.id.layout_id, and the host activity is finished when the
 * button is tapped or the fragment pauses.
 */
package com.brivoza.abroads.ui.im;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.ContactAdapter;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.bribevan.qiaob.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.yuntongxun.kitsdk.beans.QbContact;

import java.util.ArrayList;

public class SearchContactFragment extends IMBaseFragment {

    @ViewInject(R.id.ics_search_btn)
    private TextView searchTv;

    @ViewInject(R.id.ics_search_edt)
    EditText wordEdt;

    @ViewInject(R.id.ics_list)
    ListView list;
    private ContactAdapter adapter;


    @Override
    public int setLayoutId() {
        return R.layout.im_contact_search;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must run after the view exists and before list and wordEdt are used below,
        // because both are filled in from their annotations.
        ViewUtils.inject(this, getView());

        adapter = new ContactAdapter(getActivity(), getFragmentManager(), 1);
        // The adapter starts with the full shared list, the same list that is shown again once the
        // query is cleared.
        adapter.setData(App.getInstance().contacts);
        list.setAdapter(adapter);


        wordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String word = s.toString();

                // Example: typing "an" keeps every contact whose getShowName contains "an" as a
                // case-sensitive substring; deleting back to "" shows all contacts again.
                if (word.length() > 0) {
                    getMattchQbContacts(word);
                    adapter.setData(tempQbContacts);
                } else {
                    adapter.setData(App.getInstance().contacts);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.ics_search_btn)
    public void search(View v) {
        getActivity().finish();
    }


    /**
     * Result buffer reused across searches: it is cleared rather than reallocated, so the adapter
     * keeps the same list instance.
     */
    private ArrayList<QbContact> tempQbContacts;

    @Override
    public void onPause() {
        super.onPause();
        getActivity().finish();
    }

    /**
     * Only QbContact entries are matched and other objects in the shared list are skipped; the
     * adapter-data null check gates the scan, while the matching itself reads App contacts.
     */
    public void getMattchQbContacts(String word) {
        if (tempQbContacts == null) tempQbContacts = new ArrayList<>();
        else tempQbContacts.clear();
        if (adapter.getData() != null) {
            for (Object contact :
                    App.getInstance().contacts) {
                if ((contact instanceof QbContact) && (((QbContact) contact).getShowName().contains(word))) {
                    tempQbContacts.add(((QbContact) contact));
                }
            }
        }
    }

    /**
     * The fragment is added on top of the current content and pushed to the back stack, so back
     * returns to the previous fragment.
     */
    public static void start(final FragmentManager manager) {
        manager.beginTransaction().addToBackStack(null)
                .add(R.id.layout_id, new SearchContactFragment())
                .commit();
    }
}
