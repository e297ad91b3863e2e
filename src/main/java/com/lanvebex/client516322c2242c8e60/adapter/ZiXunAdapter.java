/*
 * Feeds a list with article titles, one row per ZixunInfo. The activity only supplies the inflater
 * context. addData appends a further page while updateData replaces the whole list, and both
 * redraw the list through notifyDataSetChanged.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.ZixunInfo;
import com.lanvebex.client516322c2242c8e60.ui.ZiXunActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * News article rows: the article title.
 */
public class ZiXunAdapter extends BaseAdapter {

	/**
	 * Never null and starts empty, so getCount is 0 until data arrives.
	 */
	private List<ZixunInfo> datas;
	private ZiXunActivity activity;

	public ZiXunAdapter(ZiXunActivity activity) {
		this.activity = activity;
		datas = new ArrayList<ZixunInfo>();
	}

	/**
	 * Keeps the rows already shown and adds the new ones after them; data must not be null, since
	 * addAll rejects null.
	 */
	public void addData(List<ZixunInfo> data) {
		datas.addAll(data);
		notifyDataSetChanged();
	}

	public void updateData(List<ZixunInfo> data) {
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
		TextView title;
		if (convertView == null) {
			// Inflated without a parent, so the row root's layout params are dropped; the TextView
			// itself is kept as the tag, so a recycled row skips the lookup.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.zixun_item, null);
			title = (TextView) convertView.findViewById(R.id.zixun_list_text);
			convertView.setTag(title);
		} else {
			title = (TextView) convertView.getTag();
		}
		title.setText(datas.get(position).title);
		return convertView;
	}
}
