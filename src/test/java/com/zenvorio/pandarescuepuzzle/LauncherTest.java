/*
 * Checks what AndroidLauncher does around the game. A granted location is geocoded into the ad
 * service's geo string. A refused location leaves the top ad shown and the ads stopped when the
 * activity ends. A ringing call pauses the music. Robolectric shadows supply the permission, the
 * last known location, the geocoder's answer and the call state before a Device starts the
 * launcher.
 */
package com.zenvorio.pandarescuepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.Device;
import device.DeviceGeocoder;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Test
	public void grantedLocationIsGeocodedForTheAdService() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(48.5);
		location.setLongitude(2.25);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		Address address = new Address(Locale.FRANCE);
		address.setLatitude(48.5);
		address.setLongitude(2.25);
		address.setCountryName("France");
		address.setAdminArea("Ile-de-France");
		address.setLocality("Paris");
		address.setPostalCode("75001");
		DeviceGeocoder.know(address);

		Device device = new Device();
		AndroidLauncher launcher = device.activity;
		// geos joins latitude, longitude, country, admin area, locality and postal code with
		// underscores.
		assertEquals("48.5_2.25_France_Ile-de-France_Paris_75001", launcher.vado.geos);
		assertEquals(10003, launcher.vado.cid);
		assertEquals(903, launcher.vado.pid);
		ViewGroup content = launcher.findViewById(android.R.id.content);
		// The ad layout must be the content view's first child.
		assertSame(content.getChildAt(0), launcher.vado.layout);
	}

	@Test
	public void refusedLocationMenuAdAndStop() throws InterruptedException {
		Device device = new Device();
		AndroidLauncher launcher = device.activity;
		device.until("Menu", 400);
		Thread.sleep(1200); // the launcher's timer looks every 500 ms
		// The request code is taken from the launcher's own request, so the launcher treats this
		// as the answer to it.
		launcher.onRequestPermissionsResult(shadowOf(launcher).getLastRequestedPermission().requestCode,
				new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
				new int[] { PackageManager.PERMISSION_DENIED }); // answered once the Menu is up
		// A refused location leaves geos as the text "null", not a null reference.
		assertEquals("null", launcher.vado.geos);
		assertTrue(launcher.vado.topAdVisible);

		TelephonyManager phone = (TelephonyManager) launcher.getSystemService(Context.TELEPHONY_SERVICE);
		PhoneStateListener calls = shadowOf(phone).getListener();
		device.destroy();
		assertTrue(launcher.vado.stopped);
		assertSame(calls, shadowOf(phone).getListener()); // the game's call listener is taken off, not a null one
	}

	@Test
	public void aRingingCallStopsTheMusic() {
		Device device = new Device();
		device.until("Menu", 400);
		device.tap(200, 700); // sound on
		assertTrue(PandaRescue.res.getMusic("bbsong").isPlaying());
		TelephonyManager phone = (TelephonyManager) device.activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting the ringing state notifies the listener the game registered, which must pause
		// the music the sound button started.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		assertFalse(PandaRescue.res.getMusic("bbsong").isPlaying());
	}

}
