/*
 * Builds one form row per ModelBean for a ListView and later reads the entered values back out.
 * getView inflates a row and keeps its ViewHolder in holders by position. It prefills the row from
 * the textValues map, then routes on the field name, and after that on the data type, to one
 * setter. The setter picks which input widget is visible, records the holder's type and wires its
 * click handling. Pickers (list dialogs, date dialogs, activities started through
 * ActResultRequest, and the image selector) write their choice back into the holder's views, and
 * ids into the view tag. checkMustFilled and getValues then walk holders, switch on the recorded
 * type to validate required rows and build ModelUploadBean entries, while chosen images collect in
 * uploadPicMap.
 */
package com.bribevan.qiaob.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivoza.abroads.bean.TelCode;
import com.brivoza.abroads.ui.login.SelectTelCodeActivity;
import com.brivoza.abroads.utils.QbUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.activity.JiGuanListActivity;
import com.bribevan.qiaob.activity.SortListActivity;
import com.bribevan.qiaob.callback.ActResultRequest;
import com.bribevan.qiaob.entity.AddressEntity;
import com.bribevan.qiaob.entity.MeetingUploadImgBean;
import com.bribevan.qiaob.entity.ModelBean;
import com.bribevan.qiaob.entity.ModelUploadBean;
import com.bribevan.qiaob.entity.SpinnerBean;
import com.bribevan.qiaob.utils.StringUtils;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.GlideEngine;
import com.bribevan.qiaob.widget.tdialog.TDialog;
import com.bribevan.qiaob.widget.tdialog.base.BindViewHolder;
import com.bribevan.qiaob.widget.tdialog.base.TBaseAdapter;
import com.bribevan.qiaob.widget.tdialog.list.TListDialog;
import com.bribevan.qiaob.widget.tdialog.listener.OnBindViewListener;
import com.bribevan.qiaob.widget.tdialog.listener.OnViewClickListener;
import com.loper7.date_time_picker.dialog.DatePickerDialog;
import com.loper7.date_time_picker.dialog.TimePickerDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/*会议*/
public class ModelListAdapter extends BaseAdapter {

    /**
     * Row kinds stored in ViewHolder.type. checkMustFilled and getValues switch on them to know
     * which widget holds a row's value. Type 1 is shared by multi-choice, yes/no, birthday and
     * creation-time rows, and is also the holder default, so all of them are read from
     * mTextSpinner's text.
     */
    private static final int ITEM_TYPE_TEXT_SELECT = 1;
    private static final int ITEM_TYPE_TEXT_INPUT = 2;
    /**
     * Image rows are checked by checkMustFilled through the mLabelName tag, but getValues has no
     * case for this type; their files are read from uploadPicMap instead.
     */
    private static final int ITEM_TYPE_IMG = 3;
    private static final int ITEM_TYPE_TELL = 4;
    /**
     * Rows of this kind keep their chosen id in the mTextSpinner tag, and getValues sends only
     * that tag, not the shown name.
     */
    private static final int ITEM_TYPE_ID_SELECT = 5;
    private static final int ITEM_JIGUAN = 6;
    /**
     * Kept as a FragmentActivity because the list dialogs need its support fragment manager and
     * ActResultRequest is built from it.
     */
    private FragmentActivity mContext;
    private List<ModelBean> mDatas;
    /**
     * Field name to saved value, used only to prefill rows; the key "enrollStatus" is also read to
     * decide text length limits. getView reads it without a null check, so setValues must run
     * before the first row is drawn.
     */
    private Map<String,String> textValues;
    private String siteId;
    /**
     * One holder per list position, filled and replaced by getView; it is the only source
     * checkMustFilled, getValues, setSpinnerValue and setCountryValue read from.
     */
    private List<ViewHolder> holders;
    private String qbUserId;

    //当前已选图片集合
    private Map<String, MeetingUploadImgBean> uploadPicMap = new HashMap<>();

    /**
     * Returns the adapter's own map, not a copy, so callers see images chosen after the call, and
     * changes they make reach the adapter.
     */
    public Map<String, MeetingUploadImgBean> getUploadPicMap() {
        return uploadPicMap;
    }

    /**
     * Stores the given map itself, so later changes to it show up the next time a row is drawn. A
     * value that is null, empty or the text "null" is treated as not filled by getView's prefill.
     */
    public void setValues(Map<String,String> values) {
        this.textValues = values;
    }

    /**
     * holders starts empty and only grows as getView runs, so the readers return nothing until
     * rows have been drawn.
     */
    public ModelListAdapter(FragmentActivity mContext, List<ModelBean> mDatas, String siteId, String qbUserId) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.siteId = siteId;
        this.qbUserId = qbUserId;
        holders = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; rows carry no stable key of their own.
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final ModelBean bean = mDatas.get(position);
        // The field name is the key into textValues and the first thing the row routing below
        // tests.
        String ppltn = bean.getField();
        String tableType = bean.getDataType();
        String mustFill = bean.getMustFill();


        // A fresh row is inflated on every call and convertView is never reused. Each call stores
        // its ViewHolder at that position in holders, replacing one built earlier for it, so
        // checkMustFilled and getValues see one holder per position.
        convertView = inflater.inflate(R.layout.galbetor_item_model_list,
                null);

        final ViewHolder holder = new ViewHolder(convertView, bean);
        // A position below the current size replaces the old holder. Otherwise the holder is
        // appended, which lands at index position only when position equals the current size.
        if (position < holders.size()) {
            holders.set(position, holder);
        } else {
            holders.add(holder);//添加holder
        }

        /*进入编辑页面时，设置所有数据*/
        if(textValues.get(ppltn) != null && !"".equals(textValues.get(ppltn)) && !"null".equals(textValues.get(ppltn))){
            // Only a non-null, non-empty value other than the text "null" reaches here. It always
            // goes into mContent, even for rows that later hide mContent; those rows prefill their
            // own widget in their setter.
            String value = textValues.get(ppltn);
            holder.mContent.setText(value);
        }

        /*必填项**/
        if ("1".equals(mustFill)) {//该字段是否必填
            // Same "1" test that checkMustFilled uses to decide whether a row is required.
            holder.mMustFill.setVisibility(View.VISIBLE);
        } else {
            holder.mMustFill.setVisibility(View.GONE);
        }

        // The help text shows under the row when present; image rows hide it again below and put
        // the help on the upload text instead.
        if (!TextUtils.isEmpty(bean.getHelp())){
            holder.tvExplain.setVisibility(View.VISIBLE);
            holder.tvExplain.setText(bean.getHelp());
        }else{
            holder.tvExplain.setVisibility(View.GONE);
        }


        // 判断类型
        if ("sIDPhoto".equals(bean.getField()) || "sPassportPhoto".equals(bean.getField())||
                "sPhotoOne".equals(bean.getField()) || "sPhotoTwo".equals(bean.getField())) {//根据字段判断图片类型
            //包括证件照和图片文档

            holder.tvExplain.setVisibility(View.GONE);
            // Field names are tested before the data type, so these four photo fields, and the
            // named fields after them, get their special row whatever getDataType returns.
            setUploadView(bean, holder);
        } else if("sMobile".equals(ppltn)){//电话
            setMobleView(position, bean, holder);
        }else if("ctime".equals(ppltn)){//创建时间
            setCTimeView(bean, holder);
        }else if("sbirthDate".equals(ppltn)){//生日
            setBirthdayView(bean, holder);
        }else if("sJiGuan".equals(ppltn)){//籍贯
            setJiGuanView(bean, holder);
        }else if("sDiDaShiJian".equals(ppltn) || "sLiKaiShiJian".equals(ppltn)){//抵达时间、离开时间
            // Arrival and departure share one picker that keeps both date and time in the text.
            setDiLiTimeView(bean, holder);
        }else{
            // The data type is consulted only when no field name matched. Type "5" reuses the
            // birthday picker, and any other type, null included, falls to the plain text input.
            if ("6".equals(tableType)) {//下拉
                setType6View(position, bean, holder);
            } else if ("5".equals(tableType)) {
                setBirthdayView(bean, holder);
            } else if ("7".equals(tableType)) {//获取通用的选择列表
                setType7View(bean, holder);
            } else if ("8".equals(tableType)) { // 是否
                setType8View(bean, holder);
            } else {//普通
                // Plain input rows are read from mContent; checkMustFilled and getValues trim it
                // before testing or sending.
                holder.setType(ITEM_TYPE_TEXT_INPUT);
                showOrGone(holder, holder.mContent);

                // The label is hidden when it is empty and also for the field sWorkUnit, a rule
                // repeated in most setters below.
                if (!TextUtils.isEmpty(bean.getLabel()) && !bean.getField().equals("sWorkUnit")){
                    holder.label_layout.setVisibility(View.VISIBLE);
                    holder.mLabelName.setText(bean.getLabel());
                }else{
                    holder.label_layout.setVisibility(View.GONE);
                }

                //判断数据页是否编辑状态
                if("1".equals(textValues.get("enrollStatus"))){

                }else{
                    // With enrollStatus other than "1", input is capped at 128 characters; with
                    // "1", no length filter is set here.
                    holder.mContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(128)});
                }

                // Type "4" outside enrollStatus "1" gets a 150dp top-aligned box. Its 500 cap
                // replaces the 128 filter set just above, since setFilters replaces the whole
                // filter array.
                if("4".equals(tableType) && !"1".equals(textValues.get("enrollStatus"))){
                    holder.mContent.setHeight(Utils.dip2px(mContext,150));
                    holder.mContent.setGravity(Gravity.TOP);
                    holder.mContent.setFilters(new InputFilter[] {new InputFilter.LengthFilter(500)});
                }

            }
        }

        // Always the freshly inflated row, never the recycled convertView.
        return convertView;
    }

    /**
     * Multi-choice row whose value is the chosen option names joined with a full-width comma. The
     * prefill copies the saved text as is, and a click opens showOptionsListDialog, which marks
     * options by splitting that text.
     */
    private void setType7View(final ModelBean bean, final ViewHolder holder) {//获取通用的选择列表
        holder.setType(ITEM_TYPE_TEXT_SELECT);
        showOrGone(holder, holder.mTextSpinner);

        if (TextUtils.isEmpty(bean.getLabel())){
            holder.label_layout.setVisibility(View.GONE);
        }else{
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }

        //修改时显示数据
        final String ppltn = bean.getField();
        // StringUtils.isNull decides whether there is a saved value to show; when it reports
        // false, the text is copied unchanged.
        if (!StringUtils.isNull(textValues.get(ppltn))) {
            holder.mTextSpinner.setText(textValues.get(ppltn));
        }


        holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsListDialog(bean, holder);
            }
        });

    }

    /**
     * Single choice from optValue split on commas, or from 是 and 否 when optValue is empty. The
     * chosen text itself is the value getValues sends.
     */
    private void setType8View(final ModelBean bean, final ViewHolder holder) { // 是否
        holder.setType(ITEM_TYPE_TEXT_SELECT);

        if (!TextUtils.isEmpty(bean.getLabel()) && !bean.getField().equals("sWorkUnit")){
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }else{
            holder.label_layout.setVisibility(View.GONE);
        }

        String ppltn = bean.getField();

        showOrGone(holder, holder.mTextSpinner);

        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getOptValue())) {
            // Items are not trimmed, so "A, B" gives the options "A" and " B".
            String[] items = bean.getOptValue().split(",");
            list.addAll(Arrays.asList(items));
        }else{
            list.add("是");
            list.add("否");
        }

        //修改时显示数据
        if (!StringUtils.isNull(textValues.get(ppltn)) && list.contains(textValues.get(ppltn))) {
            // Prefill only when the saved value is one of the options, so with options A and B a
            // saved "C" leaves the row blank.
            holder.mTextSpinner.setText(textValues.get(ppltn));
        }

        holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the dialog reflects the latest choice rather than the
                // value at draw time.
                String selectStr = holder.mTextSpinner.getText()!=null?holder.mTextSpinner.getText().toString().trim():"";
                // Opens a bottom sheet list over the full width that closes on an outside touch;
                // only an item click changes the row.
                new TListDialog.Builder(mContext.getSupportFragmentManager())
                        .setListLayoutRes(R.layout.dialog_type8_option_list, 1)
                        .setScreenWidthAspect(mContext, 1)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)
                        .setCancelOutside(true)
                        .setAdapter(new TBaseAdapter<String>(R.layout.layout_item_meeting_single_options, list) {
                            @Override
                            protected void onBind(BindViewHolder holder, int position, String item) {
                                holder.setText(R.id.tv_content, item)
                                        .setGone(R.id.iv_select,item.equals(selectStr));
                            }
                        })
                        .setOnAdapterItemClickListener(new TBaseAdapter.OnAdapterItemClickListener<String>() {
                            @Override
                            public void onItemClick(BindViewHolder viewHolder, int position, String item, TDialog tDialog) {
                                // Setting the text is the whole selection, since getValues reads
                                // this row from the text.
                                holder.mTextSpinner.setText(item);
                                tDialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

    }

    /**
     * Row whose value is an option id kept in the mTextSpinner tag while the name is shown. If the
     * text is set but no tag is, getValues sends nothing for the row.
     */
    private void setType6View(final int position, final ModelBean bean, ViewHolder holder) {
        holder.setType(ITEM_TYPE_ID_SELECT);

        // custom and the field name are passed to SortListActivity as extras and are otherwise
        // unused here.
        final String custom = bean.getCustom();
        final String filed = bean.getField();

        if (!TextUtils.isEmpty(bean.getLabel()) && !bean.getField().equals("sWorkUnit")){
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }else{
            holder.label_layout.setVisibility(View.GONE);
        }

        //判断选项次数大于20显示跳转到新页面
        final ArrayList<SpinnerBean> list = bean.getOtherList() != null
                ? bean.getOtherList() : new ArrayList<SpinnerBean>();
        // With more than 20 options, the choice is made in SortListActivity. With 20 or fewer, a
        // bottom list dialog is used. A null option list is treated as empty.
        if (list != null && list.size() > 20) {
            showOrGone(holder, holder.mTextSpinner);

            String tempId = "";//从其它页面返回初始化选中id
            //修改时显示数据
            if (!StringUtils.isNull(textValues.get(filed))) {
                String value = textValues.get(filed);
                // Finds the first option whose id equals the saved value. For example, a saved
                // "12" with an option id "12" named "X" shows "X" and tags the row "12"; with no
                // match the row stays blank.
                for(int i = 0;i<list.size();i++){
                    if(list.get(i).getId().equals(value)){
                        holder.mTextSpinner.setText(list.get(i).getName());
                        holder.mTextSpinner.setTag(list.get(i).getId());
                        tempId = list.get(i).getId();
                        break;
                    }
                }
            }

            // Copied into a final local because the click listener below cannot capture tempId,
            // which is reassigned in the loop.
            final String id = tempId;
            holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SortListActivity.class);
                    intent.putExtra("siteId", siteId);
                    intent.putExtra("pageTage", "2");//分页标识
                    intent.putExtra("custom", custom);
                    intent.putExtra("attrName", filed);
                    // The position travels as a string, the same form setSpinnerValue parses back
                    // with Integer.parseInt.
                    intent.putExtra("position", position+"");//第几个
                    intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);//数据
                    intent.putExtra("name", holder.mTextSpinner.getText().toString());
                    // id is the one found when the row was drawn, while name is read from the text
                    // at click time.
                    intent.putExtra("id", id);

                    // ActResultRequest starts the activity and hands its result to the callback,
                    // so no onActivityResult override is needed in the host.
                    ActResultRequest actResultRequest = new ActResultRequest(mContext);
                    //然后使用startForResult那个方法代替startActivityForResult就OK啦
                    actResultRequest.startForResult(intent, new ActResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            //resultCode就是onActivityResult方法中的resultCode
                            //data就是onActivityResult方法中的data
                            if(resultCode == Activity.RESULT_OK){
                                String id = data.getStringExtra("id");
                                String name = data.getStringExtra("name");
                                holder.mTextSpinner.setTag(id);
                                holder.mTextSpinner.setText(name);
                            }
                        }
                    });
                }
            });
        }else{
            // With 20 or fewer options, the same prefill is done, but the choice is made in a
            // bottom list dialog.
            showOrGone(holder, holder.mTextSpinner);
            //修改时显示数据
            if (!StringUtils.isNull(textValues.get(filed))) {
                String value = textValues.get(filed);
                for(int i = 0;i<list.size();i++){
                    if(list.get(i).getId().equals(value)){
                        holder.mTextSpinner.setText(list.get(i).getName());
                        holder.mTextSpinner.setTag(list.get(i).getId());
                        break;
                    }
                }
            }

            holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Built from the current text alone, with no id, and only used when each
                    // dialog item is bound.
                    SpinnerBean selectBean = new SpinnerBean();
                    if (holder.mTextSpinner.getText()!=null){
                        selectBean.setName(holder.mTextSpinner.getText().toString());
                    }else{
                        selectBean.setName("");
                    }
                    new TListDialog.Builder(mContext.getSupportFragmentManager())
                            .setListLayoutRes(R.layout.dialog_single_option_list, 1)
                            .setScreenWidthAspect(mContext, 1)
                            .setGravity(Gravity.BOTTOM)
                            .setDimAmount(0.6f)
                            .setCancelOutside(true)
                            .setAdapter(new TBaseAdapter<SpinnerBean>(R.layout.layout_item_meeting_single_options, list) {
                                @Override
                                protected void onBind(BindViewHolder holder, int position, SpinnerBean item) {
                                    holder.setText(R.id.tv_content, item.getName())
                                            .setVisible(R.id.iv_select,item.equals(selectBean));
                                }
                            })
                            .setOnAdapterItemClickListener(new TBaseAdapter.OnAdapterItemClickListener<SpinnerBean>() {
                                @Override
                                public void onItemClick(BindViewHolder viewHolder, int position, SpinnerBean item, TDialog tDialog) {
                                    // Both name and tag are updated together, so the shown name
                                    // and the id sent by getValues stay in step.
                                    holder.mTextSpinner.setText(item.getName());
                                    holder.mTextSpinner.setTag(item.getId());
                                    tDialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            });

        }
    }

    /*抵达/离开时间*/
    private void setDiLiTimeView(final ModelBean bean, ViewHolder holder) {
        // Sets no type, so the holder keeps the ITEM_TYPE_TEXT_SELECT default, and its text is
        // validated and sent like other text rows. Unlike the other setters, the label is shown
        // whenever it is non-empty, sWorkUnit included.
        showOrGone(holder, holder.mTextSpinner);
        if (TextUtils.isEmpty(bean.getLabel())){
            holder.label_layout.setVisibility(View.GONE);
        }else{
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }

        String ppltn = bean.getField();
        //修改时显示数据
        if (!StringUtils.isNull(textValues.get(ppltn))) {
            holder.mTextSpinner.setText(textValues.get(ppltn));
        }

        holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time unless the row's text parses as "yyyy-MM-dd
                // HH:mm"; a parse failure is only logged and keeps the current time.
                long defaultTime = System.currentTimeMillis();

                if (!TextUtils.isEmpty(holder.mTextSpinner.getText())) {
                    String dateText = holder.mTextSpinner.getText().toString();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(dateText);
                        if (date != null) {
                            defaultTime = date.getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                List<Integer> displayType = new ArrayList<>();
                displayType.add(0);
                displayType.add(1);
                displayType.add(2);
                displayType.add(3);
                displayType.add(4);
                // The picker is not dismissable by an outside touch; cancel returns without
                // touching the row.
                new DatePickerDialog.Builder(mContext)
                        .setTitle("")//标题
                        .setDisplayType(displayType)
                        .setBackGroundModel(1)
                        .showBackNow(false)
                        .setDefaultTime(defaultTime)
                        .setTouchHideable(false)
                        .setChooseDateModel(0)
                        .setWrapSelectorWheel(false)
                        .setThemeColor(Color.parseColor("#0491ED"))
                        .showDateLabel(true)
                        .showFocusDateInfo(true)
                        .setOnChoose("确定", new Function1<Long, Unit>() {//点击确定按钮
                            @Override
                            public Unit invoke(Long aLong) {
                                // Converts the picked millis into fields of the default time zone
                                // before formatting.
                                Calendar date = Calendar.getInstance();
                                date.setTimeInMillis(aLong);
                                int m_year = date.get(Calendar.YEAR);
                                int m_month = date.get(Calendar.MONTH) + 1;
                                int m_day = date.get(Calendar.DAY_OF_MONTH);
                                int m_hour = date.get(Calendar.HOUR_OF_DAY);
                                int m_minute = date.get(Calendar.MINUTE);
                                String is_month;
                                String is_day;
                                String is_hour;
                                String is_minute;
                                // Month and day are padded to two digits, so month 3 becomes "03"
                                // and month 11 stays "11".
                                if (m_month > 9) {
                                    is_month = m_month + "";
                                } else {
                                    is_month = "0" + m_month;
                                }
                                if (m_day > 9) {
                                    is_day = m_day + "";
                                } else {
                                    is_day = "0" + m_day;
                                }
                                // Hour is padded only when zero: hour 0 gives "00", but hour 8
                                // gives "8". SimpleDateFormat's HH still reads that one-digit hour
                                // back on the next click.
                                if (m_hour == 0) {
                                    is_hour = "00"; } else {
                                    is_hour = m_hour + "";
                                }

                                // Minute 0 gives "00", 1 to 9 get a leading zero (5 gives "05"),
                                // and 10 or more stay as they are.
                                if(m_minute == 0){
                                    is_minute = "00";
                                }else if(m_minute <= 9){
                                    is_minute = "0" + m_minute;
                                }else{
                                    is_minute = m_minute + "";
                                }

                                // Produces text like "8:05" after the date; getValues sends this
                                // text unchanged.
                                holder.mTextSpinner.setText(m_year + "-" + is_month + "-" + is_day + " " + is_hour + ":" + is_minute);

                                // The Kotlin Function1 must return Unit; returning null is how
                                // these Java callbacks end.
                                return null;
                            }
                        })
                        .setOnCancel("取消", new Function0<Unit>() {//点击取消按钮
                            @Override
                            public Unit invoke() {

                                return null;
                            }
                        })
                        .build()
                        .show();
            }
        });

    }

    /**
     * 设置籍贯
     */
    private void setJiGuanView(final ModelBean bean, ViewHolder holder) {
        // Native-place row: the shown text is the joined names, and the tag holds only the
        // last-level id.
        holder.setType(ITEM_JIGUAN);
        showOrGone(holder, holder.mTextSpinner);

        if (TextUtils.isEmpty(bean.getLabel())){
            holder.label_layout.setVisibility(View.GONE);
        }else{
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }

        // getsJiGuan and its three lists are used without null checks, in the prefill below and in
        // the click listener.
        final AddressEntity addressEntity = bean.getsJiGuan();
        final ArrayList<SpinnerBean> shengList = addressEntity.getSheng();
        final List<SpinnerBean> shi = addressEntity.getShi();
        final List<SpinnerBean> qu = addressEntity.getQu();

        //初始化籍贯数据
        String ppltn = bean.getField();
        //修改时显示数据
        if (!StringUtils.isNull(textValues.get(ppltn))) {
            String textValue = textValues.get(ppltn);

            //textValue: 格式为：sheng,shi,qu，用“,”号分割的id
            String[] ids = textValue.split(",");

            //根据id找到name显示在editView中
            if(ids.length==3){
                // Needs exactly three ids. Text and tag are set only when all three match: ids
                // "1,2,3" with names A, B and C show "A，B，C" and tag "3". Any partial match leaves
                // the row blank. City and district are found in the whole shi and qu lists, not
                // filtered by the chosen province.
                for (int i=0;i<shengList.size();i++){
                    if (shengList.get(i).getId().equals(ids[0])){
                        String name = shengList.get(i).getName();
                        for (SpinnerBean shiBean : shi) {
                            if (shiBean.getId().equals(ids[1])) {
                                name += "，"+shiBean.getName();
                                for (SpinnerBean quBean : qu) {
                                    if (quBean.getId().equals(ids[2])) {
                                        name += "，"+quBean.getName();
                                        holder.mTextSpinner.setText(name);
                                        holder.mTextSpinner.setTag(quBean.getId());
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }

        holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty province list, a click does nothing.
                if (shengList.size()>0){
                    Intent intent = new Intent(mContext, JiGuanListActivity.class);
                    // Only the province list is passed; the extra "level" tells the list activity
                    // which level it starts at.
                    intent.putExtra("level", "sheng");//分页标识
                    intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) shengList);

                    ActResultRequest actResultRequest = new ActResultRequest(mContext);
                    //然后使用startForResult那个方法代替startActivityForResult就OK啦
                    actResultRequest.startForResult(intent, new ActResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int resultCode, Intent data) {
                            //resultCode就是onActivityResult方法中的resultCode
                            //data就是onActivityResult方法中的data
                            if(resultCode == Activity.RESULT_OK){
                                String id = data.getStringExtra("id");
                                String name = data.getStringExtra("name");
                                holder.mTextSpinner.setText(name);
                                holder.mTextSpinner.setTag(id);
                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * 设置生日等日期选择
     */
    private void setBirthdayView(final ModelBean bean, final ViewHolder holder) {
        // Also used for data type "5". The value is the "yyyy-MM-dd" text, zero padded, and it is
        // read from the text.
        holder.setType(ITEM_TYPE_TEXT_SELECT);

        if (!TextUtils.isEmpty(bean.getLabel()) && !bean.getField().equals("sWorkUnit")){
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }else{
            holder.label_layout.setVisibility(View.GONE);
        }

        showOrGone(holder, holder.mTextSpinner);
        // Overwrites the label set just above with the format hint appended, even when the label
        // layout was hidden.
        holder.mLabelName.setText(bean.getLabel() + "(yyyy-mm-dd)");

        String ppltn = bean.getField();
        //修改时显示数据
        if (!StringUtils.isNull(textValues.get(ppltn))) {
            holder.mTextSpinner.setText(textValues.get(ppltn));
        }

        holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the current time unless the row's text parses as "yyyy-MM-dd"; a failed
                // parse is only logged.
                long defaultTime = System.currentTimeMillis();

                if (!TextUtils.isEmpty(holder.mTextSpinner.getText())) {
                    String dateText = holder.mTextSpinner.getText().toString();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(dateText);
                        if (date != null) {
                            defaultTime = date.getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                List<Integer> displayType = new ArrayList<>();
                displayType.add(0);
                displayType.add(1);
                displayType.add(2);

                // This row uses TimePickerDialog, while setDiLiTimeView uses DatePickerDialog,
                // with the same builder options apart from the display list.
                new TimePickerDialog.Builder(mContext)
                        .setTitle("")//标题
                        .setDisplayType(displayType)
                        .setBackGroundModel(1)
                        .showBackNow(false)
                        .setDefaultTime(defaultTime)//默认时间
                        .setTouchHideable(false)//不允许点击外部
                        .setChooseDateModel(0)//选中日期模式
                        .setWrapSelectorWheel(false) // 设置是否为循环模式
                        .setThemeColor(Color.parseColor("#0491ED"))//背景
                        .showDateLabel(true) // 是否显示标签
                        .showFocusDateInfo(true) // 是否显示关联信息
                        .setOnChoose("确定", new Function1<Long, Unit>() {//点击确定按钮
                            @Override
                            public Unit invoke(Long aLong) {
                                // Day and month are both padded: month 7 and day 9 become "07" and
                                // "09", giving year-07-09.
                                Calendar xDate = Calendar.getInstance();
                                xDate.setTimeInMillis(aLong);
                                int m_year = xDate.get(Calendar.YEAR);
                                int m_month = xDate.get(Calendar.MONTH) + 1;
                                int m_day = xDate.get(Calendar.DAY_OF_MONTH);
                                String is_month;
                                String is_day;
                                if (m_month > 9) {
                                    is_month = m_month + "";
                                } else {
                                    is_month = "0" + m_month;
                                }
                                if (m_day > 9) {
                                    is_day = m_day + "";
                                } else {
                                    is_day = "0" + m_day;
                                }
                                holder.mTextSpinner.setText(m_year + "-" + is_month + "-" + is_day);

                                return null;
                            }
                        })
                        .setOnCancel("取消", new Function0<Unit>() {//点击取消按钮
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        })
                        .build()
                        .show();
            }
        });
    }

    /**
     * Behaves like setBirthdayView, but the label keeps its plain text without the format hint.
     */
    private void setCTimeView(final ModelBean bean, final ViewHolder holder) {//创建时间
        holder.setType(ITEM_TYPE_TEXT_SELECT);

        if (!TextUtils.isEmpty(bean.getLabel()) && !bean.getField().equals("sWorkUnit")){
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }else{
            holder.label_layout.setVisibility(View.GONE);
        }

        showOrGone(holder, holder.mTextSpinner);

        String ppltn = bean.getField();
        //修改时显示数据
        if (!StringUtils.isNull(textValues.get(ppltn))) {
            holder.mTextSpinner.setText(textValues.get(ppltn));
        }

        holder.mTextSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same default-time rule as the birthday row: the current time, or the parsed
                // "yyyy-MM-dd" text when it parses.
                long defaultTime = System.currentTimeMillis();

                if (!TextUtils.isEmpty(holder.mTextSpinner.getText())) {
                    String dateText = holder.mTextSpinner.getText().toString();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                    Date date = null;
                    try {
                        date = simpleDateFormat.parse(dateText);
                        if (date != null) {
                            defaultTime = date.getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                List<Integer> displayType = new ArrayList<>();
                displayType.add(0);
                displayType.add(1);
                displayType.add(2);

                new TimePickerDialog.Builder(mContext)
                        .setTitle("")//标题
                        .setDisplayType(displayType)
                        .setBackGroundModel(1)
                        .showBackNow(false)
                        .setDefaultTime(defaultTime)//默认时间
                        .setTouchHideable(false)//不允许点击外部
                        .setChooseDateModel(0)//选中日期模式
                        .setWrapSelectorWheel(false) // 设置是否为循环模式
                        .setThemeColor(Color.parseColor("#0491ED"))//背景
                        .showDateLabel(true) // 是否显示标签
                        .showFocusDateInfo(true) // 是否显示关联信息
                        .setOnChoose("确定", new Function1<Long, Unit>() {//点击确定按钮
                            @Override
                            public Unit invoke(Long aLong) {
                                Calendar xDate = Calendar.getInstance();
                                xDate.setTimeInMillis(aLong);
                                int m_year = xDate.get(Calendar.YEAR);
                                int m_month = xDate.get(Calendar.MONTH) + 1;
                                int m_day = xDate.get(Calendar.DAY_OF_MONTH);
                                String is_month;
                                String is_day;
                                if (m_month > 9) {
                                    is_month = m_month + "";
                                } else {
                                    is_month = "0" + m_month;
                                }
                                if (m_day > 9) {
                                    is_day = m_day + "";
                                } else {
                                    is_day = "0" + m_day;
                                }
                                holder.mTextSpinner.setText(m_year + "-" + is_month + "-" + is_day);

                                return null;
                            }
                        })
                        .setOnCancel("取消", new Function0<Unit>() {//点击取消按钮
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        })
                        .build()
                        .show();
            }
        });
    }

    /**
     * 设置字典的电话号码
     */
    private void setMobleView(final int position, final ModelBean bean, final ViewHolder holder) {
        // Phone row: the saved value is "code-number", split at the first dash. A value "12-3456"
        // shows "+12" as the code and "3456" as the number, and getValues rebuilds "12-3456" from
        // the two fields.
        holder.setType(ITEM_TYPE_TELL);
        showOrGone(holder, holder.mr_select_layout);

        if(!TextUtils.isEmpty(bean.getLabel()) && !bean.getField().equals("sWorkUnit")){
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }else{
            holder.label_layout.setVisibility(View.GONE);
        }

        //初始化电话号码填写内容
        String text = textValues.get(bean.getField());
        if (!TextUtils.isEmpty(text) && text.contains("-")) {
            String telCode = text.substring(0, text.indexOf("-"));
            String telNum = text.substring(text.indexOf("-")+1);
            holder.ml_code.setText("+" + telCode);
            holder.ml_username.setText(telNum);

            //设置区号
            String tel_name = "中国";
            // Looks the code up in the TelCode list read from the city.txt asset. The name is
            // written on every pass, so it ends up as the last matching name, or 中国 when none
            // matched; with an empty list it is never written.
            ArrayList<TelCode> array = QbUtil.readFromAssets(mContext, "city.txt");
            for (int i = 0; i < array.size(); i++) {
                if(array.get(i).telCode.equals(telCode)){
                    tel_name = array.get(i).name;
                }
                holder.mr_select_text.setText(tel_name);
            }
        }else {
            // A value without a dash clears the code and country and puts the whole text into the
            // number field.
            holder.ml_code.setText("");
            holder.mr_select_text.setText("");
            holder.ml_username.setText(text);
        }

        // Only the country area is clickable; the number field is edited directly.
        holder.mr_select_layout_rela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(mContext, SelectTelCodeActivity.class);
                intent.putExtra("siteId", siteId);
                intent.putExtra("custom", bean.getCustom());
                intent.putExtra("attrName", bean.getField());
                intent.putExtra("position", position+"");//第几个

                ActResultRequest actResultRequest = new ActResultRequest(mContext);
                //然后使用startForResult那个方法代替startActivityForResult就OK啦
                actResultRequest.startForResult(intent, new ActResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        //resultCode就是onActivityResult方法中的resultCode
                        //data就是onActivityResult方法中的data
                        if(resultCode == Activity.RESULT_OK){
                            // The result must carry a Serializable "telCode" extra; the country
                            // name and the "+" prefixed code are both replaced.
                            TelCode code = (TelCode) data.getExtras().getSerializable("telCode");
                            holder.mr_select_text.setText(code.name);
                            holder.ml_code.setText("+" + code.telCode);
                        }
                    }
                });

            }
        });

    }

    /**
     * 设置证件照或图片界面
     */
    private void setUploadView(ModelBean bean, final ViewHolder holder) {
        // Photo row: the picked or saved image is shown, and the mLabelName tag marks whether the
        // row has one.
        holder.setType(ITEM_TYPE_IMG);

        if (!TextUtils.isEmpty(bean.getLabel()) && !bean.getField().equals("sWorkUnit")){
            holder.label_layout.setVisibility(View.VISIBLE);
            holder.mLabelName.setText(bean.getLabel());
        }else{
            holder.label_layout.setVisibility(View.GONE);

        }

        showOrGone(holder, holder.mLlUploadPic);
        // The help text appears beside the picture, since getView hid tvExplain for photo fields.
        holder.mTvUploadPic.setText(bean.getHelp());
        if ("1".equals(bean.getMustFill())) {//该字段是否必填
            holder.mMustFill.setVisibility(View.VISIBLE);
        } else {
            holder.mMustFill.setVisibility(View.GONE);
        }
        // Tapping the picture starts the picker; the chosen file lands in uploadPicMap under this
        // row's field.
        holder.mIvUploadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImg(holder);
            }
        });

        //初始化图片
        String pic = textValues.get(bean.getField());
        // A saved picture is loaded straight from its stored string. The field name is put into
        // the mLabelName tag, so checkMustFilled counts the row as filled until a new pick
        // replaces the tag with a local path.
        if (!StringUtils.isNull(pic)) {
            Glide.with(mContext).asBitmap().load(pic).into(holder.mIvUploadPic);
            holder.mLabelName.setTag(bean.getField());
        }
    }

    /**
     * 检查必填项是否填写
     *
     * @return true 已填写, false 必填项未填写
     */
    public boolean checkMustFilled() {
        // Checks every required row in holders order and returns false if any is empty. isFocus
        // lets only the first empty non-image row show a toast and take focus; all empty rows get
        // the error background, and filled ones get the normal one back.
        boolean bean2 = true;
        boolean isFocus = true;
        for (ViewHolder holder : holders) {
            ModelBean bean = holder.mBean;
            if ("1".equals(bean.getMustFill())) {//该字段是否必填
                switch (holder.getType()) {
                    case ITEM_TYPE_TEXT_SELECT:
                        // Empty text and whitespace-only text fail the same way; the two branches
                        // together act as one trimmed check.
                        if (TextUtils.isEmpty(holder.mTextSpinner.getText().toString())) {//为空
                            if (isFocus) {
                                Toast.makeText(mContext, "您有必填信息项：" + bean.getLabel() + " 未填写", Toast.LENGTH_SHORT).show();
                                holder.mTextSpinner.requestFocus();//获取焦点
                                isFocus = false;
                            }
                            bean2 = false;
                            holder.mTextSpinner.setBackgroundResource(R.drawable.shape_edit_no_content);
                        } else {//不为空
                            if(TextUtils.isEmpty(holder.mTextSpinner.getText().toString().trim())){//空格
                                if (isFocus) {
                                    Toast.makeText(mContext, "您有必填信息项：" + bean.getLabel() + " 未填写", Toast.LENGTH_SHORT).show();
                                    holder.mTextSpinner.requestFocus();//获取焦点
                                    isFocus = false;
                                }
                                bean2 = false;
                                holder.mTextSpinner.setBackgroundResource(R.drawable.shape_edit_no_content);
                            } else {
                                holder.mTextSpinner.setBackgroundResource(R.drawable.shape_edit);
                            }
                        }
                        break;
                    case ITEM_TYPE_TEXT_INPUT:
                        if (TextUtils.isEmpty(holder.mContent.getText().toString().trim())) {
                            if (isFocus) {
                                Toast.makeText(mContext, "您有必填信息项：" + bean.getLabel() + " 未填写", Toast.LENGTH_SHORT).show();
                                holder.mContent.requestFocus();
                                isFocus = false;
                            }
                            bean2 = false;
                            holder.mContent.setBackgroundResource(R.drawable.shape_edit_no_content);
                        } else {
                            holder.mContent.setBackgroundResource(R.drawable.shape_edit);
                        }
                        break;
                    case ITEM_TYPE_TELL:
                        // Only the number is checked; an empty code with a number passes.
                        if (TextUtils.isEmpty(holder.ml_username.getText().toString().trim())) {
                            if (isFocus) {
                                Toast.makeText(mContext, "您有必填信息项：" + bean.getLabel() + " 未填写", Toast.LENGTH_SHORT).show();
                                holder.ml_username.requestFocus();
                                isFocus = false;
                            }
                            bean2 = false;
                            holder.mLlPhoneNum.setBackgroundResource(R.drawable.shape_edit_no_content);
                        } else {
                            holder.mLlPhoneNum.setBackgroundResource(R.drawable.shape_edit);
                        }
                        break;
                    case ITEM_TYPE_IMG:
                        // The tag is the field name from a saved picture or the path from a new
                        // pick. An empty tag toasts every time, without the isFocus gate, and no
                        // background is changed.
                        if (TextUtils.isEmpty((String) holder.mLabelName.getTag())) {
                            Toast.makeText(mContext, "您有必填信息项：" + bean.getLabel() + " 未填写", Toast.LENGTH_SHORT).show();
                            bean2 = false;
                        }//点击确定后已赋值
                        break;
                    case ITEM_TYPE_ID_SELECT:
                        // Tested on the shown text, not the tag, so a name without an id still
                        // passes here.
                        if (TextUtils.isEmpty(holder.mTextSpinner.getText().toString().trim())) {
                            if (isFocus) {
                                Toast.makeText(mContext, "您有必填信息项：" + bean.getLabel() + " 未填写", Toast.LENGTH_SHORT).show();
                                holder.mTextSpinner.requestFocus();
                                isFocus = false;
                            }
                            bean2 = false;
                            holder.mTextSpinner.setBackgroundResource(R.drawable.shape_edit_no_content);
                        } else {
                            holder.mTextSpinner.setBackgroundResource(R.drawable.shape_edit);
                        }
                        break;
                    case ITEM_JIGUAN:
                        if (TextUtils.isEmpty(holder.mTextSpinner.getText().toString().trim())) {
                            if (isFocus) {
                                Toast.makeText(mContext, "您有必填信息项：" + bean.getLabel() + " 未填写", Toast.LENGTH_SHORT).show();
                                holder.mTextSpinner.requestFocus();
                                isFocus = false;
                            }
                            bean2 = false;
                            holder.mTextSpinner.setBackgroundResource(R.drawable.shape_edit_no_content);
                        } else {
                            holder.mTextSpinner.setBackgroundResource(R.drawable.shape_edit);
                        }
                        break;
                }
            }
        }
        // True only when no required row was empty.
        return bean2;
    }


    /**
     * Hides all five value widgets and then shows the given one, so each row ends with exactly one
     * of them visible. mLlPhoneNum is not in this set, and no setter here passes mCheckbox.
     */
    private void showOrGone(ViewHolder holder, View view) {
        holder.mContent.setVisibility(View.GONE);
        holder.mCheckbox.setVisibility(View.GONE);
        holder.mTextSpinner.setVisibility(View.GONE);
        holder.mr_select_layout.setVisibility(View.GONE);
        holder.mLlUploadPic.setVisibility(View.GONE);

        view.setVisibility(View.VISIBLE);
    }

    /**
     * 获取已填信息
     */
    public List<ModelUploadBean> getValues() {
        // Builds the upload list in holders order, keyed by field name and custom. Rows with no
        // value are left out, except phone rows, which are always added.
        List<ModelUploadBean> filledValues = new ArrayList<>();
        for (ViewHolder holder : holders) {
            switch (holder.getType()) {//表单类型
                // Trimmed text, so a whitespace-only choice is skipped.
                case ITEM_TYPE_TEXT_SELECT:
                    String select = holder.mTextSpinner.getText().toString();
                    if ((!TextUtils.isEmpty(select.trim()))) {
                        ModelUploadBean bean = new ModelUploadBean();
                        bean.setTag(holder.mBean.getField());
                        bean.setCustom(holder.mBean.getCustom());
                        bean.setValue(select.trim());
                        filledValues.add(bean);
                    }
                    break;
                case ITEM_TYPE_TEXT_INPUT:
                    String content = holder.mContent.getText().toString();
                    if (!TextUtils.isEmpty(content.trim())) {
                        ModelUploadBean bean = new ModelUploadBean();
                        bean.setTag(holder.mBean.getField());
                        bean.setCustom(holder.mBean.getCustom());
                        bean.setValue(content.trim());
                        filledValues.add(bean);
                    }
                    break;
                case ITEM_TYPE_TELL:
                    // Declared in this case but in scope for the whole switch, which is why the
                    // cases below assign bean without declaring it.
                    ModelUploadBean bean = new ModelUploadBean();
                    bean.setTag(holder.mBean.getField());
                    bean.setCustom(holder.mBean.getCustom());
                    // The code loses its "+" prefix, so "+12" and "3456" give "12-3456". With both
                    // fields empty the value is "-", and it is still added.
                    String phoneNum = holder.ml_code.getText().toString().trim().replace("+", "");
                    String phone = holder.ml_username.getText().toString().trim();
                    bean.setValue(phoneNum+"-"+phone);//电话+号码
                    filledValues.add(bean);
                    break;
                // The tag is preferred. Without it, text of three full-width-comma parts is
                // matched by its last part against the district names, so "A，B，C" sends the id of
                // the district named C. With no match nothing is added.
                case ITEM_JIGUAN:
                    bean = new ModelUploadBean();
                    bean.setTag(holder.mBean.getField());
                    bean.setCustom(holder.mBean.getCustom());
                    if (holder.mTextSpinner.getTag()!=null){
                        bean.setValue(holder.mTextSpinner.getTag().toString());
                        filledValues.add(bean);
                    }else if(holder.mTextSpinner.getText()!=null){
                        String[] addressStr = holder.mTextSpinner.getText().toString().split("，");
                        final AddressEntity addressEntity = holder.mBean.getsJiGuan();
                        if (addressStr.length==3){
                            if (addressEntity!=null && addressEntity.getQu().size()>0){
                                for (SpinnerBean spinnerBean : addressEntity.getQu()) {
                                    if (spinnerBean.getName().equals(addressStr[2])){
                                        bean.setValue(spinnerBean.getId());
                                        filledValues.add(bean);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case ITEM_TYPE_ID_SELECT:
                    bean = new ModelUploadBean();
                    bean.setTag(holder.mBean.getField());
                    bean.setCustom(holder.mBean.getCustom());
                    // Only a tagged row is sent; a shown name without a tag adds nothing.
                    if (holder.mTextSpinner.getTag()!=null){
                        bean.setValue(holder.mTextSpinner.getTag().toString());
                        filledValues.add(bean);
                    }
                    break;
            }
        }
        return filledValues;
    }

    public void setSpinnerValue(String position, String id, String name){
        // Sets tag and text the way the in-list dialog does, so getValues sends the id for that
        // row. A non-numeric position throws NumberFormatException, and one past holders throws
        // IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(position) && !TextUtils.isEmpty(position) && ! TextUtils.isEmpty(position)){
            // The position string is used as an index into holders, which is filled in the order
            // getView first runs. So this reaches the row at that list position once rows were
            // first built in list order.
            holders.get(Integer.parseInt(position)).mTextSpinner.setTag(id);
            holders.get(Integer.parseInt(position)).mTextSpinner.setText(name);
        }
    }

    /**
     * Writes telCode as given, with no "+" added; getValues removes a "+" only when one is
     * present. The same parse and index rules as setSpinnerValue apply, with no empty check.
     */
    public void setCountryValue(String position, String telCode, String mr_select_text){
        holders.get(Integer.parseInt(position)).mr_select_text.setText(mr_select_text);
        holders.get(Integer.parseInt(position)).ml_code.setText(telCode);
    }

    /**
     * 选择并压缩图片
     *
     */
    private void uploadImg(final ViewHolder holder) {
        // Opens the gallery for images, with the camera option, and returns right after a single
        // pick. Before the result arrives, each image is passed through Luban, whose ignoreBy
        // leaves files under 500 KB uncompressed.
        PictureSelector.create(mContext)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(1)//单选
            .isDirectReturnSingle(true)//单选返回
            .isDisplayCamera(true)//拍照
            .isSelectZoomAnim(true)//图片列表点击 缩放效果
            .setCompressEngine(new CompressFileEngine() {//压缩
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                    Luban.with(context).load(source).ignoreBy(500)//小于500k的图片不压缩
                    .setCompressListener(new OnNewCompressListener() {
                        @Override
                        public void onStart() {

                        }
                        @Override
                        public void onSuccess(String source, File compressFile) {
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }
                        @Override
                        public void onError(String source, Throwable e) {
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
                }
            })
            .isCameraRotateImage(true)
            .setLanguage(0)
            .forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> result) {
                    if (result!=null && result.size()>0){
                        LocalMedia media = result.get(0);
                        // Falls back to the available path when no compressed path is set.
                        String path = media.getCompressPath();
                        if (path == null) {
                            path = media.getAvailablePath();
                        }
                        File file = new File(path);
                        Glide.with(mContext).asBitmap().load(file).into(holder.mIvUploadPic);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("picUrl",  file.getAbsolutePath());
                        // Writing the path into the tag is what makes checkMustFilled count the
                        // row as filled.
                        holder.mLabelName.setTag( path);
                        // Keyed by field name, so picking again for the same row replaces the
                        // earlier image.
                        uploadPicMap.put(holder.mBean.getField(), new MeetingUploadImgBean(file, holder.mBean.getLabel(), holder.mBean.getField()));
                    }
                }
                @Override
                public void onCancel() {

                }
            });

    }

    /**
     * 选项列表
     */
    private void showOptionsListDialog(final ModelBean bean, final ViewHolder holder) {
        // Multi-select dialog. Tapping an item's select icon flips its selected flag; confirming
        // joins the selected names with a full-width comma in option order, and the no button
        // closes without change.
        MeetingApplyOptionsAdapter adapter = new MeetingApplyOptionsAdapter();
        adapter.addChildClickViewIds(R.id.iv_select);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SpinnerBean item = (SpinnerBean) adapter.getData().get(position);
                item.setSelected(!item.isSelected());
                adapter.notifyItemChanged(position);
            }
        });

        // Rebuilt from optValue on every open, so marks never carry over except through the row
        // text; an empty optValue gives an empty list.
        final List<SpinnerBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(bean.getOptValue())) {
            String[] items = bean.getOptValue().split(",");
            for(String str : items){
                SpinnerBean temp = new SpinnerBean();
                temp.setName(str);
                list.add(temp);
            }
        }

        if (holder.mTextSpinner.getText()!=null){
            String selectStr = holder.mTextSpinner.getText().toString().trim();
            if (!TextUtils.isEmpty(selectStr)){
                // Marks options whose names appear in the current text. With options A,B,C and
                // text "C，A", A and C are marked, and confirming unchanged gives "A，C".
                String[] selectArr = selectStr.split("，");
                for (String str : selectArr) {
                    for (SpinnerBean item : list) {
                        // Names must match exactly, so a saved name that is not among the options
                        // is dropped on confirm.
                        if (item.getName().equals(str)){
                            item.setSelected(true);
                        }
                    }
                }
            }
        }
        adapter.setNewInstance(list);

        // Bottom sheet at full width and half the screen height that closes on an outside touch.
        new TDialog.Builder(mContext.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_options_list)
                .setScreenWidthAspect(mContext, 1)
                .setScreenHeightAspect(mContext, 0.5f)
                .setGravity(Gravity.BOTTOM)
                .setTag("DialogTest")
                .setDimAmount(0.6f)
                .setCancelableOutside(true)
                .addOnClickListener(R.id.tv_no,R.id.tv_yes)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        RecyclerView recyclerView = (RecyclerView) viewHolder.getView(R.id.recycleView);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // Only tv_no and tv_yes are registered, so any other id here is the
                        // confirm button.
                        if (view.getId() == R.id.tv_no){
                            tDialog.dismiss();
                        }else{
                            String result = "";
                            for (SpinnerBean item : list) {
                                if (item.isSelected()){
                                    if (TextUtils.isEmpty(result)){
                                        result = item.getName();
                                    }else{
                                        result += "，"+item.getName();
                                    }
                                }
                            }
                            // With nothing selected, the text becomes empty and a required row
                            // fails checkMustFilled.
                            holder.mTextSpinner.setText(result);
                            tDialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Per-row views plus the row's bean and kind. It lives in holders after the row is drawn, so
     * the readers can reach views of rows scrolled away.
     */
    private static class ViewHolder {

        private RelativeLayout label_layout;//标签布局
        private TextView mLabelName;
        private TextView tvExplain ;

        private TextView mMustFill;


        /**
         * Defaults to the text-select kind, which is what rows whose setter never calls setType,
         * such as the arrival and departure row, are checked and read as.
         */
        private int type = ITEM_TYPE_TEXT_SELECT;
        /**
         * Gives checkMustFilled and getValues the field, custom and must-fill flag of the row.
         */
        private ModelBean mBean;
        private TextView mContent;//内容(普通文本)
        private RadioButton mSexMale;//男
        private RadioButton mSexFeMale;//女
        private View mCheckbox;
        private TextView mTextSpinner;
        private LinearLayout mLlPhoneNum;
        private LinearLayout mr_select_layout;//区号布局
        private RelativeLayout mr_select_layout_rela;//区号布局
        private TextView mr_select_text;//区号名称
        private TextView ml_code;//区号
        private TextView ml_username;//手机号
        private LinearLayout mLlUploadPic;//证件照/附件布局
        private ImageView mIvUploadPic;
        private TextView mTvUploadPic;




        /**
         * Looks each view up once in the inflated row, so every setter and reader can use the
         * fields directly.
         */
        public ViewHolder(View itemView, ModelBean bean) {
            this.mBean = bean;

            label_layout = itemView.findViewById(R.id.label_layout);
            mLabelName = itemView.findViewById(R.id.label_name);
            tvExplain = itemView.findViewById(R.id.tv_explain);
            mMustFill = itemView.findViewById(R.id.must_fill);
            mContent = itemView.findViewById(R.id.content);
            mLlPhoneNum = itemView.findViewById(R.id.ll_phone_num);
            mSexMale = itemView.findViewById(R.id.sex_male);
            mSexFeMale = itemView.findViewById(R.id.sex_female);
            mCheckbox = itemView.findViewById(R.id.checkbox);
            mTextSpinner = itemView.findViewById(R.id.text_spinner);//下拉框
            mr_select_layout = itemView.findViewById(R.id.mr_select_layout);//区号
            mr_select_layout_rela = itemView.findViewById(R.id.mr_select_layout_rela);//区号
            mr_select_text = itemView.findViewById(R.id.mr_select_text);//区号名称
            ml_code = itemView.findViewById(R.id.ml_code);//区号
            ml_username = itemView.findViewById(R.id.ml_username);//手机号
            mLlUploadPic = itemView.findViewById(R.id.ll_upload_pic);
            mIvUploadPic = itemView.findViewById(R.id.iv_upload_pic);
            mTvUploadPic = itemView.findViewById(R.id.tv_upload_pic);


        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }
}
