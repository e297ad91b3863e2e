/*
 * Shows the message board, appending a page with addData or replacing everything with updateData,
 * and both accept null. Each row always shows the nickname, time and question. The answer block
 * shows only when there is answer text.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Message board rows: the writer's nickname, time and question, and under it the shop's answer
 * once there is one.
 */
public class MessageAdapter extends BaseAdapter {

	private List<MessageInfo> datas;

	public MessageAdapter() {
		datas = new ArrayList<MessageInfo>();
	}

	/**
	 * Appends for paging, unlike updateData, which replaces the list. null adds nothing.
	 */
	public void addData(List<MessageInfo> data) {
		if (data != null) {
			datas.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void updateData(List<MessageInfo> data) {
		datas.clear();
		if (data != null) {
			datas.addAll(data);
		}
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
		// The context comes from the parent because the adapter keeps none; it is used for
		// inflating and for the label strings.
		Context context = parent.getContext();
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.message_item, null);
			holder.name = (TextView) convertView
					.findViewById(R.id.message_left_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.message_left_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.message_left_content);
			// right is the container that holds the answer, and its visibility decides whether an
			// answer shows.
			holder.right = convertView.findViewById(R.id.message_item_right);
			holder.answer = (TextView) convertView
					.findViewById(R.id.message_right_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MessageInfo info = datas.get(position);
		holder.name.setText(info.nickname);
		holder.time.setText(info.createtime);
		holder.content.setText(context.getString(R.string.message_ques)
				+ info.question);
		// Null and empty answers both count as no answer, through TextUtils.isEmpty.
		if (TextUtils.isEmpty(info.answer)) {
			// The old answer text stays in the hidden view; only its visibility changes.
			holder.right.setVisibility(View.GONE);
		} else {
			// Set back to visible explicitly, because a recycled row may have been hidden for an
			// earlier message.
			holder.right.setVisibility(View.VISIBLE);
			holder.answer.setText(context.getString(R.string.message_answ)
					+ info.answer);
		}
		return convertView;
	}

	class ViewHolder {
		TextView name, time, content, answer;
		View right;
	}
}
