/*
 * Binds FranceActiveEntity items to france_active_list_item rows. Each row gets a title, a fixed
 * source label, a shortened publish time, a start and an end month and day taken from
 * dash-separated date strings, and a thumbnail sized from App.screenWidth. A tap on a row opens
 * AskWebActivity with the entry's id, title and background image.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoza.abroads.App;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.AskWebActivity;
import com.bribevan.qiaob.entity.FranceActiveEntity;
import com.bribevan.qiaob.utils.BitmapHelper;

import java.util.List;

public class FranceActiveAdapter extends BaseAdapter {

    Context context;
    /**
     * Read on every getCount and getView call, so its current contents decide the rows.
     */
    public List<FranceActiveEntity> list;


    public FranceActiveAdapter(List<FranceActiveEntity> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.france_active_list_item, viewGroup, false);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();

        holder.news_title_france_active.setText(list.get(i).getTitle());
        // Every row shows the same source label whatever the entry holds.
        holder.news_source_france_active.setText("欧时代");

        String pubtime = list.get(i).getPubtime();

        String startDate = list.get(i).getStartDate();
        String endDate = list.get(i).getEndDate();
        // When the text has both a dash and a space, the part between the first dash and the first
        // space is shown, so "yyyy-MM-dd HH:mm" becomes "MM-dd". Otherwise the raw string is
        // shown. A space before the first dash makes substring throw, and a null pubtime throws at
        // contains.
        if (pubtime.contains("-") && pubtime.contains(" ")) {
            holder.news_pubtime_france_active.setText(pubtime.substring(pubtime.indexOf("-") + 1, pubtime.indexOf(" ")));
        } else {
            holder.news_pubtime_france_active.setText(pubtime);
        }


        if (startDate.contains("-")) {
            // This needs at least two dashes: the month lies between the first and second dash and
            // the day is everything after the second. For example, "x-3-15" gives "3月" and "15".
            // With only one dash, indexOf returns -1 and substring throws.
            String startMonth = startDate.substring(startDate.indexOf("-") + 1, startDate.indexOf("-", startDate.indexOf("-") + 1));
            String startDay = startDate.substring(startDate.indexOf("-", startDate.indexOf("-") + 1) + 1, startDate.length());
            holder.startMonth.setText(startMonth+"月");
            holder.startDay.setText(startDay);
        } else {
            // Without a dash, both fields are cleared so a recycled row does not keep the previous
            // entry's values.
            holder.startDay.setText("");
            holder.startMonth.setText("");
        }



        // End dates are split by the same two-dash rule as start dates and fail in the same way.
        if (endDate.contains("-")) {
            String endMonth = endDate.substring(endDate.indexOf("-") + 1, endDate.indexOf("-", endDate.indexOf("-") + 1));
            String endDay = endDate.substring(endDate.indexOf("-", endDate.indexOf("-") + 1) + 1, endDate.length());
            holder.endMonth.setText(endMonth+"月");
            holder.endDay.setText(endDay);
        } else {
            holder.endMonth.setText("");
            holder.endDay.setText("");
        }


        BitmapHelper.getUtils().configDefaultLoadingImage(R.drawable.france_short);
        BitmapHelper.getUtils().configDefaultLoadFailedImage(R.drawable.france_short);
        // The cast assumes the thumbnail's parent is a FrameLayout. The size is screen width / 3.3
        // by screen width / 5.3, so 1080 gives 327 x 203 pixels after truncation.
        FrameLayout.LayoutParams param= (FrameLayout.LayoutParams) holder.news_france_active.getLayoutParams();
        param.width= (int) (App.screenWidth/3.3);
        param.height= (int) (App.screenWidth/5.3);
        holder.news_france_active.setLayoutParams(param);

        BitmapHelper.getUtils().display(holder.news_france_active, list.get(i).getSximg());


        // A new listener is set on every bind and captures i, so a recycled row opens the entry it
        // shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskWebActivity.start(context, list.get(i).get_id(), list.get(i).getTitle(), list.get(i).getBgimg());
            }
        });

        return view;
    }

    /**
     * Resolves the row's image and seven text views once per inflated row, which getView then
     * reuses through the view's tag.
     */
    class ViewHolder {
        public ImageView news_france_active;
        public TextView news_title_france_active, news_source_france_active, news_pubtime_france_active, startMonth, endMonth, startDay, endDay;

        public ViewHolder(View v) {
            news_france_active = (ImageView) v.findViewById(R.id.news_france_active);
            news_title_france_active = (TextView) v.findViewById(R.id.news_title_france_active);
            news_source_france_active = (TextView) v.findViewById(R.id.news_source_france_active);
            news_pubtime_france_active = (TextView) v.findViewById(R.id.news_pubtime_france_active);
            startMonth = (TextView) v.findViewById(R.id.start_month);
            endMonth = (TextView) v.findViewById(R.id.end_month);
            startDay = (TextView) v.findViewById(R.id.start_day);
            endDay = (TextView) v.findViewById(R.id.end_day);
        }
    }
}
