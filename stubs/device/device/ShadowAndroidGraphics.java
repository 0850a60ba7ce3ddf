/*
 * Part of the phone stand-in: there is no EGL here to ask for an OpenGL ES 2.0 config,
 * so the backend's check answers that the stand-in GL (see Device) is one.
 */
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}

}
