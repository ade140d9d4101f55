/*
 * Binds SpeakerBean entries into rows of round speaker photo, name and job. Newly inflated rows
 * build the image options and a ViewHolder; recycled rows reuse both. Images load through
 * Universal Image Loader's shared instance.
 */
package cn.galbetor.qiaob.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galbetor.qiaob.bean.SpeakerBean;

import com.bribevan.qiaob.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class SpeakerListAdapter extends BaseAdapter {

	private Context mContext;
	private List<SpeakerBean> mDatas;
	/**
	 * Built when a row is first inflated and reused for later rows; recycled rows only appear
	 * after an inflation, so the options are set by then.
	 */
	private DisplayImageOptions options;

	public SpeakerListAdapter(Context mContext, List<SpeakerBean> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		// Row count is the list size; zero entries yield an empty list.
		return mDatas.size() == 0 ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpeakerBean bean = mDatas.get(position);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Image and text are bound on every call, so a recycled row shows the current
		// speaker's content.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.galbetor_item_speaker, null);
			ViewHolder holder = new ViewHolder(convertView);
			try {
				// Caches decoded images in memory, follows EXIF orientation, falls back to the
				// default round drawable on failure and rounds corners with a 200-pixel radius.
				options = new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true)
						.showImageOnFail(R.drawable.default_round_griaview).displayer(new RoundedBitmapDisplayer(200)).build();
				ImageLoader.getInstance().displayImage(bean.getImgPath(), holder.mSpeakerIcon, options);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			holder.mSpeakerName.setText(bean.getSpeakerName());
			holder.mSpeakerDesp.setText(bean.getSpeakerJob());
			convertView.setTag(holder);
		} else {
			ViewHolder tag = (ViewHolder) convertView.getTag();
			try {
				ImageLoader.getInstance().displayImage(bean.getImgPath(), tag.mSpeakerIcon, options);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			tag.mSpeakerName.setText(bean.getSpeakerName());
			tag.mSpeakerDesp.setText(bean.getSpeakerJob());
		}
		return convertView;
	}

	/**
	 * Holds the row's name, job and photo views, stored in the row's tag for reuse.
	 */
	class ViewHolder {

		private TextView mSpeakerName;
		private TextView mSpeakerDesp;
		private ImageView mSpeakerIcon;

		public ViewHolder(View convertView) {
			mSpeakerName = (TextView) convertView.findViewById(R.id.speaker_name);
			mSpeakerDesp = (TextView) convertView.findViewById(R.id.speaker_desp);
			mSpeakerIcon = (ImageView) convertView.findViewById(R.id.speaker_icon);
		}
	}
}
