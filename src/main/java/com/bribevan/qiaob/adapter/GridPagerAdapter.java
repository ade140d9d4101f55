/*
 * Pages a set of grids through a ViewPager: each GridPagerBean becomes one WrapContentGridView
 * with its own column count, item layout and item cap, built once in the constructor. Pages are
 * added to and removed from the container by position, and getItemPosition forces all pages to be
 * rebuilt on refresh. The inner SwitchAdapter binds cells only for RegisteredUserBean and
 * NearCategoryBean, chosen by the cls passed in, finding the cell's ImageView and TextView by
 * scanning the item layout's children. For category pages, a tap marks just the tapped bean as
 * checked across every page, refreshes all grids, then notifies the listener.
 */
package com.bribevan.qiaob.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bribevan.qiaob.R;
import com.bribevan.qiaob.entity.GridPagerBean;
import com.bribevan.qiaob.entity.NearCategoryBean;
import com.bribevan.qiaob.entity.RegisteredUserBean;
import com.bribevan.qiaob.utils.Utils;
import com.bribevan.qiaob.widget.WrapContentGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GridPagerAdapter<T> extends PagerAdapter {
	private List<GridView> gridViewList = new ArrayList<>();
	/**
	 * Read by the category click handler to walk the beans of every page, and by initData to build
	 * the pages.
	 */
	private CopyOnWriteArrayList<GridPagerBean<T>> dataList;
	private Context context;
	private Class<?> cls;
	private OnItemClickListener onItemClickListener;

	//用于指定layout中ImageView的imageLoader设置
	private DisplayImageOptions userHeadOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).showImageOnLoading(R
					.drawable
					.default_head_blue).showImageForEmptyUri(R.drawable.default_head_blue).showImageOnFail(R
					.drawable.default_head_blue).build();
	/**
	 * Unlike the other two option sets, category images are also cached on disk; no loading
	 * placeholder is set here, only the empty-URI and failure images.
	 */
	private DisplayImageOptions nearOption = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk
					(true).considerExifParams(true).showImageForEmptyUri(R.drawable.near_cate_loading).showImageOnFail(R.drawable.near_cate_loading).build();
	private DisplayImageOptions emotionOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).considerExifParams(true).showImageForEmptyUri(R
					.drawable.near_cate_loading).showImageOnFail(R
					.drawable.near_cate_loading).build();

	public GridPagerAdapter(Context context, CopyOnWriteArrayList<GridPagerBean<T>> data, Class<?> cls) {
		this.context = context;
		this.cls = cls;
		this.dataList = data;
		// gridViewList must be filled before the ViewPager asks for getCount, so pages are built
		// in the constructor.
		initData();
	}

	/**
	 * 生成GridView
	 */
	private void initData() {
		// Clearing first keeps a repeated call from appending a second set of pages.
		gridViewList.clear();
		for (GridPagerBean<T> gridPagerBean : dataList) {
			WrapContentGridView gridView = new WrapContentGridView(context);
			gridView.setNumColumns(gridPagerBean.lineSize);
			gridView.setVerticalSpacing(Utils.dip2px(context, 10));
			// A color of 0 is fully transparent, which removes the grid's default press highlight.
			gridView.setSelector(new ColorDrawable(0));
			gridView.setAdapter(new SwitchAdapter(context, gridPagerBean));
			gridViewList.add(gridView);
		}
	}

	@Override
	public int getCount() {
		return gridViewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// instantiateItem returns the GridView itself as the page key, so identity comparison is
		// enough.
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(gridViewList.get(position));
		return gridViewList.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(gridViewList.get(position));
	}

	//刷新数据时所有页面都重新创建
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the ViewPager treat every page as gone on notifyDataSetChanged, so
		// all pages are destroyed and instantiated again.
		return POSITION_NONE;
	}

	private class SwitchAdapter extends BaseAdapter {
		private CopyOnWriteArrayList<T> list;
		private Context context;
		private int itemView;
		private int lineSize;
		private int lineNum;

		private SwitchAdapter(Context context, GridPagerBean<T> gridPagerBean) {
			this.context = context;
			this.list = gridPagerBean.list;
			this.itemView = gridPagerBean.itemView;
			this.lineSize = gridPagerBean.lineSize;
			this.lineNum = gridPagerBean.lineNum;
		}

		/**
		 * The cell count is capped at lineNum * lineSize; with 4 columns, 2 rows and 11 items, 8
		 * cells are shown and the last 3 items are not.
		 */
		@Override
		public int getCount() {
			//设置最大显示条数
			return list.size() > lineNum * lineSize ? lineNum * lineSize : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(itemView, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// RegisteredUserBean and NearCategoryBean items are bound; for any other cls the row
			// keeps whatever the layout shows.
			if (cls == RegisteredUserBean.class) {
				// The cast relies on cls matching the actual element type of every page list; a
				// mismatch throws ClassCastException here.
				RegisteredUserBean bean = (RegisteredUserBean) list.get(position);
				ImageLoader.getInstance().displayImage(bean.headImg, holder.imageView, userHeadOption);
				holder.textView.setText(bean.nickName);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onClick(list.get(position));
						}
					}
				});
			} else if (cls == NearCategoryBean.class) {
				final NearCategoryBean bean = (NearCategoryBean) list.get(position);
				// Checked beans show categoryImage2 and unchecked ones show categoryImage, so the
				// highlight follows the checked flag on every rebind.
				ImageLoader.getInstance().displayImage(bean.checked ? bean.categoryImage2 : bean.categoryImage, holder.imageView, nearOption);
				holder.textView.setText(bean.title);
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sets checked to true only for the tapped bean, compared by reference,
						// and false for every other bean on every page, including pages not on
						// screen.
						for (GridPagerBean<T> page : dataList) for (T t : page.list) ((NearCategoryBean) t).checked = t == bean;
						// Each grid is refreshed so visible cells on all pages rebind with their
						// new checked images.
						for (GridView gridView : gridViewList) ((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
						if (onItemClickListener != null) {
							onItemClickListener.onClick(bean);
						}
					}
				});
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView textView;
			private ImageView imageView;

			ViewHolder(View convertView) {
				// Only direct children are scanned and the last ImageView or TextView found wins;
				// a non-ViewGroup layout leaves both fields null.
				if (convertView instanceof ViewGroup) {
					ViewGroup vg = (ViewGroup) convertView;
					for (int i = 0; i < vg.getChildCount(); i++) {
						View view = vg.getChildAt(i);
						if (view instanceof ImageView) {
							imageView = (ImageView) view;
						} else if (view instanceof TextView) {
							textView = (TextView) view;
						}
					}
				}
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public interface OnItemClickListener {
		void onClick(Object obj);
	}
}
