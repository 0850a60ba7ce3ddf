package handlers;

public class MyInput {

	/** while true MyInputProcesser records the touch coordinates **/
	public static boolean touch;

	// touch coordinates in the 480x800 screen, y down
	public static int Down_x;
	public static int Down_y;
	public static int Up_x;
	public static int Up_y;
	public static int Drag_x;
	public static int Drag_y;

	public static final int NUM_KEYS = 1;
	private static boolean[] keys = new boolean[NUM_KEYS];
	private static boolean[] pkeys = new boolean[NUM_KEYS];

	// called at the end of each frame, so that a press holds for one frame only
	public static void update() {
		for (int i = 0; i < NUM_KEYS; i++) {
			pkeys[i] = keys[i];
		}
	}

	/**
	 * The index must be below NUM_KEYS, which is 1, so only key 0 exists.
	 */
	public static void setKey(int i, boolean b) {
		keys[i] = b;
	}

	public static boolean isPressed(int i) {
		// True only in the frame the key went down, while pkeys still holds the previous frame's
		// value.
		return keys[i] && !pkeys[i];
	}

}
