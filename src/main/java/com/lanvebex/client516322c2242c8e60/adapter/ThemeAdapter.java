/*
 * Shows product cards, each with an image, a title, the current price, the original price struck
 * through, and a disabled seek bar with percent text used as a meter. The constructor used, one
 * taking a ProListFragment and one taking a BaseActivity, decides where getView loads its strings
 * from. addData appends a batch of products while updateData replaces the whole list.
 */
package com.lanvebex.client516322c2242c8e60.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.ProductInfo;
import com.lanvebex.client516322c2242c8e60.ui.BaseActivity;
import com.lanvebex.client516322c2242c8e60.ui.ProListFragment;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends BaseAdapter {

	private List<ProductInfo> datas;
	private ProListFragment activity;

	
	public ThemeAdapter(ProListFragment activity) {
		this.activity = activity;
		datas = new ArrayList<ProductInfo>();
	}
	
	/**
	 * Stays null when the fragment constructor is used; getView checks it to choose the string
	 * source.
	 */
	private BaseActivity bActivity;
	public ThemeAdapter(BaseActivity activity) {
		this.bActivity = activity;
		datas = new ArrayList<ProductInfo>();
	}
	
	/**
	 * Appends, so repeated calls add more pages to the list already shown.
	 */
	public void addData(List<ProductInfo> data) {
		datas.addAll(data);
		notifyDataSetChanged();
	}

	public void updateData(List<ProductInfo> data) {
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

	@SuppressLint({ "NewApi", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.theme_item, null);
			holder.iv = (ImageView) convertView
					.findViewById(R.id.theme_item_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.theme_item_title);
			holder.mon = (TextView) convertView
					.findViewById(R.id.theme_item_money);
			holder.old = (TextView) convertView
					.findViewById(R.id.theme_item_money_old);
			holder.num = (TextView) convertView
					.findViewById(R.id.num);
			holder.bar = (SeekBar) convertView
					.findViewById(R.id.seekbar);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProductInfo bean = datas.get(position);
		ImageLoader.getInstance().displayImage(bean.thumburl, holder.iv,
				DisplayOptions.getOptions());

		holder.title.setText(bean.title);
		// A null bActivity means the fragment constructor was used, so strings come from the
		// fragment's host activity.
		if (bActivity == null) {
			holder.mon.setText(bean.price + activity.getActivity().getString(R.string.dollor_yuan));
			holder.old.setText(activity.getActivity().getString(R.string.theme_item_old_price ) + bean.oriprice + activity.getActivity().getString(R.string.dollor_yuan));
		} else {
			holder.mon.setText(bean.price + bActivity.getString(R.string.dollor_yuan));
			holder.old.setText(bActivity.getString(R.string.theme_item_old_price ) + bean.oriprice + bActivity.getString(R.string.dollor_yuan));
		}
		// setFlags replaces all of the paint's flags with the strike-through flag alone.
		holder.old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		
		// The bar is disabled so it only displays the value and cannot be dragged.
		holder.bar.setEnabled(false);
		// Worked example: sales 30 and inventory 70 give stock 100 and 30%. If childid is not -1,
		// sel becomes the inventory instead, giving 70%. Because sel is a float, the division
		// keeps its fraction until the cast to int.
		float sel = bean.sales;
		float stock = bean.inventory + bean.sales;
		//判断childid是不是为-1
		if(bean.childid != -1){
			sel = bean.inventory;
		}
		holder.bar.setMax(100);
		// With zero stock, dividing would give NaN, so the bar and text are set to 0 directly.
		if(stock != 0){
			holder.bar.setProgress((int) (sel / stock * 100));
			holder.num.setText((int)(sel / stock *100) + "%");
		}else{
			holder.bar.setProgress(0);
			holder.num.setText(0 + "%");
		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView title, mon, old, num;
		private SeekBar bar;
		
	}
}
