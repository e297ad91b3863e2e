/*
 * Holds one static Volley queue that init fills and every other call uses, so init must run before
 * any request is added or cancelled.
 */
package com.lanvebex.client516322c2242c8e60;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app-wide Volley queue, created once by MyApplication.
 */
public class RequestManager {

	private static RequestQueue mRequestQueue;

	private RequestManager() {
	}

	public static void init(Context context) {
		// The application context keeps the queue from holding on to an activity.
		mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static void addRequestQueue(Request<?> request, Object tag) {
		if (tag != null) {
			request.setTag(tag);
		}
		mRequestQueue.add(request);
	}

	public static void cancelAll(Object tag) {
		mRequestQueue.cancelAll(tag);
	}
}
