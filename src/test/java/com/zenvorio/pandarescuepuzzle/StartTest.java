/*
 * Checks the launch. The window is full screen, has no title and keeps the screen on. The libGDX
 * view sits inside the content view's first child, and fine location is the permission requested.
 * The Splash screen holds for at least 200 frames, and the Menu then appears within 200 more.
 */
package com.zenvorio.pandarescuepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsFullScreenOnTheSplashThenTheMenu() {
		Device device = new Device();
		Window window = device.activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		int flags = window.getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = device.activity.findViewById(android.R.id.content);
		// The game's view is wrapped one level deep in the content view.
		assertSame(device.view(), ((ViewGroup) content.getChildAt(0)).getChildAt(0));
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadowOf(device.activity).getLastRequestedPermission().requestedPermissions[0]);

		assertEquals("Splash", device.screen());
		device.frames(200);
		assertEquals("Splash", device.screen());
		device.until("Menu", 200);
		assertEquals("Menu", device.screen());
	}

}
