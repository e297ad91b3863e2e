/*
 * Drives the app's first launch under Robolectric with a fixed phone identity, then checks the
 * device report that the push-registration service sends to the test server and the update offer
 * that follows it. Before each test, phone() grants the phone-state permission, sets a device id,
 * and resets the static up flag and StartInfo.code so the update check runs again. startApp()
 * launches MainActivity, runs the service it started, and waits until the server holds exactly one
 * device report. The update tests then click through the dialogs and inspect the install intent,
 * the toasts and whether each dialog is still showing.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.lanvebex.client516322c2242c8e60.ServerTest;
import com.lanvebex.client516322c2242c8e60.bean.StartInfo;
import com.lanvebex.client516322c2242c8e60.ui.MainActivity;
import com.lanvebex.client516322c2242c8e60.update.Updata_old;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

public class PushRegisterTest extends ServerTest {

	/**
	 * Robolectric application used for shadows, preferences and the package manager in setup and
	 * in every test.
	 */
	private Application app;
	/**
	 * Reflective handle on MainActivity's static up flag, kept so versionNotNewerShowsNoDialog can
	 * poll it after setup.
	 */
	private Field up;

	@Before
	public void phone() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Without READ_PHONE_STATE the device id can't be read, and the DriveID assertion expects
		// exactly the id set on the next line.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		// The update check runs once per process: each test is a fresh start of the app.
		up = MainActivity.class.getDeclaredField("up");
		up.setAccessible(true);
		// The null target is correct because up is static.
		up.setBoolean(null, true);
		// StartInfo.code is static, so it is reset here to keep one test's value from leaking into
		// the next.
		StartInfo.code = 0;
	}

	/** Starts the app as the launcher does, runs the service the push receiver started, and answers the device report. */
	private Map<String, String> startApp() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Takes the first service started during launch, which must be the push-registration
		// service.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(PushRegisterService.class.getName(), service.getComponent().getClassName());
		// Flags 0 and start id 1 make a single ordinary start command.
		Robolectric.buildService(PushRegisterService.class, service).create().startCommand(0, 1);
		// The test waits for exactly one report, so get(0) is the report from this launch.
		waitFor(() -> server.devices().size() == 1);
		return server.devices().get(0);
	}

	@Test
	public void pushBindStoresChannelAndReportsDevice() throws Exception {
		Map<String, String> device = startApp();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("demouser", device.get("appUserName"));
		assertEquals("1", device.get("MobileType"));
		assertEquals("860000000000001", device.get("DriveID"));
		// Appid, UserId and ChannelId are compared with what the app saved in its default
		// preferences, so the report must send the stored values.
		assertEquals(sp.getString("appid", null), device.get("Appid"));
		assertEquals(sp.getString("user_id", null), device.get("UserId"));
		assertEquals(sp.getString("channel_id", null), device.get("ChannelId"));
		// The reported Appid must not be this fixed literal.
		assertFalse("484465468746".equals(device.get("Appid")));
	}

	@Test
	public void newerVersionOffersUpdateThatDownloadsAndOpensInstaller() throws Exception {
		// Mounted external storage plus an existing download folder is the setup under which the
		// download succeeds.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
		startApp();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// peek leaves the intent queued so that the next line can still take it.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the installer intent points at must hold the same bytes as the stub file the
		// test server serves.
		assertArrayEquals(Files.readAllBytes(new File("stubs/shopserver/img.png").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void failedDownloadClosesItsProgressAndSaysWhy() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startApp(); // no download folder to write to
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "请拔掉数据线".equals(ShadowToast.getTextOfLatestToast()));
		// Both failure paths expect the progress dialog to be closed once the toast appears.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
		// Changing StartInfo.url and calling checkUpdata directly, with the first dialog's
		// context, starts a second offer without relaunching the app.
		StartInfo.url = "http://app.vendor.example/download/none.apk"; // the server has no such file
		new Updata_old(offer.getContext()).checkUpdata();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "未找到对应的Apk文件！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void versionNotNewerShowsNoDialog() throws Exception {
		// With the installed versionCode set to 2, the check ends with StartInfo.code equal to 2
		// and no offer dialog.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		startApp();
		// The test treats up turning false as the sign that the update check has finished.
		waitFor(() -> !up.getBoolean(null));
		assertEquals(2, StartInfo.code);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
