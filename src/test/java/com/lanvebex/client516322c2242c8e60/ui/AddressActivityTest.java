/*
 * Walks one user's address book end to end: list, add, edit, set the default and delete, checking
 * both the screen and the server's stored list after each step. A seeded default address gives the
 * first row. New addresses are added through AddAddrActivity and edited through EditAddrActivity,
 * each built from the intent that the list screen started. The list shows the server's changes
 * again after the controller is paused and resumed.
 */
package com.lanvebex.client516322c2242c8e60.ui;

import static com.lanvebex.client516322c2242c8e60.ui.CartActivityTest.row;
import static com.lanvebex.client516322c2242c8e60.ui.CartActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddressActivityTest extends ServerTest {

	/**
	 * Account id from logIn, sent with every direct server query in this test.
	 */
	private int user;

	/**
	 * The server's array order matches the list rows, so index 1 is the address added through the
	 * form.
	 */
	private JsonArray addresses() throws Exception {
		return post("addressl.htm", "accuntId", "" + user).getAsJsonArray("data");
	}

	/**
	 * AddAddrActivity and EditAddrActivity share these view ids, so one helper fills either form
	 * and presses save.
	 */
	private static void fill(BaseActivity form, String name, String phone, String address) {
		((EditText) form.findViewById(R.id.add_addr_name)).setText(name);
		((EditText) form.findViewById(R.id.add_addr_phone)).setText(phone);
		((EditText) form.findViewById(R.id.add_addr_addr)).setText(address);
		form.findViewById(R.id.add_addr_new).performClick();
	}

	@Test
	public void listAddEditSetDefaultAndDelete() throws Exception {
		user = logIn("13800000030");
		post("createAddress.htm", "id", "", "accuntId", "" + user, "name", "李四", "phone", "13700000000",
				"address", "上海路2号", "isDefault", "1");
		ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class).setup();
		AddressActivity screen = controller.get();
		ListView list = screen.findViewById(R.id.addr_xListView);
		// The adapter count includes header views, so they are subtracted to count address rows.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
		assertEquals("李四，13700000000，上海路2号", text(row(list, 0), R.id.addr_item_addr));

		screen.findViewById(R.id.addr_add).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		AddAddrActivity add = Robolectric.buildActivity(AddAddrActivity.class, intent).setup().get();
		fill(add, "张三", "13900000000", "");
		// An empty address field stops the save with the add_addr_null toast, and the form stays
		// open.
		assertEquals(add.getString(R.string.add_addr_null), ShadowToast.getTextOfLatestToast());
		fill(add, "张三", "13900000000", "北京路1号");
		waitFor(add::isFinishing);
		// The test relies on pause and resume to make the list load the server's data again.
		controller.pause().resume();
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);

		// The click position is offset by the header count so that it hits data row 1.
		list.performItemClick(row(list, 1), 1 + list.getHeaderViewsCount(), 1);
		EditAddrActivity edit = Robolectric.buildActivity(EditAddrActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals("张三", ((EditText) edit.findViewById(R.id.add_addr_name)).getText().toString());
		fill(edit, "张三丰", "13900000000", "北京路1号");
		waitFor(edit::isFinishing);
		assertEquals("张三丰", addresses().get(1).getAsJsonObject().get("name").getAsString());
		controller.pause().resume();
		waitFor(() -> text(row(list, 1), R.id.addr_item_addr).startsWith("张三丰"));

		row(list, 1).findViewById(R.id.addr_item_select).performClick();
		waitFor(() -> ((CheckBox) row(list, 1).findViewById(R.id.addr_item_select)).isChecked());
		// Ticking row 1 makes it the default on the server, and the next line checks that row 0
		// loses its tick.
		assertEquals("1", addresses().get(1).getAsJsonObject().get("isDefault").getAsString());
		assertFalse(((CheckBox) row(list, 0).findViewById(R.id.addr_item_select)).isChecked());
		// Deleting row 0, the seeded address, leaves only the edited one.
		row(list, 0).findViewById(R.id.addr_item_delete).performClick();
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
		assertEquals(1, addresses().size());
		assertTrue(text(row(list, 0), R.id.addr_item_addr).startsWith("张三丰"));
	}
}
