/*
 * Drives ConfirmOrder for one account through address checks, the pay-way choice and the local,
 * WeChat and Alipay paths, checking the saved orders on the server. open() logs in once per test,
 * puts good 1 in the cart, can add a default address, and waits until the amount to pay is shown.
 * The WeChat path passes through WXPayEntryActivity and a broadcast back to ConfirmOrder. The
 * Alipay path ends with a cancel toast, and both leave their orders unpaid.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static com.lanvebex.client516322c2242c8e60.ui.CartActivityTest.row;
import static com.lanvebex.client516322c2242c8e60.ui.CartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ConfirmOrderTest extends ServerTest {

	/**
	 * Zero until the first open(). JUnit creates a new instance for each test, so each test logs
	 * in once.
	 */
	private int user;

	private ConfirmOrder open(boolean withAddress) throws Exception {
		if (user == 0) {
			user = logIn("13800000010");
		}
		// Each call adds another good 1, so an open() after an order starts from a cart refilled
		// by this line.
		post("putcart.htm", "accuntId", "" + user, "goodId", "1");
		if (withAddress) {
			post("createAddress.htm", "id", "", "accuntId", "" + user, "name", "张三", "phone", "13900000000",
					"address", "北京路1号", "isDefault", "1");
		}
		ConfirmOrder c = Robolectric.buildActivity(ConfirmOrder.class).setup().get();
		// A filled pay amount is taken as the sign that the cart and address have loaded.
		waitFor(() -> text(c.getWindow().getDecorView(), R.id.confirm_pay_mon).length() > 0);
		return c;
	}

	private JsonArray orders() throws Exception {
		return post("myorder.htm", "accuntId", "" + user).getAsJsonArray("data");
	}

	/** The newest order's pay way and paid state ("way,goldState"). */
	private String newestOrder() throws Exception {
		// Index 0 of myorder.htm's data is treated as the newest order.
		JsonObject o = orders().get(0).getAsJsonObject().getAsJsonObject("order");
		return o.get("payway").getAsInt() + "," + o.get("goldState").getAsInt();
	}

	/**
	 * Ticks the pay-way radio with the given view id, then presses commit.
	 */
	private void submit(ConfirmOrder c, int payWay) {
		((RadioButton) c.findViewById(payWay)).setChecked(true);
		c.findViewById(R.id.confirm_comit).performClick();
	}

	@Test
	public void showsCartPostageTotalsAddressAndPayWaysThenSavesOrder() throws Exception {
		ConfirmOrder c = open(true);
		View screen = c.getWindow().getDecorView();
		ListView lines = c.findViewById(R.id.confirm_order_listview);
		assertEquals("男士纯棉衬衫", text(row(lines, 0), R.id.order_item_title));
		assertEquals("数量：1", text(row(lines, 0), R.id.order_item_count));
		// Goods 89.0 plus postage 10.0 gives the 99.0 to pay.
		assertEquals("￥89.0 ￥10.0 ￥99.0", text(screen, R.id.confirm_all_price) + " " + text(screen, R.id.confirm_free)
				+ " " + text(screen, R.id.confirm_pay_mon));
		assertEquals("张三，13900000000，北京路1号", text(screen, R.id.confirm_addr));
		for (int way : new int[] { R.id.pay_local, R.id.pay_weixin, R.id.pay_alipy, R.id.pay_vip }) {
			assertEquals(View.VISIBLE, c.findViewById(way).getVisibility());
		}

		submit(c, R.id.pay_local);
		waitFor(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, orders().size());
		// Pay way 1 is the local option, and goldState 0 means unpaid.
		assertEquals("1,0", newestOrder());
		// Saving the order empties the server cart.
		assertEquals(0, post("getshopcart.htm", "accuntId", "" + user).getAsJsonArray("data").size());
	}

	@Test
	public void submitWantsAddressAndPayWayAndTakesAddressFromAddOrPick() throws Exception {
		ConfirmOrder c = open(false);
		assertEquals(View.VISIBLE, c.findViewById(R.id.confirm_add_addr).getVisibility());
		c.findViewById(R.id.confirm_comit).performClick();
		// The address is checked before the pay way: this toast comes first, and the pay-way toast
		// only after an address is set.
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

		c.findViewById(R.id.confirm_add_addr).performClick();
		Intent add = shadowOf(c).getNextStartedActivity();
		assertEquals(AddAddrActivity.class.getName(), add.getComponent().getClassName());
		// Result code 100 with an addr extra stands for AddAddrActivity returning a new address.
		shadowOf(c).receiveResult(add, 100, new Intent().putExtra("addr", "北京路1号"));
		assertEquals("北京路1号", text(c.getWindow().getDecorView(), R.id.confirm_addr));
		c.findViewById(R.id.confirm_comit).performClick();
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

		post("createAddress.htm", "id", "", "accuntId", "" + user, "name", "李四", "phone", "13700000000",
				"address", "上海路2号", "isDefault", "1");
		c.findViewById(R.id.confirm_addr_ll).performClick();
		Intent pick = shadowOf(c).getNextStartedActivity();
		// The extra b set to true makes AddressActivity a picker: tapping a row finishes it with a
		// result.
		assertTrue(pick.getBooleanExtra("b", false));
		AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
		ListView rows = list.findViewById(R.id.addr_xListView);
		waitFor(() -> rows.getAdapter().getCount() > rows.getHeaderViewsCount());
		row(rows, 0).findViewById(R.id.addr).performClick();
		assertTrue(list.isFinishing());
		// Passes the picker's result intent back to ConfirmOrder.
		shadowOf(c).receiveResult(pick, 100, shadowOf(list).getResultIntent());
		assertEquals("李四，13700000000，上海路2号", text(c.getWindow().getDecorView(), R.id.confirm_addr));
	}

	@Test
	public void weChatAndAlipayAnswerUnpaidAndTheOrdersStayUnpaid() throws Exception {
		ConfirmOrder c = open(true);
		submit(c, R.id.pay_weixin);
		Intent[] wx = new Intent[1];
		waitFor(() -> (wx[0] = shadowOf(c).getNextStartedActivity()) != null);
		assertEquals(WXPayEntryActivity.class.getName(), wx[0].getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, wx[0]).create().get().isFinishing());
		waitFor(c::isFinishing);   // the "com.weixin_pay" broadcast reached ConfirmOrder
		// Pay way 2 is saved, and the order stays unpaid.
		assertEquals("2,0", newestOrder());

		// The address added by the first open(true) stays on the server, so this screen still has
		// one.
		ConfirmOrder a = open(false);
		submit(a, R.id.pay_alipy);
		waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
		// Pay way 3, still unpaid, and the next line checks that the app-wide isPayed flag stays
		// false.
		assertEquals("3,0", newestOrder());
		assertFalse(MyApplication.getInstance().isPayed);
	}
}
