/*
 * Wraps a PopupWindow around a second, focusable popup whose content is inflated from
 * R.layout.main1_window and whose list is exposed as listView. Every constructor except the
 * width/height one calls initOutSideWindow to build that inner popup. showAtLocation, both
 * showAsDropDown forms, setBackgroundDrawable and dismiss act on the inner popup first and then on
 * this window. A half-transparent black RelativeLayout is also built, and setBackgroundColor
 * recolors it.
 */
package com.lanvebex.client516322c2242c8e60.main1;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanvebex.client516322c2242c8e60.R;

public class MyPopupWindow extends PopupWindow {
    /**
     * Public so callers can set an adapter and item listeners on the inner popup's list.
     */
    public ListView listView;
    private RelativeLayout rl;
    /**
     * Stays null for instances from the width/height constructor. Each forwarding override checks
     * for that before using it.
     */
    private PopupWindow popupWindow;

    /**
     * Builds the inner popup that the show, background and dismiss calls below also apply to.
     */
    public void initOutSideWindow(Context context) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rl = new RelativeLayout(context);
        // 0x7F000000 is black with alpha 0x7F, about half opacity.
        rl.setBackgroundColor(0x7F000000);
        rl.setLayoutParams(lp);
        // With a null root, the layout_ attributes on main1_window's root view are not applied.
        // The popup's own WRAP_CONTENT sizes decide its size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.main1_window, null);
        listView = (ListView) view.findViewById(R.id.poplistView);
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        // The final true makes the inner popup focusable from the start, so it takes key and touch
        // focus while shown.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow是否能响应外部点击事件
        popupWindow.setFocusable(true);
    }

    public void setBackgroundColor(int color) {
        // Needs rl, which exists only when a constructor has called initOutSideWindow.
        rl.setBackgroundColor(color);
    }

    public MyPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initOutSideWindow(context);
    }

    public MyPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOutSideWindow(context);

    }

    public MyPopupWindow(Context context) {
        super(context);
        initOutSideWindow(context);

    }

    /**
     * Skips initOutSideWindow, having no context: this instance has no inner popup and shows,
     * sets its background and dismisses as a plain PopupWindow.
     */
    public MyPopupWindow(int width, int height) {
        super(width, height);

    }

    public MyPopupWindow(View contentView, int width, int height,
                         boolean focusable) {
        super(contentView, width, height, focusable);
        // The Context comes from the content view, since this constructor is given none.
        initOutSideWindow(contentView.getContext());
    }

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initOutSideWindow(contentView.getContext());
    }

    public MyPopupWindow(View contentView) {
        super(contentView);
        initOutSideWindow(contentView.getContext());

    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (this.popupWindow != null) {
            // The inner popup ignores x and y and uses the same gravity with zero offsets. Only
            // this outer window uses the given offsets.
            this.popupWindow.showAtLocation(parent, gravity, 0, 0);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (this.popupWindow != null) {
            this.popupWindow.showAsDropDown(anchor);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (this.popupWindow != null) {
            // Unlike the one-argument form, the inner popup is centered through showAtLocation
            // instead of dropped below the anchor. xoff and yoff move only this window.
            this.popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // PopupWindow's own constructor calls this before initOutSideWindow made the inner popup.
        if (this.popupWindow != null) {
            this.popupWindow.setBackgroundDrawable(background);
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void dismiss() {
        if (this.popupWindow != null) {
            // Closes the inner popup first, so one dismiss call removes both windows.
            this.popupWindow.dismiss();
        }
        super.dismiss();
    }

}
