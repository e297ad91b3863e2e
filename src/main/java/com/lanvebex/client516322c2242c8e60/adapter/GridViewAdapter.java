/*
 * Backs the More screen's grid. The list only grows, through addData, and each cell loads its
 * imageURL through the shared ImageLoader with the app's display options, then shows the title and
 * subtitle.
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
import com.lanvebex.client516322c2242c8e60.bean.HomeItemImg;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The More screen's grid of home tiles beyond the first six: picture, title and subtitle.
 */
public class GridViewAdapter extends BaseAdapter {

	private List<HomeItemImg> datas;

	public GridViewAdapter() {
		datas = new ArrayList<HomeItemImg>();
	}

	public void addData(List<HomeItemImg> data) {
		// The list cannot be cleared here, so calling addData twice with the same tiles shows them
		// twice; a null list throws from addAll.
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
		if (convertView == null) {
			holder = new ViewHolder();
			// The parent's context is used for inflating because the adapter keeps no context of
			// its own.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.more_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.more_item);
			holder.title = (TextView) convertView
					.findViewById(R.id.more_item_title);
			holder.desc = (TextView) convertView
					.findViewById(R.id.more_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is set on each call, since a recycled cell still shows the tile it held
		// before.
		HomeItemImg item = datas.get(position);
		ImageLoader.getInstance().displayImage(item.imageURL, holder.iv,
				DisplayOptions.getOptions());
		holder.title.setText(item.title);
		holder.desc.setText(item.subTitle);
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView title, desc;
	}
}
