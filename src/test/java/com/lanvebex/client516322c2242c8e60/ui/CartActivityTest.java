/*
 * Covers the path from a product's detail screen to the cart and on to order confirmation, reading
 * the server's cart through post() to check that each screen action took effect. The helpers row
 * and text are also used by other tests in this package.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CartActivityTest extends ServerTest {

	/**
	 * The index is a data position: header views are skipped. A null convertView makes the adapter
	 * build a fresh view, so each call shows the adapter's current data.
	 */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * The server's cart lines for an account, in the order the screen lists them.
	 */
	private JsonArray cart(int user) throws Exception {
		return post("getshopcart.htm", "accuntId", "" + user).getAsJsonArray("data");
	}

	@Test
	public void addToCartAsksForLoginThenFillsServerCartAndBadge() throws Exception {
		ProDetailActivity detail = Robolectric.buildActivity(ProDetailActivity.class,
				new Intent().putExtra("id", 2)).setup().get();
		View buy = detail.findViewById(R.id.pro_detail_buy), cart = detail.findViewById(R.id.cart);
		assertTrue(buy.isShown());
		buy.performClick();
		// Before login, buy opens LoginActivity instead of adding to the cart.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		int user = logIn("13800000001");
		buy.performClick();
		// The test waits until both the server cart and the badge on the screen show one item.
		waitFor(() -> cart(user).size() == 1 && "1".equals(text(detail.getWindow().getDecorView(), R.id.cart_num)));
		assertTrue(detail.findViewById(R.id.cart_num).isShown());
		assertEquals(detail.getString(R.string.add_cart_success), ShadowToast.getTextOfLatestToast());
		assertTrue(cart.isShown());
		cart.performClick();
		assertEquals(CartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		ProDetailActivity linked = Robolectric.buildActivity(ProDetailActivity.class, // from a tile's link: no id extra
				new Intent().putExtra("linkurl", "getgoodi.htm?GoodID=5")).setup().get();
		waitFor(() -> text(linked.getWindow().getDecorView(), R.id.pro_detail_desc).length() > 0);
		linked.findViewById(R.id.pro_detail_buy).performClick();
		waitFor(() -> cart(user).size() == 2);
		// The second cart line is product 5, taken from GoodID=5 in the link because no id extra
		// was given.
		assertEquals(5, cart(user).get(1).getAsJsonObject().get("id").getAsInt());
	}

	@Test
	public void cartChangesQuantitiesDeletesLinesAndSubmitsOnlyWithItems() throws Exception {
		int user = logIn("13800000002");
		// Two puts of good 1 merge into one line with counts 2, and good 5 makes a second line, so
		// the screen shows two rows.
		post("putcart.htm", "accuntId", "" + user, "goodId", "1");
		post("putcart.htm", "accuntId", "" + user, "goodId", "1");
		post("putcart.htm", "accuntId", "" + user, "goodId", "5");
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		ListView list = cart.findViewById(R.id.cart_xListView);
		TextView total = cart.findViewById(R.id.cart_all_count_num);
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
		View first = row(list, 0);
		assertEquals("男士纯棉衬衫", text(first, R.id.cart_item_title));
		assertEquals("单价：￥89.0", text(first, R.id.cart_item_single_price));
		assertEquals("2", text(first, R.id.cart_item_num));
		assertEquals("小计：￥178.0", text(first, R.id.cart_item_all_price));
		// 2 × 89.0 = 178.0 for the shirts, plus 4.5 for good 5, gives 182.5.
		assertEquals("￥182.5", total.getText().toString());

		first.findViewById(R.id.cart_item_add).performClick();
		// A third shirt gives 3 × 89.0 + 4.5 = 271.5, and the next line checks that the server
		// stored counts 3.
		waitFor(() -> total.getText().toString().equals("￥271.5"));
		assertEquals(3, cart(user).get(0).getAsJsonObject().get("counts").getAsInt());
		// row() is called again because the row views have been rebuilt.
		row(list, 0).findViewById(R.id.cart_item_cut).performClick();
		waitFor(() -> total.getText().toString().equals("￥182.5"));
		assertEquals(2, cart(user).get(0).getAsJsonObject().get("counts").getAsInt());

		row(list, 1).findViewById(R.id.cart_item_delete).performClick();
		// Removing good 5 leaves only the shirts: 2 × 89.0 = 178.0.
		waitFor(() -> cart(user).size() == 1 && total.getText().toString().equals("￥178.0"));
		cart.findViewById(R.id.cart_submit).performClick();
		assertEquals(ConfirmOrder.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());

		// an order empties the cart on the server: the refreshed cart shows empty, with a zero total
		post("saveOrder.htm", "accuntId", "" + user, "payment", "1", "address", "北京路1号");
		cart.onRefresh();
		waitFor(() -> cart.findViewById(R.id.cart_no_data).getVisibility() == View.VISIBLE);
		assertEquals("￥0.0", total.getText().toString());
		cart.findViewById(R.id.cart_submit).performClick();
		// With the cart empty, submit starts no screen.
		assertNull(shadowOf(cart).getNextStartedActivity());
	}
}
