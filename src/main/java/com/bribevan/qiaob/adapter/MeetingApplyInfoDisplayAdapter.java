/*
 * Displays a read-only list of a registrant's submitted fields. Each ModelBean gives a label and a
 * field key, and the value comes from the map passed to setValues. Four photo fields show an image
 * through Glide, and the sJiGuan field turns three comma-separated ids into names from the bean's
 * address lists. Every other field shows its text. setValues must be called before the list draws,
 * since getView reads the map without a null check.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.AddressEntity;
import com.bribevan.qiaob.entity.ModelBean;
import com.bribevan.qiaob.entity.SpinnerBean;
import com.bribevan.qiaob.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：展示 报名人信息列表 Adapter
 */
public class MeetingApplyInfoDisplayAdapter extends BaseAdapter {
    private Context mContext;
    private List<ModelBean> mDatas;
    /**
     * Values keyed by the same field names that ModelBean.getField returns.
     */
    private Map<String, String> textValues;

    public MeetingApplyInfoDisplayAdapter(Context mContext, List<ModelBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    public void setValues(Map<String, String> values) {
        textValues = values;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ModelBean bean = mDatas.get(i);
        ViewHolder holder = null;
        // Uses standard convertView reuse, so every branch below sets both the text and the image
        // visibility to make a recycled row show the right one.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.galbetor_item_info_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mKey.setText(bean.getLabel());
        String field = bean.getField();
        // These four field keys are drawn as pictures, and the text value is hidden.
        if ("sIDPhoto".equals(field) || "sPassportPhoto".equals(field)
                || "sPhotoOne".equals(field) || "sPhotoTwo".equals(field)) {
            holder.mValue.setVisibility(View.GONE);
            holder.mImageLayout.setVisibility(View.VISIBLE);
            // With no value, the recycled image view is cleared of its previous picture.
            if (!StringUtils.isNull(textValues.get(field))) {
                String imageUrl = textValues.get(field);
                Glide.with(mContext).load(imageUrl).into(holder.mImage);
            } else {
                Glide.with(mContext).load((String) null).into(holder.mImage);
            }

        } else if ("sJiGuan".equals(field)) {
            AddressEntity addressEntity = bean.getsJiGuan();
            // Each of these lists holds SpinnerBean entries that are matched by id against the
            // stored value.
            ArrayList<SpinnerBean> shengList = addressEntity.getSheng();
            List<SpinnerBean> shiList = addressEntity.getShi();
            List<SpinnerBean> quList = addressEntity.getQu();
            holder.mValue.setVisibility(View.VISIBLE);
            holder.mImageLayout.setVisibility(View.GONE);
            // Cleared first so that a failed lookup leaves the row blank and does not show a
            // recycled row's text.
            holder.mValue.setText("");
            if (!StringUtils.isNull(textValues.get(bean.getField()))) {
                String[] array = textValues.get(bean.getField()).split(",");
                // Any other count, or an id not found, leaves the text empty.
                if (array.length == 3) {
                    // the text is only set when province, city and district ids all resolve
                    for (int j = 0; j < shengList.size(); j++) {
                        // Example: "11,1101,110101" gives the name of province 11, then the city
                        // and district names, each joined by the full-width comma "，". Cities and
                        // districts are searched in their whole lists, not filtered by province.
                        if (shengList.get(j).getId().equals(array[0])) {
                            String sheng = shengList.get(j).getName();
                            SpinnerBean shiBean = null;
                            for (SpinnerBean spinnerBean : shiList) {
                                if (spinnerBean.getId().equals(array[1])) {
                                    shiBean = spinnerBean;
                                    break;
                                }
                            }
                            // A city or district that is not found ends the province loop and
                            // leaves the text empty.
                            if (shiBean == null) {
                                break;
                            }
                            SpinnerBean quBean = null;
                            for (SpinnerBean spinnerBean : quList) {
                                if (spinnerBean.getId().equals(array[2])) {
                                    quBean = spinnerBean;
                                    break;
                                }
                            }
                            if (quBean == null) {
                                break;
                            }
                            sheng += "，" + shiBean.getName();
                            sheng += "，" + quBean.getName();
                            holder.mValue.setText(sheng);
                            // Stops after the first province that matches.
                            break;
                        }
                    }
                }
            }
        } else {
            if (!StringUtils.isNull(textValues.get(field))) {
                holder.mValue.setText(textValues.get(field));
            } else {
                holder.mValue.setText("");
            }
            holder.mValue.setVisibility(View.VISIBLE);
            holder.mImageLayout.setVisibility(View.GONE);
        }
        // The must-fill marker is always hidden, since this list only displays values.
        holder.mMustFill.setVisibility(View.GONE);
        return convertView;
    }

    class ViewHolder {
        private TextView mKey;
        private TextView mValue;
        private TextView mMustFill;
        private ImageView mImage;    //展示 图片
        private View mImageLayout;   //展示 图片 布局
        private TextView mTvUploadPic;

        public ViewHolder(View convertView) {
            mKey = (TextView) convertView.findViewById(R.id.key);
            mValue = (TextView) convertView.findViewById(R.id.value);
            mImage = (ImageView) convertView.findViewById(R.id.image);
            mImageLayout = convertView.findViewById(R.id.image_layout);
            mMustFill = (TextView) convertView.findViewById(R.id.must_fill);
            mTvUploadPic = (TextView) convertView.findViewById(R.id.tv_upload_pic);
        }
    }
}
