/*
 * Shows one point of interest passed in through the intent: its type icon, name, address and phone
 * number, plus a Baidu map that draws it as a single overlay. start() packs the PoiInfo and
 * PoiTypeEnum into a Bundle under "poiInfo" and "poiEnum", which initVariables reads back.
 * initView then fills the text and icon views from those fields. loadData builds baiduMapFrame on
 * the MapView, and the lifecycle overrides forward to that frame, so loadData must have run before
 * onResume.
 */
package com.bribevan.qiaob.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.utils.ToastUtil;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.baidu.BaiduMapFrame;
import com.bribevan.qiaob.base.BaseActivity_New;
import com.bribevan.qiaob.entity.PoiTypeEnum;
import com.bribevan.qiaob.percent.PercentLinearLayout;

import java.util.ArrayList;

public class ShopInfoActivity extends BaseActivity_New {

    private MapView mapView;

    private PoiInfo poiInfo;

    private BaiduMapFrame baiduMapFrame;

    private PercentLinearLayout pllShopInfo;

    private PoiTypeEnum poiTypeEnum;

    @Override
    public void initVariables() {
        Bundle bundle = getIntent().getExtras();
        // The keys here must match those written by start().
        poiInfo = bundle.getParcelable("poiInfo");
        poiTypeEnum = (PoiTypeEnum) bundle.getSerializable("poiEnum");
        setNeedBackGesture(false);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_info);
        mapView = (MapView) findViewById(R.id.mapView);
        findViewById(R.id.iv_return).setOnClickListener(onClickListener);
        findViewById(R.id.iv_shop_info).setOnClickListener(onClickListener);
        findViewById(R.id.fl_phone_call).setOnClickListener(onClickListener);
        pllShopInfo = (PercentLinearLayout) findViewById(R.id.pll_shop_info);
        pllShopInfo.setOnClickListener(onClickListener);

        ((ImageView) findViewById(R.id.iv_poi_type)).setImageResource(poiTypeEnum.getImageSource());
        ((TextView) findViewById(R.id.tv_poi_title)).setText(poiInfo.name);
        ((TextView) findViewById(R.id.tv_poi_address)).setText(poiInfo.address);
        ((TextView) findViewById(R.id.tv_poi_phone)).setText(poiInfo.phoneNum.isEmpty() ? "暂无号码信息" : poiInfo.phoneNum);
    }

    @Override
    public void loadData() {
        baiduMapFrame = new BaiduMapFrame(this, mapView, false);
        // The overlay call takes a search result, so the single POI is wrapped in a one-element
        // PoiResult.
        PoiResult poiResult = new PoiResult();
        poiResult.setPoiInfo(new ArrayList<PoiInfo>(){
            {
                add(poiInfo);
            }
        });
        baiduMapFrame.setOverlay(poiResult, false);
        baiduMapFrame.locPoint(poiInfo.location, 500);
    }

    /**
     * One listener is shared by four views and routes on view id: return, open the info panel,
     * close it, or dial.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_return:
                    onBackPressed();
                    break;
                case R.id.iv_shop_info:
                    // The info icon shows the panel, and tapping the panel itself hides it again.
                    pllShopInfo.setVisibility(View.VISIBLE);
                    break;
                case R.id.pll_shop_info:
                    pllShopInfo.setVisibility(View.GONE);
                    break;
                case R.id.fl_phone_call:
                    // With no number, only a toast is shown and the dialer is not opened.
                    if (poiInfo.phoneNum.isEmpty()) {
                        ToastUtil.showToast(ShopInfoActivity.this, "此商户暂无号码信息");
                        break;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + poiInfo.phoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 地图事件的生命周期管理
     */
    @Override
    protected void onResume() {
        // Each map lifecycle call goes to the frame before the matching super call. The frame must
        // already exist, which it does once loadData has run.
        baiduMapFrame.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        baiduMapFrame.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        baiduMapFrame.onDestroy();
        super.onDestroy();
    }

    /**
     * Builds the extras that initVariables expects and launches the screen.
     */
    public static void start(Context context, PoiInfo poiInfo, PoiTypeEnum poiTypeEnum) {
        Intent intent  = new Intent(context, ShopInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiInfo", poiInfo);
        bundle.putSerializable("poiEnum", poiTypeEnum);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
