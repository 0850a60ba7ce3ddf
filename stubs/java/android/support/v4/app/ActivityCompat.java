/*
 * Stand-in for Google's support library (com.android.support:support-v4), which no registry here
 * serves with this member: only what AndroidLauncher calls, handed on to the framework.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Unlike support-v4, there is no pre-Marshmallow fallback.
		activity.requestPermissions(permissions, requestCode);
	}

}
