/*
 * Shows a list of orders. Each row has its own nested product list and buttons to cancel, pay or
 * confirm receipt. getView picks the status label and which buttons are visible from the order's
 * state, goldState, receiveState and payway fields. Cancel and confirm first ask in a dialog, then
 * call OrderMethod with the shared handler. The handler looks up the order by the position saved
 * in cancelPosition or confirmPosition at click time, updates that order in place and redraws the
 * list. Pay only sends a broadcast.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.MyOder1;
import com.lanvebex.client516322c2242c8e60.bean.OderInfo;
import com.lanvebex.client516322c2242c8e60.method.OrderMethod;
import com.lanvebex.client516322c2242c8e60.ui.MyOrderActivity;
import com.lanvebex.client516322c2242c8e60.ui.ProDetailActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyOrderAdapter extends BaseAdapter {

	/**
	 * Backing list owned by the adapter; addData copies the caller's elements into it, so later
	 * changes to the caller's list do not show until addData is called again.
	 */
	private List<MyOder1> datas;
	private MyOrderActivity activity;

	public MyOrderAdapter(MyOrderActivity activity) {
		this.activity = activity;
		datas = new ArrayList<MyOder1>();
	}

	/**
	 * Replaces rather than appends, so each call shows exactly the given orders.
	 */
	public void addData(List<MyOder1> datas) {
		this.datas.clear();
		this.datas.addAll(datas);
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
		// Inflates and looks up the child views only for a new row; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.my_order_item, null);
			holder.listview = (ListView) convertView
					.findViewById(R.id.confirm_order_listview);
			holder.state = (TextView) convertView
					.findViewById(R.id.my_order_state);
			holder.num = (TextView) convertView.findViewById(R.id.my_order_num);
			holder.cancel = convertView.findViewById(R.id.my_order_cancel);
			holder.confirm = convertView.findViewById(R.id.my_order_confirm);
			holder.pay = convertView.findViewById(R.id.my_order_topay);
			holder.pro_null = convertView.findViewById(R.id.pro_null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		MyOder1 info = datas.get(position);
		// The shipping state sets a first label: state 0 shows cancel and hides confirm; otherwise
		// receiveState 1 hides confirm and anything else shows it.
		if (info.order.state == 0) {
			holder.state.setText("等待发货");
			holder.cancel.setVisibility(View.VISIBLE);
			holder.confirm.setVisibility(View.GONE);
		} else {
			holder.cancel.setVisibility(View.GONE);
			if (info.order.receiveState == 1) {
				holder.confirm.setVisibility(View.GONE);
				holder.state.setText("已确认收货");
			} else {
				holder.state.setText("已发货");
				holder.confirm.setVisibility(View.VISIBLE);
			}
		}
		// Payment state is checked second, so its label overrides the shipping label. For example,
		// state 0, goldState 0 and payway 2 show the unpaid label with both cancel and pay
		// visible, while goldState -1 shows the cancelled label and hides cancel and pay whatever
		// the shipping state.
		if (info.order.goldState == 0) {// 未支付
			if (info.order.payway == 2 || info.order.payway == 3) {
				holder.state.setText("未支付");
				holder.pay.setVisibility(View.VISIBLE);
			} else {
				holder.pay.setVisibility(View.GONE);
			}
		} else if (info.order.goldState == 1) {
			holder.pay.setVisibility(View.GONE);
		} else if (info.order.goldState == -1) {// 已取消
			holder.state.setText("已取消");
			holder.pay.setVisibility(View.GONE);
			holder.cancel.setVisibility(View.GONE);
		}

		holder.num.setText(activity.getString(R.string.order_item_num)
				+ info.order.orderNo);

		// The empty-products placeholder shows when the cart is null or has no items.
		if (info.cart != null && info.cart.size() != 0) {
			holder.pro_null.setVisibility(View.GONE);
		} else {
			holder.pro_null.setVisibility(View.VISIBLE);
		}

		// A fresh nested adapter on every bind means a recycled row never keeps the previous
		// order's products.
		ConfirmOrderAdapter adapter = new ConfirmOrderAdapter(activity,
				holder.listview);
		holder.listview.setAdapter(adapter);

		adapter.addData(info.cart);
		setListViewHeight(holder.listview);

		holder.listview
				.setOnItemClickListener(new ListView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Takes the adapter from the clicked list itself, so the product comes
						// from this row's cart; its id goes to the detail screen as the "id"
						// extra.
						ConfirmOrderAdapter adapter = (ConfirmOrderAdapter) parent
								.getAdapter();
						OderInfo info = (OderInfo) adapter.getItem(position);
						
						activity.startActivity(new Intent(activity,
								ProDetailActivity.class).putExtra("id", info.id));
						activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
					}
				});

		// Each tag holds the position of the current bind and the listeners read it at click time,
		// so a recycled row acts on the order it is now showing.
		holder.cancel.setTag(position);
		holder.pay.setTag(position);
		holder.confirm.setTag(position);
		holder.cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Kept in a field because the handler finds the order to mark as cancelled through
				// this value, not through the message.
				cancelPosition = (Integer) v.getTag();
				// 取消
                final int id = datas.get(cancelPosition).order.id;
                new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("确认取消订单？")
                .setPositiveButton(android.R.string.ok,
                		new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int which) {
                		dialog.dismiss();
                		// The progress dialog started here is stopped at the top of handleMessage
                		// for any message.
                		activity.startProgressDialog();
                		System.out.println("取消订单id---+"+id);
                		new OrderMethod().cancel(activity, id,  handler);
                	}
                })
                .setNegativeButton(android.R.string.cancel,
                		new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int which) {
                		dialog.dismiss();
                	}
                })
                .show();
			}
		});

		holder.pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//在广播里支付
				int position = (Integer) v.getTag();
				MyOder1 myOder =  datas.get(position);
				// Payment happens in whoever receives this "lanvebex.pay" broadcast; the whole order
				// object travels as the "info" extra.
				Intent intent = new Intent("lanvebex.pay");
				intent.putExtra("info", myOder);
				activity.sendBroadcast(intent);
			}
		});

		holder.confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 确认
				confirmPosition = (Integer) v.getTag();
                final int id = datas.get(confirmPosition).order.id;
				
				new AlertDialog.Builder(activity)
                .setTitle("温馨提示")
                .setMessage("确认收货？")
                .setPositiveButton(android.R.string.ok,
                		new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int which) {
                		dialog.dismiss();
                		activity.startProgressDialog();
                		new OrderMethod().confirm(activity, id, handler );
                	}
                })
                .setNegativeButton(android.R.string.cancel,
                		new DialogInterface.OnClickListener() {
                	public void onClick(DialogInterface dialog, int which) {
                		dialog.dismiss();
                	}
                })
                .show();
			}
		});

		return convertView;
	}

	/**
	 * Gives the nested ListView a fixed height that fits every item, so the whole cart shows
	 * inside the order row. The height is the padding plus each item's measured height plus 2,
	 * with 8 added at the end. For example, 3 items of 100 px each with 10 px top and bottom
	 * padding give 20 + 3 × 102 = 326, and the final height is 334.
	 */
	private void setListViewHeight(ListView gridView) {
		// 获取listview的adapter
		Adapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		// 计算所有子项的高度和
		int totalHeight = 0;
		totalHeight += gridView.getPaddingTop() + gridView.getPaddingBottom();
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, gridView);
			// Measuring with 0, 0 passes UNSPECIFIED in both directions, so each item reports its
			// natural size.
			listItem.measure(0, 0); // 计算子项的宽高
			totalHeight += listItem.getMeasuredHeight() + 2; // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = totalHeight + 8;
		// params.height最后得到整个ListView完整显示需要的高度
		gridView.setLayoutParams(params);
	}

	private int cancelPosition;
	private int confirmPosition;
	class ViewHolder {
		TextView state, num;
		ListView listview;
		View cancel, pay, confirm,pro_null;
	}

	/**
	 * Runs on the main thread. It handles results for both cancel and confirm, and closes the
	 * progress dialog before checking which one arrived.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			activity.stopProgressDialog();
			switch (msg.what) {
			// A what of 0 is handled as the cancel result, and arg1 0 as success.
			case 0:
				// 取消
				if (msg.arg1 == 0) {
					MyOder1 info = datas.get(cancelPosition);
					// Setting goldState to -1 makes getView show the cancelled label and hide
					// cancel and pay without reloading the list.
					info.order.goldState = -1;
					notifyDataSetChanged();
					Toast.makeText(activity, "取消订单成功!", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "取消订单失败，请稍候重试....",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				// 确认
				if (msg.arg1 == 0) {
					MyOder1 info = datas.get(confirmPosition);
					// Setting receiveState to 1 makes getView show the received label and hide the
					// confirm button.
					info.order.receiveState = 1;
                    Toast.makeText(activity, "确认收货成功!", Toast.LENGTH_SHORT).show();
					notifyDataSetChanged();
				} else {
                    Toast.makeText(activity, "确认收货失败，请稍候重试....", Toast.LENGTH_SHORT).show();
				}

				break;
			}
		};
	};
}
