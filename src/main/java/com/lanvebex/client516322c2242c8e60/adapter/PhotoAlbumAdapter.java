/*
 * Shows PhotoActivity's album list: each row has a cover loaded from thumburl by the shared
 * ImageLoader and the album's galleryname. addData appends a page and updateData replaces the
 * list.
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
import com.lanvebex.client516322c2242c8e60.bean.PhotoInfo;
import com.lanvebex.client516322c2242c8e60.ui.PhotoActivity;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Album rows: cover picture and album name.
 */
public class PhotoAlbumAdapter extends BaseAdapter {

	private List<PhotoInfo> datas;
	private PhotoActivity activity;

	public PhotoAlbumAdapter(PhotoActivity activity) {
		// The activity is used only as the context for inflating rows.
		this.activity = activity;
		datas = new ArrayList<PhotoInfo>();
	}

	public void addData(List<PhotoInfo> data) {
		// A null list throws from addAll, both here and in updateData.
		datas.addAll(data);
		notifyDataSetChanged();
	}

	public void updateData(List<PhotoInfo> data) {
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
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent drops the root layout parameters set in the row XML.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.photo_album_item, null);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.photo_album_item_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.photo_album_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both fields are set on every call, so a recycled row does not keep an earlier album's
		// name, and its picture is loaded again for the new album.
		PhotoInfo info = datas.get(position);
		ImageLoader.getInstance().displayImage(info.thumburl, holder.iv,
				DisplayOptions.getOptions());
		holder.name.setText(info.galleryname);
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView name;
	}
}
