/*
 * The phone stand-in: a phone's GPU and its GL thread don't exist here, so this plays their part
 * and libGDX's own code runs on top. AndroidLauncher starts as Android starts it, the GL calls go
 * to a stand-in that draws nothing, frames run one at a time (16 ms apart on the device clock),
 * and fingers, the back key, a browser and the media player's file info are given as a phone would.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.zenvorio.pandarescuepuzzle.AndroidLauncher;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.Stack;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class Device {

	private final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher activity;
	private final GL10 gl10;
	private int names;
	private long downTime;

	/** starts AndroidLauncher and its surface; PandaRescue.create() runs here */
	public Device() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		addBrowser();
		gl10 = (GL10) standIn(GL10.class);
		Gdx.gl = Gdx.gl20 = (GL20) standIn(GL20.class);
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activity = controller.get();
		// The surface is always 480x800 here, unlike a phone, which reports its own screen size.
		graphics().onSurfaceChanged(gl10, 480, 800);
		idle();
	}

	private AndroidGraphics graphics() {
		return (AndroidGraphics) activity.getGraphics();
	}

	public View view() {
		return graphics().getView();
	}

	private void addBrowser() {
		ComponentName browser = new ComponentName("device.browser", "device.browser.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		filter.addDataScheme("https");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		shadowOf(pm).addActivityIfNotPresent(browser);
		shadowOf(pm).addIntentFilterForActivity(browser, filter);
	}

	// a GL that draws nothing: shaders compile and link, names are fresh, the rest is a default answer
	private Object standIn(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> result = method.getReturnType();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = (Integer) args[1];
				// Compile and link always report success and no uniforms or attributes, unlike a
				// real GL, which reports what the shader actually has.
				boolean count = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
				((IntBuffer) args[2]).put(0, count ? 0 : 1);
			} else if ((name.startsWith("glGen") || name.startsWith("glCreate")) && result == int.class) {
				return ++names;
			}
			if (result == String.class)
				return name.equals("glGetString") ? "OpenGL ES 2.0 stand-in" : "";
			if (result == int.class)
				return 0;
			if (result == boolean.class)
				return false;
			return null;
		});
	}

	/** one frame 16 ms after the last one: input is handed to the game, then it updates and draws */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics().onDrawFrame(gl10);
		idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** a finger down at (x, y) of the 480x800 screen (y down) for one frame, then up */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** a finger drawn from y0 to y1 at x, one step of the given pixels a frame */
	public void drag(float x, float y0, float y1, float step) {
		touch(MotionEvent.ACTION_DOWN, x, y0);
		frame();
		float y = y0;
		while (Math.abs(y1 - y) > step) {
			y += Math.signum(y1 - y0) * step;
			touch(MotionEvent.ACTION_MOVE, x, y);
			frame();
		}
		touch(MotionEvent.ACTION_MOVE, x, y1);
		touch(MotionEvent.ACTION_UP, x, y1);
		frame();
	}

	public void back() {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** the URL the last started activity was asked to view, or null */
	public String opened() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getDataString();
	}

	/** the name of the screen on top of the game's state stack */
	public String screen() {
		Stack<?> states = (Stack<?>) field(field(activity.getApplicationListener(), "gsm"), "gameStates");
		return states.peek().getClass().getSimpleName();
	}

	/** runs frames until the screen is the one named, at most max of them */
	public void until(String screen, int max) {
		for (int i = 0; i < max && !screen().equals(screen); i++)
			frame();
	}

	/** pause, stop and destroy the activity, with the GL thread's part played meanwhile */
	public void destroy() throws InterruptedException {
		Thread glThread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				graphics().onDrawFrame(gl10);
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		glThread.start();
		controller.pause().stop().destroy();
		glThread.interrupt();
		glThread.join();
	}

	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

}
