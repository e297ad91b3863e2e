/*
 * Shows branch rows for TabTwoActivity: addData appends a further page and updateData replaces the
 * list. Each row loads its picture through the shared ImageLoader with the app's display options.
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
import com.lanvebex.client516322c2242c8e60.bean.BranchListInfo;
import com.lanvebex.client516322c2242c8e60.ui.TabTwoActivity;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Branch rows: the first of the branch's pictures, its name and its address.
 */
public class BranchAdapter extends BaseAdapter {

	private List<BranchListInfo> datas;
	private TabTwoActivity activity;

	public BranchAdapter(TabTwoActivity activity) {
		this.activity = activity;
		datas = new ArrayList<BranchListInfo>();
	}

	public void addData(List<BranchListInfo> data) {
		// The list must not be null, because addAll throws on null.
		datas.addAll(data);
		notifyDataSetChanged();
	}

	public void updateData(List<BranchListInfo> data) {
		datas.clear();
		// The same rule on null applies here as in addData.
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
			// Inflating without a parent means the row's root layout parameters from the XML are
			// not applied.
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.branch_item, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.branch_item_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.branch_item_title);
			holder.desc = (TextView) convertView
					.findViewById(R.id.branch_item_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BranchListInfo info = datas.get(position);
		// thumburl holds the branch's pictures separated by spaces; the row shows the first.
		String url = null;
		if (info.thumburl != null) {
			// Trimming first stops a leading space from making the first piece empty: " a.jpg
			// b.jpg" trims to "a.jpg b.jpg" and splits to "a.jpg".
			url = info.thumburl.trim().split(" ")[0];
		}
		// With no thumburl the url stays null, and ImageLoader is handed null for this row.
		ImageLoader.getInstance().displayImage(url, holder.iv,
				DisplayOptions.getOptions());
		holder.title.setText(info.title);
		holder.desc.setText(info.address);
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView title, desc;
	}
}
