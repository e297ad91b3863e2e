/*
 * Top-level screen with five tabs, the first hosting HomeActivity and the last MoreActivity, each
 * described by a TabItem holding a title, icon, background colour and the Intent it opens. prepare
 * fills mItems in display order, and the TabHostActivity overrides read from it by position.
 * onCreate starts the push service, creates the update checker and opens tab 0. The back key must
 * be pressed twice within one second to end the process, and the static update Runnable performs a
 * single update check.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.pushmsg.Utils;
import com.lanvebex.client516322c2242c8e60.tabhost.TabHostActivity;
import com.lanvebex.client516322c2242c8e60.tabhost.TabItem;
import com.lanvebex.client516322c2242c8e60.update.Updata_old;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends TabHostActivity {
    private LayoutInflater mLayoutflater;
    private TabItem theme, home, branch, my, more;
    private List<TabItem> mItems = new ArrayList<TabItem>();
     /**
      * Static so the static update Runnable can reach it; set in onCreate.
      */
     static Updata_old updata;
      /**
       * Cleared after the first update check, which ends the Runnable's loop.
       */
      static boolean up = true;
    @Override
    protected void prepare() {
        home = new TabItem(getResources().getString(R.string.tab_one_text), R.drawable.tab_one_img, R.color.white_color, new Intent(this, HomeActivity.class));
        branch = new TabItem(getResources().getString(R.string.tab_two_text), R.drawable.tab_two_img, R.color.white_color, new Intent(this, TabTwoActivity.class));
        theme = new TabItem(getResources().getString(R.string.tab_three_text), R.drawable.tab_three_img, R.color.white_color, new Intent(this, TabThreeActivity.class));
        my = new TabItem(getResources().getString(R.string.tab_four_text), R.drawable.tab_four_img, R.color.white_color, new Intent(this, TabFourActivity.class));
        more = new TabItem(getResources().getString(R.string.tab_five_text), R.drawable.tab_five_img, R.color.white_color, new Intent(this, MoreActivity.class));
        mItems.add(home);
        mItems.add(branch);
        mItems.add(theme);
        mItems.add(my);
        mItems.add(more);
        getTabWidget().setDividerDrawable(R.drawable.tab_divider);
       
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before the content is set, so this call comes before
    	// super.onCreate.
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
    	// The update Runnable keeps looping until this is non-null.
    	updata = new Updata_old(MainActivity.this);
    	// 0: log in to the push service with the API key
    	PushManager.startWork(getApplicationContext(),
    	                0, 
    	                Utils.getMetaValue(MainActivity.this, "api_key"));
    	getTop();
        // Opens the first tab, HomeActivity.
        setCurrentTab(0);
    }
    
    @Override
    protected void setTabItemTextView(TextView textView, int position) {
        textView.setText(mItems.get(position).getTitle());
        textView.setBackgroundResource(mItems.get(position).getBg());
        textView.setCompoundDrawablesWithIntrinsicBounds(0, mItems.get(position).getIcon(), 0, 0);
    }

    @Override
    protected String getTabItemId(int position) {
        // Titles double as tab ids, so they need to differ between tabs.
        return mItems.get(position).getTitle();
    }

    @Override
    protected Intent getTabItemIntent(int position) {
        return mItems.get(position).getIntent();
    }

    @Override
    protected int getTabItemCount() {
        return mItems.size();
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    	
    }
    
    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long exitTime = 0;

    public void exitApp() {
        // Presses at 0 ms and 800 ms exit the app; a second press after 1500 ms shows the toast
        // again and restarts the one-second window.
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            Toast.makeText(this, "再按一次退出" + getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish(), the process is killed outright and the VM exits with status 1.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the first down event of a back press is taken here; returning true keeps it from
        // reaching the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {

            exitApp();

            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key downs that dispatchKeyEvent passes on, such as repeats, arrive here and also
        // count as a press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public static Runnable update = new Runnable() {
        @Override
        public void run() {
            // Loops until updata exists, then checks once and clears up, so this run and any later
            // ones stop.
            while (up) {
                if (updata != null) {
                	LogUtil.d("TabOneActivity", "检查更新");
                    updata.checkUpdata();
                    up = false;
                }
            }
        }
    };
}
