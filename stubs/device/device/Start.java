/*
 * Part of the phone stand-in: starts the game from AndroidLauncher on the device stand-in and plays
 * what it is given, printing each screen the game reaches. Each argument is a number of frames to
 * run, a tap "x,y" (480x800 screen, y down), "back", or "allow"/"deny" for the location question.
 */
package device;

import android.Manifest;
import android.content.pm.PackageManager;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		// the test runs in Robolectric's own class loader: the plays reach it as a property
		System.setProperty("device.plays", String.join(" ", args).trim());
		Result result = new JUnitCore().run(Request.method(Start.class, "play"));
		result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() {
		Device device = new Device();
		int frame = 0;
		String screen = device.screen();
		System.out.println("frame 0: " + screen);
		for (String play : System.getProperty("device.plays").split("\\s+")) {
			if (play.matches("\\d+")) {
				for (int i = 0; i < Integer.parseInt(play); i++, frame++) {
					device.frame();
					if (!device.screen().equals(screen))
						System.out.println("frame " + frame + ": " + (screen = device.screen()));
				}
			} else if (play.equals("back")) {
				device.back();
			} else if (play.equals("allow") || play.equals("deny")) {
				int answer = play.equals("allow") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
				device.activity.onRequestPermissionsResult(
						shadowOf(device.activity).getLastRequestedPermission().requestCode,
						new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, new int[] { answer });
			} else {
				String[] xy = play.split(",");
				device.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			System.out.println(play + " -> " + (screen = device.screen()));
		}
		System.out.println("screen reached: " + device.screen());
	}

}
