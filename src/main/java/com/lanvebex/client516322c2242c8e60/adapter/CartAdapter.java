/*
 * Shows the cart for CartActivity and keeps it in step with the server. Each tap on -, + or delete
 * stores the row's position, opens the activity's progress dialog and calls CartMethod with the
 * user id from preferences. CartMethod's answer arrives on this adapter's handler. The handler
 * closes the dialog and, only when arg1 is 0, changes the stored row and has the activity redo its
 * totals. Apart from those answers, the list changes only through updateData.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.CartInfo;
import com.lanvebex.client516322c2242c8e60.method.CartMethod;
import com.lanvebex.client516322c2242c8e60.ui.CartActivity;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.util.NumberUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart rows: picture, title, unit price, quantity with - and +, line total and delete. Quantity
 * changes and deletes go to the server through CartMethod; once it agrees the row changes and
 * CartActivity.changeNum() recounts the totals.
 */
@SuppressLint("HandlerLeak")
public class CartAdapter extends BaseAdapter {

	/** Read by CartActivity.changeNum() for the totals. */
	public List<CartInfo> datas;
	private CartActivity activity;
	private CartMethod method = new CartMethod();

	public CartAdapter(CartActivity activity) {
		this.activity = activity;
		datas = new ArrayList<CartInfo>();
	}

	/**
	 * Replaces the list; null (an empty cart) clears it.
	 */
	public void updateData(List<CartInfo> data) {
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

	/** The logged-in user's id, as LoginActivity stored it. */
	private int userId() {
		// Returns 0 when no "userid" has been stored, and that 0 is then sent with the request.
		return activity.getSharedPreferences("USER", Context.MODE_PRIVATE).getInt("userid", 0);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final because the click listeners below capture holder to pass its quantity
		// view to CartMethod.
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.cart_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.cart_item_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.cart_item_title);
			holder.single = (TextView) convertView
					.findViewById(R.id.cart_item_single_price);
			holder.num = (TextView) convertView.findViewById(R.id.cart_item_num);
			holder.all = (TextView) convertView
					.findViewById(R.id.cart_item_all_price);
			holder.cut = convertView.findViewById(R.id.cart_item_cut);
			holder.add = convertView.findViewById(R.id.cart_item_add);
			holder.delete = convertView.findViewById(R.id.cart_item_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CartInfo bean = datas.get(position);
		ImageLoader.getInstance().displayImage(bean.thumburl, holder.iv,
				DisplayOptions.getOptions());
		holder.title.setText(bean.title);
		holder.single.setText(activity.getString(R.string.cart_single_price)
				+ activity.getString(R.string.dollor_symbol) + bean.price);
		holder.num.setText(String.valueOf(bean.counts));
		// The line total is price times quantity: a price of 2 with 3 in the cart passes 6 to
		// formatPrice.
		holder.all.setText(activity.getString(R.string.cart_all_price)
				+ activity.getString(R.string.dollor_symbol)
				+ NumberUtil.formatPrice(bean.price * bean.counts));

		// Positions travel in the tags because rows are recycled.
		holder.cut.setTag(position);
		holder.add.setTag(position);
		holder.delete.setTag(position);
		holder.cut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int p = (Integer) v.getTag();
				CartInfo info = datas.get(p);
				// The quantity never goes below one; delete removes the line.
				if (info.counts <= 1) {
					return;
				}
				updatePosition = p;
				activity.startProgressDialog();
				// The request carries the wanted quantity, one less than now; datas changes only
				// when the handler gets the answer.
				method.update(activity, userId(), info.id, info.counts - 1,
						handler, holder.num);
			}
		});
		holder.add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int p = (Integer) v.getTag();
				CartInfo info = datas.get(p);
				// Unlike -, this button has no bound to check here and always sends counts + 1.
				updatePosition = p;
				activity.startProgressDialog();
				method.update(activity, userId(), info.id, info.counts + 1,
						handler, holder.num);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler removes the row at this stored position, and the totals are
				// recounted once the server agrees.
				deletePosition = (Integer) v.getTag();
				activity.startProgressDialog();
				method.delete(activity, userId(), datas.get(deletePosition).id,
						handler);
			}
		});
		return convertView;
	}

	/**
	 * Each field holds the latest tapped position of its kind, which the handler reads when
	 * CartMethod answers; a second tap before then overwrites it.
	 */
	private int updatePosition;
	private int deletePosition;

	class ViewHolder {
		ImageView iv;
		TextView title, single, num, all;
		View cut, add, delete;
	}

	/**
	 * CartMethod results: what 0 is delete, what 1 is a quantity change (arg2 the new quantity);
	 * arg1 0 means the server did it.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			activity.stopProgressDialog();
			switch (msg.what) {
			case 0:
				if (msg.arg1 == 0) {
					datas.remove(deletePosition);
					notifyDataSetChanged();
					// Called after the list change, so the totals count the row as gone.
					activity.changeNum();
				} else {
					Toast.makeText(activity, "删除失败，请稍候重试....",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (msg.arg1 == 0) {
					// The new quantity is taken from arg2 rather than worked out again here.
					datas.get(updatePosition).counts = msg.arg2;
					notifyDataSetChanged();
					activity.changeNum();
				} else {
					Toast.makeText(activity, "修改数量失败，请稍候重试....",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};
}
