/*
 * Lets the user pick contacts from the shared contact list and returns their account ids to the
 * caller. start launches ContainerActivity for a result, passing a type and the accounts already
 * chosen. onActivityCreated reads these in getData and marks matching contacts fixedSelected; for
 * TYPE_CREATE_GROUT it also seeds the selection with them. Each adapter selection toggles an
 * avatar in resultLayout and an entry in contacts, and confirming returns the ids under
 * SELECTING_USERS with RESULT_OK. A search key on the keyboard filters by display name, and
 * onDestroyView clears the selection flags on every shared QbContact.
 */
package com.brivoza.abroads.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoza.abroads.App;
import com.brivoza.abroads.adapter.ContactAdapter;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.ContainerActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.kitsdk.beans.QbContact;

import java.util.ArrayList;

public class SelectContantFragment extends IMBaseFragment {

    private ContactAdapter adapter;
    @ViewInject(R.id.isc_list)
    ListView list;

    @ViewInject(R.id.ih_search_layout)
    private LinearLayout searchLayout;

    @ViewInject(R.id.ih_result_layout)
    LinearLayout resultLayout;

    @ViewInject(R.id.ih_search)
    EditText searchEdt;

    @ViewInject(R.id.ih_search_img)
    private ImageView searchImg;

    /**
     * Intent extra key under which the confirm button returns the selected account ids.
     */
    public static final String SELECTING_USERS = "selecting";

    /**
     * Accounts passed in by the caller under "data"; null when that extra is absent, in which case
     * the marking loop stops on its first pass.
     */
    private ArrayList<String> selectedList;


    public static final int TYPE_CREATE_GROUT = 1;

    public static final int TYPE_GROUP_ADD = 4;

    /**
     * Request code handed to startActivityForResult in start.
     */
    public static int CHOOSE_MEM_CODE = 11;

    /**
     * Read from the "type" extra, 0 when the extra is absent.
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.im_select_contact, null);
    }

    /**
     * Current selection in the order it was made; getSelectIds maps it to account strings for the
     * result.
     */
    private ArrayList<QbContact> contacts = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        ViewUtils.inject(this, getView());

        TitleUtil.initTextTitle(getView(), "选择联系人", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getActivity().finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Confirming with nothing selected only shows a toast and leaves the screen open.
                if (contacts.size() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.choose_need_one), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(SELECTING_USERS, getSelectIds());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });


        //得到数据
        getData();


        // Pre-selected accounts get fixedSelected; only for group creation are they also added to
        // the selection, so for TYPE_GROUP_ADD the result holds just the contacts picked on this
        // screen.
        for (Object object : App.getInstance().contacts) {
            if (selectedList == null) {
                break;
            }
            if (object instanceof QbContact) {
                if (selectedList.contains(((QbContact) object).account)) {
                    ((QbContact) object).fixedSelected = true;
                    if (TYPE_CREATE_GROUT == this.type)
                        contacts.add(((QbContact) object));
                }
            }
        }
        // The last flag is true only when type is 1 and at least one preset contact was added; for
        // example, creating a group with two preset members passes true.
        adapter = new ContactAdapter(getActivity(), getFragmentManager(), 2, type == 1 && contacts.size() != 0 ? true : false);
        adapter.setData(App.getInstance().contacts);
        adapter.setOnContactSelectListener(new ContactAdapter.OnContactSelectListener() {
            @Override
            public void onSelect(QbContact contact) {
                addToResultLayout(contact);
            }
        });

        list.setAdapter(adapter);


        // The search box takes two thirds of the screen width, so a 1080 px wide screen gives 720
        // px.
        searchEdt.setLayoutParams(new LinearLayout.LayoutParams(App.screenWidth * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search and done actions filter; any other action returns false, so
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // The query is trimmed, so a query made only of spaces shows the full list.
                    String target = searchEdt.getText().toString().trim();
                    if (target.length() == 0) {
                        adapter.setData(App.getInstance().contacts);
                    } else {
                        getMatchedQbContacts(target);
                        adapter.setData(tempQbContacts);

                    }
                    adapter.notifyDataSetChanged();
                    handled = true;
                }
                return handled;
            }
        });

    }

    /**
     * Example: selecting contacts with accounts "a" then "b" yields ["a", "b"].
     */
    private ArrayList<String> getSelectIds() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < contacts.size(); ++i) {
            list.add(contacts.get(i).account);
        }
        return list;
    }


    /**
     * Buffer reused across searches: it is cleared rather than reallocated.
     */
    private ArrayList<QbContact> tempQbContacts;

    public void getMatchedQbContacts(String name) {
        if (tempQbContacts == null) {
            tempQbContacts = new ArrayList<QbContact>();
        } else {
            tempQbContacts.clear();
        }
        if (adapter.getData() != null) {
            for (Object contact : App.getInstance().contacts) {
                if ((contact instanceof QbContact) && (((QbContact) contact).getShowName().contains(name))) {
                    tempQbContacts.add(((QbContact) contact));
                }
            }
        }
    }

    /**
     * Reads isSelect as already toggled by the adapter. Adding inflates an avatar tagged with
     * headImg, and removal finds the avatar to drop by that same tag.
     */
    private void addToResultLayout(QbContact contact) {
        if (contact.isSelect) {
            View v = View.inflate(getActivity(), R.layout.im_search_result_item, null);
            v.setTag(contact.headImg);
            ImageLoader.getInstance().displayImage(contact.headImg, (ImageView) v.findViewById(R.id.isri_img), App.getInstance().options);
            resultLayout.addView(v);
            contacts.add(contact);
        } else {
            View v = resultLayout.findViewWithTag(contact.headImg);
            resultLayout.removeView(v);
            contacts.remove(contact);
        }
    }

    /**
     * The selection flags live on the shared objects in App contacts, so they are reset when the
     * view is torn down and the next selection screen starts unmarked.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (Object object : App.getInstance().contacts) {
            if (object instanceof QbContact) {
                ((QbContact) object).isSelect = false;
                ((QbContact) object).fixedSelected = false;
            }
        }
    }


    private void getData() {
        Intent intent = getActivity().getIntent();
        this.type = intent.getIntExtra("type", 0);
        this.selectedList = intent.getStringArrayListExtra("data");
    }


    /**
     * ContainerActivity.KEY chooses which screen the container hosts; type and list are read back
     * by getData.
     */
    public static void start(Activity activity, int type, ArrayList<String> list) {
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", list);
        intent.putExtra(ContainerActivity.KEY, ContainerActivity.TYPE_SELECT_CONTACT);
        activity.startActivityForResult(intent, CHOOSE_MEM_CODE);
    }
}
