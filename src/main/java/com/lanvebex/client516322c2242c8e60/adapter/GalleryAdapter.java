/*
 * Feeds PhotoShowActivity's Gallery one image view per picture, loading each picture's thumburl
 * through the shared ImageLoader. addData appends to the list and updateData replaces it.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.PhoInfo;
import com.lanvebex.client516322c2242c8e60.ui.PhotoShowActivity;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one album in the Gallery; the screen shows the centred picture's title itself.
 */
public class GalleryAdapter extends BaseAdapter {

	private List<PhoInfo> datas;
	private PhotoShowActivity activity;

	public GalleryAdapter(PhotoShowActivity activity) {
		this.activity = activity;
		datas = new ArrayList<PhoInfo>();
	}

	public void addData(List<PhoInfo> data) {
		// A null list throws from addAll, both here and in updateData.
		datas.addAll(data);
		notifyDataSetChanged();
	}

	public void updateData(List<PhoInfo> data) {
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
		// Ids are positions, not picture ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv;
		if (convertView == null) {
			// Passing the parent with attach set to false keeps the root layout parameters from
			// the XML and leaves it to the Gallery to add the view.
			convertView = LayoutInflater.from(activity).inflate(R.layout.image,
					parent, false);
			iv = (ImageView) convertView.findViewById(R.id.img);
			// The tag holds the ImageView itself, as there is nothing else to bind.
			convertView.setTag(iv);
		} else {
			iv = (ImageView) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(datas.get(position).thumburl,
				iv, DisplayOptions.getOptions());
		return convertView;
	}
}
