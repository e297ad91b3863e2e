/*
 * Robolectric tests of the member's order list. Each test logs in, places two orders through the
 * server with chosen payment codes, and opens the list. It then cancels, confirms receipt or pays
 * again, and checks both the row text and the server's own record from myorder.htm. Code 1 is the
 * row the tests call cash, 2 WeChat and 3 Alipay.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static com.lanvebex.client516322c2242c8e60.ui.CartActivityTest.row;
import static com.lanvebex.client516322c2242c8e60.ui.CartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MyOrderActivityTest extends ServerTest {

	/**
	 * The member id set by ordersPaidBy; order() needs it to query the same member's orders.
	 */
	private int user;

	/** Orders goods 1 paid the first way, then goods 2 the second way (listed newest first). */
	private ListView ordersPaidBy(int first, int second) throws Exception {
		user = logIn("13800000020");
		for (int i = 0; i < 2; i++) {
			// Each round puts one good in the cart (goods 1, then goods 2) and saves an order with
			// that round's payment code.
			post("putcart.htm", "accuntId", "" + user, "goodId", "" + (i + 1));
			post("saveOrder.htm", "accuntId", "" + user, "payment",
					"" + (i == 0 ? first : second), "address", "北京路1号");
		}
		MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListView list = a.findViewById(R.id.my_order_xListView);
		// Header views are subtracted so that the wait counts order rows only.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
		return list;
	}

	private JsonObject order(int index) throws Exception {
		return post("myorder.htm", "accuntId", "" + user).getAsJsonArray("data").get(index).getAsJsonObject()
				.getAsJsonObject("order");
	}

	private static void clickAndConfirm(View button) {
		button.performClick();
		// Presses the positive button on the latest dialog, which is the confirmation the row
		// button just opened.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void ordersShowStateNumberAndLinesAndCanBeCancelledOrReceived() throws Exception {
		ListView list = ordersPaidBy(1, 2);
		// Row 0 is the newer order (goods 2, code 2) and row 1 the older (goods 1, code 1);
		// order(0) and order(1) follow the same newest-first order.
		View weChat = row(list, 0), cash = row(list, 1);
		assertEquals("未支付", text(weChat, R.id.my_order_state));
		assertEquals("订单号：" + order(0).get("orderNo").getAsString(), text(weChat, R.id.my_order_num));
		assertEquals(1, ((ListView) weChat.findViewById(R.id.confirm_order_listview)).getAdapter().getCount());
		assertEquals("已发货", text(cash, R.id.my_order_state));

		clickAndConfirm(weChat.findViewById(R.id.my_order_cancel));
		waitFor(() -> "已取消".equals(text(row(list, 0), R.id.my_order_state)));
		// After the cancel, the server stores goldState -1 for the order.
		assertEquals(-1, order(0).get("goldState").getAsInt());
		clickAndConfirm(cash.findViewById(R.id.my_order_confirm));
		waitFor(() -> "已确认收货".equals(text(row(list, 1), R.id.my_order_state)));
		assertEquals(1, order(1).get("receiveState").getAsInt());
	}

	@Test
	public void payButtonPaysAgainAndPaidAnswersSetIsPayed() throws Exception {
		ListView list = ordersPaidBy(3, 2);
		MyOrderActivity a = (MyOrderActivity) list.getContext();
		// These statics set the outcome of the next Alipay and WeChat payment; 9000 and 0 lead to
		// the 支付成功 toast and isPayed. The finally block sets them to 6001 and -2 even when an
		// assertion fails.
		PayTask.nextResultStatus = "9000";
		WXAPIFactory.nextPayErrCode = 0;
		try {
			row(list, 1).findViewById(R.id.my_order_topay).performClick();   // Alipay
			waitFor(() -> MyApplication.getInstance().isPayed);
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

			// Cleared so the next wait proves that the WeChat path set the flag, not the earlier
			// Alipay payment.
			MyApplication.getInstance().isPayed = false;
			row(list, 0).findViewById(R.id.my_order_topay).performClick();   // WeChat
			// A one-slot array lets the lambda store the started intent, since a lambda can
			// capture only effectively final locals.
			Intent[] wx = new Intent[1];
			waitFor(() -> (wx[0] = shadowOf(a).getNextStartedActivity()) != null);
			assertEquals(WXPayEntryActivity.class.getName(), wx[0].getComponent().getClassName());
			// Only create is run; the wait after it shows that creating the entry activity with
			// that intent is enough to set isPayed.
			Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).create();
			waitFor(() -> MyApplication.getInstance().isPayed);
		} finally {
			PayTask.nextResultStatus = "6001";
			WXAPIFactory.nextPayErrCode = -2;
		}
	}
}
