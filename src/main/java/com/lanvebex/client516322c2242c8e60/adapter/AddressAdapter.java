/*
 * Lists the user's addresses and sends the two row actions, set default and delete, through
 * AddressMethod, which answers on this adapter's handler. Each tap stores the tapped position in a
 * field, shows the activity's progress dialog and starts the request. The handler closes the
 * dialog and changes the list at the stored position, but only when arg1 is 0. Apart from those
 * answers, the list changes only through updateData.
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
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.AddressInfo;
import com.lanvebex.client516322c2242c8e60.method.AddressMethod;
import com.lanvebex.client516322c2242c8e60.ui.AddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Address rows: name, phone and address, a default-address box and delete. When the screen was
 * opened to pick an address (extra "b"), tapping the address hands it back through
 * AddressActivity.seleAddr; otherwise the tap falls through to the list, which edits it.
 */
@SuppressLint("HandlerLeak")
public class AddressAdapter extends BaseAdapter {

	private List<AddressInfo> datas;
	private Context context;
	private AddressActivity activity;
	private AddressMethod method = new AddressMethod();

	public AddressAdapter(Context context, AddressActivity activity) {
		this.context = context;
		this.activity = activity;
		datas = new ArrayList<AddressInfo>();
	}

	public void updateData(List<AddressInfo> data) {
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

	/** The text shown for an address, in the form ConfirmOrder shows it. */
	private String addrText(AddressInfo info) {
		// For example name A, phone 1 and address B give "A，1，B", joined by the full-width comma.
		return info.name + "，" + info.phone + "，" + info.address;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.address_item, null);
			holder.addr = convertView.findViewById(R.id.addr);
			holder.text = (TextView) convertView
					.findViewById(R.id.addr_item_addr);
			holder.select = (CheckBox) convertView
					.findViewById(R.id.addr_item_select);
			holder.delete = convertView.findViewById(R.id.addr_item_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AddressInfo info = datas.get(position);
		holder.text.setText(addrText(info));
		// Only the string "1" counts as default; null or any other value shows an unchecked box.
		holder.select.setChecked("1".equals(info.isDefault));

		// Positions go in the tags because a recycled row's views are bound to a new position on
		// each call.
		holder.addr.setTag(position);
		holder.select.setTag(position);
		holder.delete.setTag(position);
		// The extra is read on every bind, so each row follows how this screen was opened.
		if (activity.getIntent().getBooleanExtra("b", false)) {
			holder.addr.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.seleAddr(addrText(datas.get((Integer) v.getTag())));
				}
			});
		} else {
			holder.addr.setOnClickListener(null);
			// setOnClickListener, even with null, makes the view clickable, so clickable is reset
			// after it. A clickable row view would swallow taps meant for the list's item click.
			holder.addr.setClickable(false);
		}
		holder.select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int p = (Integer) v.getTag();
				AddressInfo info = datas.get(p);
				// The box shows the server's state until it answers.
				((CheckBox) v).setChecked("1".equals(info.isDefault));
				// Tapping the box of the address that is already default sends nothing.
				if ("1".equals(info.isDefault)) {
					return;
				}
				// Kept for the handler, which marks this row default when the answer arrives.
				defaultPosition = p;
				activity.startProgressDialog();
				method.defaultAddr(context, info.id, handler);
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deletePosition = (Integer) v.getTag();
				activity.startProgressDialog();
				method.delete(context, datas.get(deletePosition).id, handler);
			}
		});
		return convertView;
	}

	/**
	 * Each field holds the position of the latest tap of its kind; a second tap before the answer
	 * arrives overwrites it.
	 */
	private int deletePosition;
	private int defaultPosition;

	class ViewHolder {
		View addr, delete;
		TextView text;
		CheckBox select;
	}

	/**
	 * AddressMethod results: what 0 is delete, what 1 is set default; arg1 0 means done.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Runs first in every case, so the dialog opened by the tap closes on success and
			// failure alike.
			activity.stopProgressDialog();
			switch (msg.what) {
			case 0:
				if (msg.arg1 == 0) {
					datas.remove(deletePosition);
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, "删除失败，请稍候重试....",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (msg.arg1 == 0) {
					for (int i = 0; i < datas.size(); i++) {
						// Exactly one row ends up default: with three rows and defaultPosition 1,
						// the flags become "0", "1", "0".
						datas.get(i).isDefault = i == defaultPosition ? "1" : "0";
					}
					notifyDataSetChanged();
				} else {
					Toast.makeText(context, "设置默认地址失败，请稍候重试....",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		};
	};
}
