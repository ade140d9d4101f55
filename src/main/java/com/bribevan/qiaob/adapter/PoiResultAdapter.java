/*
 * Lists PoiInfo search results, showing for each one an icon taken from the current PoiTypeEnum,
 * its name, its address, and its distance in metres from App.latitude and App.longitude.
 * notifyDataSetChanged also saves the location at that moment in currentLoc. isTooFar compares the
 * present App location with that saved point, so together they tell whether the list was built
 * more than 500 m away.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.PoiTypeEnum;

import java.util.List;
import java.util.Locale;

public class PoiResultAdapter extends BaseAdapter {

    /**
     * This type is used until setPoiType is called, and it sets the icon for every row.
     */
    private PoiTypeEnum poiTypeEnum = PoiTypeEnum.餐馆;
    private Context context;
    private List<PoiInfo> poiInfoList;
    /**
     * The 0,0 start value marks that notifyDataSetChanged has not run yet; isTooFar treats a
     * latitude of 0 as unset.
     */
    private LatLng currentLoc = new LatLng(0d, 0d);

    public PoiResultAdapter(Context context, List<PoiInfo> poiInfoList) {
        this.context = context;
        this.poiInfoList = poiInfoList;
    }

    @Override
    public int getCount() {
        return poiInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_near_poi, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PoiInfo poiInfo = poiInfoList.get(position);
        // Every row shows the same icon, which comes from the adapter's type and not from the
        // PoiInfo.
        viewHolder.iv_poi_note.setImageResource(poiTypeEnum.getImageSource());
        viewHolder.tv_poi_title.setText(poiInfo.name);
        viewHolder.tv_poi_address.setText(poiInfo.address);
        double distance = DistanceUtil.getDistance(new LatLng(App.latitude,App.longitude), poiInfo.location);
        // The distance is rounded to whole metres, so 1234.6 is shown as "1235米". Locale.CHINA
        // keeps the digit format the same on any device locale.
        viewHolder.tv_poi_distance.setText(String.format(Locale.CHINA, "%.0f", distance) + "米");
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        currentLoc = new LatLng(App.latitude, App.longitude);
    }

    public boolean isTooFar(){
        // This returns false until a snapshot exists. After a notify, moving 600 m returns true
        // and moving 400 m returns false. A real snapshot taken at latitude 0 also counts as
        // unset.
        return currentLoc.latitude != 0d && DistanceUtil.getDistance(new LatLng(App.latitude, App.longitude), currentLoc) > 500;
    }

    /**
     * The new type only reaches the icons when rows are bound again, for instance after
     * notifyDataSetChanged.
     */
    public void setPoiType(PoiTypeEnum poiTypeEnum) {
        this.poiTypeEnum = poiTypeEnum;
    }

    private class ViewHolder {
        private View convertView;
        private ImageView iv_poi_note;
        private TextView tv_poi_title;
        private TextView tv_poi_address;
        private TextView tv_poi_distance;

        private ViewHolder(View convertView) {
            this.convertView = convertView;
            iv_poi_note = (ImageView) convertView.findViewById(R.id.iv_poi_note);
            tv_poi_title = (TextView) convertView.findViewById(R.id.tv_poi_title);
            tv_poi_address = (TextView) convertView.findViewById(R.id.tv_poi_address);
            tv_poi_distance = (TextView) convertView.findViewById(R.id.tv_poi_distance);
        }
    }
}
