/*
 * A screen listing embassies and consulates-general by continent. loadData fetches both groups,
 * files each one's entries into a map keyed by continent name, and stores a base URL. It then
 * checks the type radio and the continent radio, whose listeners choose the map and continent and
 * push that list into the adapter. Tapping an entry opens WebActivity with a URL built from the
 * base URL, the selected type, the selected continent and the entry's id.
 */
package com.bribevan.qiaob.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.RetrofitRxJava.RetrofitFactory;
import com.bribevan.qiaob.adapter.AboardInstitutionAdapter;
import com.bribevan.qiaob.base.BaseActivity;
import com.bribevan.qiaob.entity.EmbassyBean;
import com.bribevan.qiaob.http.RequestCallback;
import com.bribevan.qiaob.widget.TitleBar;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驻外使领馆
 */
public class AbroadInstitutionActivity extends BaseActivity {

    private RadioButton mRadioButtonFeizhou;
    private RadioButton mRadioButtonAouzhou;
    private RadioButton mRadioButtonYazhou;
    private RecyclerView mRecycleView;
    private AboardInstitutionAdapter mAdapter;
    private RadioGroup mRadiogroupVertical;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioButtonBeimeizhou;
    private RadioButton mRadioButtonDayangzhou;
    private RadioButton mRadioButtonNanmeizhou;
    private RadioButton mRadioButtonShiguan;
    private RadioButton mRadioButtonLingguan;
    /**
     * Keys are the continent names as sent by the server. The listeners look them up with fixed
     * Chinese names, so a continent absent from the response yields a null list.
     */
    private Map<String, List<EmbassyBean.Data.Embassy.Content>> embassy = new HashMap<>();
    private final Map<String, List<EmbassyBean.Data.Embassy.Content>> consulateGeneral =
            new HashMap<>();
    private String mUrl;
    private String continent;
    /**
     * This mirrors the top group's selection for the continent listener and for item clicks. It
     * stays 0 until the first check, which both of those treat as the consulate case.
     */
    private int checkedId;
    private TitleBar mTitleBar;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_abroad_institution);
        mTitleBar = findViewById(R.id.title_bar);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .init();

        mRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mRadioButtonShiguan = (RadioButton) findViewById(R.id.radio_button_shiguan);
        mRadioButtonLingguan = (RadioButton) findViewById(R.id.radio_button_lingguan);
        mRadiogroupVertical = (RadioGroup) findViewById(R.id.radiogroup_vertical);
        mRadioButtonYazhou = (RadioButton) findViewById(R.id.radio_button_yazhou);
        mRadioButtonFeizhou = (RadioButton) findViewById(R.id.radio_button_feizhou);
        mRadioButtonAouzhou = (RadioButton) findViewById(R.id.radio_button_ouzhou);
        mRadioButtonBeimeizhou = (RadioButton) findViewById(R.id.radio_button_beimeizhou);
        mRadioButtonNanmeizhou = (RadioButton) findViewById(R.id.radio_button_nanmeizhou);
        mRadioButtonDayangzhou = (RadioButton) findViewById(R.id.radio_button_dayangzhou);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AboardInstitutionAdapter();
        mRecycleView.setAdapter(mAdapter);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The value is stored before the continent group is checked, because that check
                // fires the continent listener synchronously, and that listener reads this field
                // to pick the map.
                AbroadInstitutionActivity.this.checkedId = checkedId;
                // RadioGroup.check does nothing when the id is already selected. If Asia was
                // already checked, the continent listener does not fire, so the branches below
                // load the Asia list themselves.
                mRadiogroupVertical.check(R.id.radio_button_yazhou);
                if (checkedId == R.id.radio_button_shiguan) {
                    mRadioButtonShiguan.setTextAppearance(R.style.txt_bold);
                    mRadioButtonLingguan.setTextAppearance(R.style.txt_normal);
                    mAdapter.setNewInstance(embassy.get("亚洲"));
                } else {
                    mRadioButtonLingguan.setTextAppearance(R.style.txt_bold);
                    mRadioButtonShiguan.setTextAppearance(R.style.txt_normal);
                    mAdapter.setNewInstance(consulateGeneral.get("亚洲"));
                }
            }
        });

        mRadiogroupVertical.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Map<String, List<EmbassyBean.Data.Embassy.Content>> map;
                if (AbroadInstitutionActivity.this.checkedId == R.id.radio_button_shiguan) {
                    map = embassy;
                } else {
                    map = consulateGeneral;
                }
                // The continent is recorded here because item clicks put it into the detail URL.
                if (checkedId == R.id.radio_button_yazhou) {
                    continent = "亚洲";
                    mAdapter.setNewInstance(map.get("亚洲"));
                } else if (checkedId == R.id.radio_button_feizhou) {
                    continent = "非洲";
                    mAdapter.setNewInstance(map.get("非洲"));
                } else if (checkedId == R.id.radio_button_ouzhou) {
                    continent = "欧洲";
                    mAdapter.setNewInstance(map.get("欧洲"));
                } else if (checkedId == R.id.radio_button_beimeizhou) {
                    continent = "北美洲";
                    mAdapter.setNewInstance(map.get("北美洲"));
                } else if (checkedId == R.id.radio_button_nanmeizhou) {
                    continent = "南美洲";
                    mAdapter.setNewInstance(map.get("南美洲"));
                } else if (checkedId == R.id.radio_button_dayangzhou) {
                    continent = "大洋洲";
                    mAdapter.setNewInstance(map.get("大洋洲"));
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(AbroadInstitutionActivity.this, WebActivity.class);
                String url;
                String title;
                if (checkedId == R.id.radio_button_shiguan) {
                    // Example: with base URL B, an embassy in Asia with id 12 opens
                    // B?pinyin=embassy&continent=亚洲&id=12.
                    url = mUrl + "?pinyin=embassy";
                    title = "驻外使馆";
                } else {
                    url = mUrl + "?pinyin=consulateGeneral";
                    title = "驻外总领馆";
                }
                intent.putExtra("title", title);

                EmbassyBean.Data.Embassy.Content content =
                        (EmbassyBean.Data.Embassy.Content) adapter.getData().get(position);
                intent.putExtra("url", url + "&continent=" + continent + "&id=" + content.getId());
                startActivity(intent);
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initVariables() {
    }

    @Override
    public void loadData() {
        RetrofitFactory.getInstance().getEmbassy(new RequestCallback<EmbassyBean.Data>() {
            @Override
            public void onSuccess(EmbassyBean.Data result) {
                // A later group with the same continent overwrites an earlier one. The maps are
                // never cleared, so reloading only replaces continents that come back in the new
                // response.
                for (EmbassyBean.Data.Embassy embassy : result.getConsulateGeneral()) {
                    consulateGeneral.put(embassy.getContinent(), embassy.getContent());
                }
                for (EmbassyBean.Data.Embassy embassy : result.getEmbassy()) {
                    AbroadInstitutionActivity.this.embassy.put(embassy.getContinent(), embassy.getContent());
                }
                mUrl = result.getUrl();
                // The listeners fill the list: checking the embassy type resets the continent
                // group to Asia, and that reset shows the Asia embassies. The next line changes
                // nothing if Asia is already selected.
                mRadioGroup.check(R.id.radio_button_shiguan);
                mRadiogroupVertical.check(R.id.radio_button_yazhou);
            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }
}
