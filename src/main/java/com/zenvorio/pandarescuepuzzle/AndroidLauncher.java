/*
 * Android activity that runs the game view in a full-screen RelativeLayout, later adds the ad view
 * to the same layout, and stops the game music during phone calls. onCreate builds the view,
 * starts the location permission flow and registers the call listener. Whether location is granted
 * or refused, the flow ends in afterPermission, which creates the ad view and passes it the
 * geocoded location text. A timer polls a menu flag every 500 ms and forwards changes in top-ad
 * visibility.
 */
package com.zenvorio.pandarescuepuzzle;

import Ads.Defaultdata;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.zenvorio.adservice.VAdService;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import states.Menu;
import states.Settings;

public class AndroidLauncher extends AndroidApplication {
	/**
	 * afterPermission replaces this instance, and the timer task always calls whichever instance
	 * is current.
	 */
	VAdService vado=new VAdService();
	private String Geos;
	private boolean Music;
	private RelativeLayout layout;
	private PhoneStateListener mPhoneStateListener;
	private TelephonyManager mgr;
	private Timer timer;
	/**
	 * The timer task first runs after 500 ms and then every 500 ms.
	 */
	private long delay = 500;
	private long period = 500;
	/**
	 * Holds the last visibility value sent, so the ad service is only called when
	 * Menu.isAddvsible1 changes.
	 */
	private boolean topAdVisible;
	static Context ctx;
	static ImageView adView;
	private boolean islocation;
	/**
	 * Tags the location request so onRequestPermissionsResult can tell its answer apart from
	 * others.
	 */
	private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
	Geocoder geo;
	 String locale;
	private boolean isgranted=false;
	 Location location;
	  List<Address> addresses;
	Display display;
	LocationManager locationManager;
	LocationListener locationListener;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		ctx = this;
		if(Defaultdata.cid==10003)
		{
			Defaultdata.defaultUrl="https://play.google.com/store/apps/developer?id=Sample+Studio.";
			Defaultdata.RateUrl="https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
		}
		layout = new RelativeLayout(this);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		View gameView = initializeForView(new PandaRescue(), cfg);
		// The game view goes into the RelativeLayout so the ad view can later be layered into the
		// same layout.
		layout.addView(gameView);
		setContentView(layout);
		// Ads are only set up once the permission outcome is known, either here or in
		// onRequestPermissionsResult.
		checkpermission();
		mPhoneStateListener = new PhoneStateListener() {
			protected boolean mWasPlayingWhenCalled = false;
			public void onCallStateChanged(int state, String incomingNumber) {
				// Ringing stops the music and remembers that it was stopped; off-hook stops it
				// without setting that flag, so a call that never rang does not bring music back
				// when it ends.
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (Settings.gameSound)
						PandaRescue.res.getMusic("bbsong").setLooping(false);
					PandaRescue.res.getMusic("bbsong").stop();
					mWasPlayingWhenCalled = true;
				}

				else if (state == TelephonyManager.CALL_STATE_IDLE) {
					if (mWasPlayingWhenCalled) {
						// Music is restarted only if sound is on in Settings and the activity is
						// resumed, as tracked by the Music flag.
						if (Settings.gameSound && Music) {
							PandaRescue.res.getMusic("bbsong").setLooping(true);
							PandaRescue.res.getMusic("bbsong").play();
						}
						mWasPlayingWhenCalled = false;
					}
				} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					if (Settings.gameSound)
						PandaRescue.res.getMusic("bbsong").setLooping(false);
					PandaRescue.res.getMusic("bbsong").stop();
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		mgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		timer = new Timer();
		if (timer != null) {
			// Runs on the Timer's own thread, not the UI thread, and only pushes a value when the
			// menu flag differs from topAdVisible.
			timer.scheduleAtFixedRate(new TimerTask() {
				public void run() {
					if (Menu.isAddvsible1 != topAdVisible) {
						topAdVisible = Menu.isAddvsible1;
						vado.isTopAdVisible(topAdVisible);
						System.out.println(topAdVisible);
					}
				}

			}, delay, period);
		}
	}
	
	@Override
	public void onStart() {

		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		// The call listener is active only while the activity is resumed, and Music tracks the
		// same window.
		mgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		Music = true;
     }

	@Override
	public void onPause() {
		super.onPause();
		mgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		Music = false;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		vado.StopAdService();
		mgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		timer.cancel();
		if (locationListener != null)
			locationManager.removeUpdates(locationListener);


	}

	private void afterlocationpermission() {
		if (islocation) {
			try {
				locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// Network-provider updates with 0 ms and 0 m limits are requested, and every
				// callback is empty, so only getLastKnownLocation below supplies the position.
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 0, 0,
						locationListener = new LocationListener() {
							@Override
							public void onStatusChanged(String provider,
									int status, Bundle extras) {
							}
							@Override
							public void onProviderEnabled(String provider) {
							}
							@Override
							public void onProviderDisabled(String provider) {
							}
							@Override
							public void onLocationChanged(Location location) {
							}
						});
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				geo = new Geocoder(this);
				try {
					// If getLastKnownLocation returned null, this call throws and the outer catch
					// sets Geos to "null".
					addresses = geo.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
				} catch (IOException e) {
					e.printStackTrace();
					
				}
				if (addresses != null && addresses.size() > 0) {
					Address address = addresses.get(0);
					locale = address.getCountryCode();

					String lat = location.getLatitude() + "";
					String lon = location.getLongitude() + "";
					String country = address.getCountryName();
					String state = address.getAdminArea();
					String city = address.getLocality();
					String zip = address.getPostalCode();
					// Geos has the form lat_lon_country_state_city_zip, e.g. 10.5_20.25_A_B_C_123,
					// and any missing address part appears as the text null.
					Geos = lat + "_" + lon + "_" + country + "_" + state + "_"
							+ city + "_" + zip;

				} else {
					Geos = "null";
				}
			} catch (Exception e) {
				
				Geos = "null";
				
			}
		}
		// This runs whether or not geocoding succeeded, so the ad view is always created.
		afterPermission();
	}

	private void afterPermission() {
		
		vado = new VAdService();
		// Attaches the ad view to the layout that holds the game, passing the configured ids and
		// the location text.
		vado.addView(ctx, layout, true, false, true, Defaultdata.cid,Integer.parseInt(Defaultdata.pid_game), true, Geos);
		vado.isTopAdVisible(topAdVisible);
		vado.isBottomAdVisible(false);
		isgranted=true;
		System.out.println("in after permissisnfknskfhsifdhs");
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
	    switch (requestCode) {
	        case REQUEST_CODE_ASK_PERMISSIONS:
	           
	        	// The two checks are exact opposites, so a result goes down only one of the paths:
	        	// location lookup, or ads with Geos set to "null".
	        	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        		islocation = true;
					afterlocationpermission();
					// permission was granted.
				}
	        	if (grantResults.length == 0 || grantResults[0] !=PackageManager.PERMISSION_GRANTED) {
	        		Geos = "null";
					afterPermission();
				}
	            break;
	        default:
	            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}

	private synchronized void checkpermission() {
		int haslocationpermission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION);
		// If the permission is already granted, setup goes on at once; otherwise the system
		// prompt's answer arrives in onRequestPermissionsResult.
		if (haslocationpermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.ACCESS_FINE_LOCATION },
					REQUEST_CODE_ASK_PERMISSIONS);

		} else {
			islocation = true;
			afterlocationpermission();
		}
	}

}
