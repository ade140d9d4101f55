/*
 * Shows a searchable list of telephone codes read from the asset city.txt and returns the one
 * tapped to the caller. Typing in the search box swaps the adapter between the full list and a
 * filtered copy. A tap puts the row's entry under the key telCode in the launching intent, sets
 * RESULT_OK, hides the soft keyboard and finishes. The title's back action also hides the keyboard
 * before finishing.
 */
package com.brivoza.abroads.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoza.abroads.adapter.SelectTelCodeAdapter;
import com.brivoza.abroads.bean.TelCode;
import com.brivoza.abroads.utils.QbUtil;
import com.brivoza.abroads.utils.TitleUtil;
import com.bribevan.qiaob.R;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectTelCodeActivity extends FragmentActivity {
    @BindView(R.id.ist_list)
    public ListView list;
    @BindView(R.id.ih_search)
    public EditText searchEdt;
    /**
     * Static, so every instance of this activity shares one list; each onCreate replaces it with a
     * freshly read one.
     */
    private static ArrayList<TelCode> codes = new ArrayList<>();
    /**
     * Reused buffer for search matches, created on the first search and cleared in place
     * afterwards.
     */
    private ArrayList<TelCode> tempList;
    private SelectTelCodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_select_telcode);
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        TitleUtil.initTitle(this, "选择国家", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //按下返回键时,关闭键盘
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
            }
        });

        codes.clear();
        codes = QbUtil.readFromAssets(this, "city.txt");
        adapter = new SelectTelCodeAdapter(this, getSupportFragmentManager());
        adapter.setData(codes);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes whatever list the adapter currently holds, which after a
                // search is tempList, so the returned entry is the row actually shown.
                bundle.putSerializable("telCode", (Serializable) adapter.getData().get(i));
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                //点击条目后,关闭键盘
                View view1 = getWindow().peekDecorView();
                if (view1 != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                finish();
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
                // Empty text restores the full list; anything else is trimmed and prefix-matched.
                // For example, typing 86 keeps entries whose name or code begins with 86. Text of
                // only spaces is not empty, but it trims to an empty key that every string starts
                // with, so all entries are shown.
                if (s.toString().length() == 0) {
                    adapter.setData(codes);
                } else {
                    getMatchList(s.toString().trim());
                    adapter.setData(tempList);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Refills tempList with each entry of codes whose name or telCode starts with key, keeping the
     * order of codes; the match is case-sensitive.
     */
    private void getMatchList(String key) {
        if (tempList == null) {
            tempList = new ArrayList<>();
        } else {
            tempList.clear();
        }
        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).name.startsWith(key) || codes.get(i).telCode.startsWith(key)) {
                tempList.add(codes.get(i));
            }
        }
    }
}
