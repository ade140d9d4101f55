/*
 * Lets the user pick a country calling code from a list sorted by CodePinYinComparator and hands
 * the choice to another fragment. initVariables reads the type argument first, then initView loads
 * the codes, fills the adapter and wires four inputs. Tapping a row notifies SignFragment2 or
 * MyInfoFragment depending on type and pops this fragment. The side bar scrolls to a letter's
 * section, the search box filters the list, and the back button pops without notifying. Both ways
 * out close the soft keyboard.
 */
package com.brivoza.abroads.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivoza.abroads.adapter.SelectCountryCodeAdapter;
import com.brivoza.abroads.bean.CountryCode;
import com.brivoza.abroads.ui.IMBaseFragment;
import com.brivoza.abroads.utils.QbUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.utils.CodePinYinComparator;
import com.bribevan.qiaob.utils.KeyBoardUtils;
import com.bribevan.qiaob.widget.ClearEditText;
import com.bribevan.qiaob.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectTelCodeFragment extends IMBaseFragment {
    @BindView(R.id.filter_edit)
    public ClearEditText searchEdt;
    @BindView(R.id.dialog)
    public TextView dialog;
    @BindView(R.id.contactBackButton)
    public ImageView backButton;
    @BindView(R.id.contact_list)
    public ListView list;
    @BindView(R.id.sidrbar)
    public SideBar sideBar;
    @BindView(com.lihang.R.id.title)
    public TextView title;
    private static List<CountryCode> codes = new ArrayList<>();
    public static String TYPE_KEY = "type";
    /**
     * Type 2 sends the choice to SignFragment2 and type 3 to MyInfoFragment. Any other value,
     * including the 0 from a missing argument, still closes the screen but notifies nobody.
     */
    public static int CHANGE_PHONE_TYPE = 2;
    public static int CHANGE_COUNTRY_TYPE = 3;
    private int type;
    private SelectCountryCodeAdapter adapter;

    @Override
    protected void initVariables() {
        super.initVariables();
        type = getArguments().getInt(TYPE_KEY);
    }

    @Override
    protected void initView() {
        title.setText("选择国家和地区");
        codes = QbUtil.readFromAssets(getActivity());
        Collections.sort(codes, new CodePinYinComparator());

        adapter = new SelectCountryCodeAdapter(getActivity(), codes);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fromSecletTelCode", true);
                // Reads from the adapter's current data, so after filtering the index matches the
                // visible row. The bundle also carries fromSecletTelCode set to true.
                bundle.putSerializable("telCode", (Serializable) adapter.getAdapterData().get(i));
                if (type == CHANGE_PHONE_TYPE) {
                    notifyChangeData(SignFragment2.class, bundle);
                } else if (type == CHANGE_COUNTRY_TYPE){
                    notifyChangeData(MyInfoFragment.class, bundle);
                }

                KeyBoardUtils.closeSoftKeyInput(context);
                getFragmentManager().popBackStack();
            }
        });

        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touching 常用 jumps to the top. Any other label jumps to the position the adapter
                // gives for its first character, and a result of -1 leaves the list where it is.
                int position = 0;
                if (!s.equals("常用")){
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                if (position != -1) {
                    list.setSelection(position);
                }
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeSoftKeyInput(context);
                getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Empty text shows the full list again. Otherwise an entry stays if its first pinyin contains
     * the raw or trimmed text, or its name contains the trimmed text, matched as a substring
     * rather than a prefix. Text of only spaces trims to an empty string, which every name
     * contains, so all entries are kept.
     */
    private void filterData(String filterStr) {
        List<CountryCode> temp = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            temp = codes;
        } else {
            for (CountryCode code : codes) {
                String name = code.getFirst_pinyin();
                String countryName = code.getName();
                if (name.contains(filterStr) || name.contains(filterStr.trim()) || countryName.contains(filterStr.trim())) {
                    temp.add(code);
                }
            }
        }
        adapter.updateListView(temp);
    }

    @Override
    public int setLayoutId() {
        return R.layout.contact_list_view;
    }
}
