/*
 * Shows product categories as cells with one title each; addData always swaps in the new list
 * rather than adding to it.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.ProCateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Product category cells: the category title.
 */
public class ProCateAdapter extends BaseAdapter {

	private List<ProCateInfo> datas;

	public ProCateAdapter() {
		datas = new ArrayList<ProCateInfo>();
	}

	/**
	 * Replaces the whole list: the categories come as one page, reloaded on every refresh.
	 */
	public void addData(List<ProCateInfo> data) {
		datas.clear();
		// A null list throws from addAll after the old list has already been cleared.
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
		TextView name;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.pro_cate_item, null);
			name = (TextView) convertView.findViewById(R.id.pro_cate_item_name);
			// The tag holds the TextView itself, since it is the only view bound in each cell.
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		// The title is set on every call because a recycled cell still shows its earlier category.
		name.setText(datas.get(position).title);
		return convertView;
	}
}
