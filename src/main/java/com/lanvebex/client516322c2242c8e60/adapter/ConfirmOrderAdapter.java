/*
 * Shows order lines for two screens: ConfirmOrder builds the adapter with one constructor, and
 * each order-list row builds its own with the other. Lines are added only through addData. Each
 * row shows the line's picture, title, unit price, count and a formatted line total, with labels
 * and the currency sign taken from string resources.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.OderInfo;
import com.lanvebex.client516322c2242c8e60.ui.ConfirmOrder;
import com.lanvebex.client516322c2242c8e60.ui.MyOrderActivity;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.util.NumberUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Order lines (picture, title, unit price, count, line total), on the confirm-order screen and
 * inside each row of the order list.
 */
public class ConfirmOrderAdapter extends BaseAdapter {

	private List<OderInfo> datas;
	private Context context;

	public ConfirmOrderAdapter(ConfirmOrder activity) {
		this.context = activity;
		datas = new ArrayList<OderInfo>();
	}

	/**
	 * For an order-list row; MyOrderAdapter sizes the row's ListView, so listview is not used here.
	 */
	public ConfirmOrderAdapter(MyOrderActivity activity, ListView listview) {
		// The activity is kept only as a context for inflating and reading strings.
		this.context = activity;
		datas = new ArrayList<OderInfo>();
	}

	/**
	 * Appends; an order without lines (null) adds nothing.
	 */
	public void addData(List<OderInfo> data) {
		if (data != null) {
			datas.addAll(data);
		}
		// The list is redrawn even when nothing was added.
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
			// Inflating with a null parent drops the root layout parameters of the item XML.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.confirm_order_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.order_item_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.order_item_title);
			holder.single = (TextView) convertView
					.findViewById(R.id.order_item_single_price);
			holder.count = (TextView) convertView
					.findViewById(R.id.order_item_count);
			holder.all = (TextView) convertView
					.findViewById(R.id.order_item_all_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are recycled, so every field is set again on each call rather than left over from
		// an earlier line.
		OderInfo info = datas.get(position);
		ImageLoader.getInstance().displayImage(info.thumburl, holder.iv,
				DisplayOptions.getOptions());
		holder.title.setText(info.title);
		holder.single.setText(context.getString(R.string.order_item_single_price)
				+ context.getString(R.string.dollor_symbol) + info.price);
		// The count is appended after its label, with no unit.
		holder.count.setText(context.getString(R.string.order_item_count)
				+ info.counts);
		// For a line with price 4 and count 2, the value 8 is handed to NumberUtil.formatPrice and
		// shown after the label and currency sign.
		holder.all.setText(context.getString(R.string.order_item_all_price)
				+ context.getString(R.string.dollor_symbol)
				+ NumberUtil.formatPrice(info.price * info.counts));
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView title, single, count, all;
	}
}
