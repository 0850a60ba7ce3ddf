/*
 * Stand-in for Google's support library (com.android.support:support-v4), which no registry here
 * serves with this member: only what AndroidLauncher calls, handed on to the framework.
 */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}

}
