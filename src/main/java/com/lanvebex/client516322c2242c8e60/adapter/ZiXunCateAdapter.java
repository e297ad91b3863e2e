/*
 * Feeds a list with article sections, each row showing the section's picture and title. updateData
 * replaces the whole list and redraws it. getView reuses recycled rows through a ViewHolder kept
 * in the view's tag, and hands each picture to the shared ImageLoader with the DisplayOptions
 * settings.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.ZixunCateInfo;
import com.lanvebex.client516322c2242c8e60.ui.ZiXunCateActivity;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * News section rows: the section's picture and title.
 */
public class ZiXunCateAdapter extends BaseAdapter {

	private List<ZixunCateInfo> datas;
	private ZiXunCateActivity activity;

	public ZiXunCateAdapter(ZiXunCateActivity activity) {
		this.activity = activity;
		datas = new ArrayList<ZixunCateInfo>();
	}

	/**
	 * Clears before adding, so after a call only the new sections are shown; data must not be
	 * null.
	 */
	public void updateData(List<ZixunCateInfo> data) {
		datas.clear();
		datas.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when the list offers none to recycle; the holder keeps both child
		// views so later binds avoid findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.zixun_cate_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.zixun_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.zixun_list_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ZixunCateInfo info = datas.get(position);
		// Runs on every bind, recycled rows included, so the picture always follows the current
		// position's thumburl.
		ImageLoader.getInstance().displayImage(info.thumburl, holder.iv,
				DisplayOptions.getOptions());
		holder.title.setText(info.title);
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView title;
	}
}
