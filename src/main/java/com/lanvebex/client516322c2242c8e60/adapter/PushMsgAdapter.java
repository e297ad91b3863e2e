/*
 * Shows push messages: addData appends a page and updateData replaces the list. Each row binds
 * title, createtime and titleDescript from its PushMsg.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.PushMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Push message rows: title, time and short description.
 */
public class PushMsgAdapter extends BaseAdapter {

	private List<PushMsg> datas;

	public PushMsgAdapter() {
		datas = new ArrayList<PushMsg>();
	}

	public void addData(List<PushMsg> data) {
		// A null list throws from addAll, both here and in updateData.
		datas.addAll(data);
		notifyDataSetChanged();
	}

	public void updateData(List<PushMsg> data) {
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
		// Ids are list positions, not message ids.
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
					R.layout.pushmsg_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// All three texts are set on every call, so a recycled row does not keep an earlier
		// message.
		PushMsg info = datas.get(position);
		holder.title.setText(info.title);
		holder.time.setText(info.createtime);
		holder.desc.setText(info.titleDescript);
		return convertView;
	}

	class ViewHolder {
		TextView title, time, desc;
	}
}
