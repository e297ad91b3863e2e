package com.lanvebex.client516322c2242c8e60.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.RequestManager;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.view.XListView;

/**
 * The screens' base: builds the screen in loadViewLayout, findViewById, processLogic order,
 * holds the login state that LoginActivity saves in the "USER" preferences, the progress dialog
 * and the request helpers.
 */
public abstract class BaseActivity extends FragmentActivity {

	protected XListView mXListView;
	/** The screen width in pixels. */
	protected int width;

	/**
	 * Filled only by isLogin(), so the values are stale until it is called.
	 */
	protected int USERID;
	protected String USERNAME;
	protected String PASSWORD;
	protected String NICKNAME;
	protected boolean isRemeber;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and any setContentView; a window feature request made
		// after the content is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Read before loadViewLayout, so subclasses can size their views from it.
		width = getResources().getDisplayMetrics().widthPixels;
		// The order is fixed: the layout must exist before views are found, and the views must
		// exist before data fills them.
		loadViewLayout();
		findViewById();
		processLogic();
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed first, so it is not left attached to a destroyed window.
		stopProgressDialog();
		// Uses this screen as the key, the same one executeRequest passes to addRequestQueue.
		RequestManager.cancelAll(this);
		super.onDestroy();
	}

	/** Sets the content view. */
	protected abstract void loadViewLayout();

	/** Finds the views and sets their listeners. */
	protected abstract void findViewById();

	/** Loads the screen's data. */
	protected abstract void processLogic();

	/** Reads the saved login; true when a user is logged in. */
	public boolean isLogin() {
		SharedPreferences sp = getSharedPreferences("USER", MODE_PRIVATE);
		// 0 when nobody has logged in, and again after exitLogin removes the key.
		USERID = sp.getInt("userid", 0);
		USERNAME = sp.getString("accont", "");
		NICKNAME = sp.getString("nickname", "");
		PASSWORD = sp.getString("psd", "");
		isRemeber = sp.getBoolean("isRemeber", false);
		// Ids are positive, so the default 0 means logged out.
		return USERID > 0;
	}

	/** Logs out. The account (and a remembered password) stay for the login screen. */
	protected void exitLogin() {
		getSharedPreferences("USER", MODE_PRIVATE).edit().remove("userid").remove("nickname").commit();
		// Re-reads the preferences, so the fields match the logout: USERID drops back to 0.
		isLogin();
	}

	public void startProgressDialog() {
		// Showing a dialog on a finishing activity can fail with a window error, so the call is
		// skipped.
		if (isFinishing()) {
			return;
		}
		// One dialog per screen, created on first use and reused on every call after that.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.loadTitle));
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// A second call while the dialog is showing does nothing.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void stopProgressDialog() {
		// Does nothing when no dialog was ever made or when it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void showShortToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** Closes the progress dialog and tells the user the request failed. */
	public Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LogUtil.e("BaseActivity", "request failed: " + error);
				// Closes the dialog, so a failed request does not leave the screen blocked.
				stopProgressDialog();
				showShortToast(R.string.net_error);
			}
		};
	}

	public void executeRequest(Request<?> request) {
		// Passes this screen along, the same key that onDestroy gives to cancelAll.
		RequestManager.addRequestQueue(request, this);
	}

	/**
	 * Registers a receiver kept private to the app. From API 33 a receiver registered at runtime
	 * must state whether it is exported; below it, only senders that hold the app's signature
	 * permission reach it.
	 */
	protected void registerAppReceiver(BroadcastReceiver r, IntentFilter f) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(r, f, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
		}
	}

	/** Closes this screen with the back slide. */
	protected void myfinish() {
		finish();
		// Must follow finish() to replace the default close animation.
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	/** Goes back to the tab host, closing the screens above it. */
	protected void startHome() {
		Intent intent = new Intent(this, MainActivity.class);
		// CLEAR_TOP closes the screens above MainActivity. Without SINGLE_TOP, that MainActivity
		// is recreated as well.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}
}
