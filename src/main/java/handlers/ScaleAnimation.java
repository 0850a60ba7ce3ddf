/*
 * Drives two independent scale factors that swing between a per-axis minimum and 1. Each update
 * call is one step, so the speed of the swing depends on how often update is called, not on
 * elapsed time. The update flag is only stored and read back by its accessors. The boolean
 * overload acts on its own argument instead.
 */
package handlers;

public class ScaleAnimation {

	private float scaleX, scaleY;
	private float speedX, speedY;
	private float minX, minY;
	private boolean shrinkX, shrinkY;
	private boolean update;

	// a pulsing scale: from 1 down to its minimum by its speed, back up to 1, and again
	public ScaleAnimation(float speedX, float speedY, float minX, float minY) {
		this.speedX = speedX;
		this.speedY = speedY;
		this.minX = minX;
		this.minY = minY;
		Initilize();
	}

	/**
	 * Resets only the scales and directions. Speeds, minimums and the update flag are kept.
	 */
	public void Initilize() {
		scaleX = 1;
		scaleY = 1;
		shrinkX = true;
		shrinkY = true;
	}

	public void update() {
		scaleX = step(scaleX, speedX, minX, shrinkX);
		scaleY = step(scaleY, speedY, minY, shrinkY);
		// step clamps to min and to 1, so a scale lands exactly on a bound and this test flips its
		// direction there. For example, speed 0.1 and min 0.8 give 1, 0.9, 0.8 (now growing), 0.9,
		// 1 (shrinking again).
		if (scaleX <= minX || scaleX >= 1)
			shrinkX = scaleX >= 1;
		if (scaleY <= minY || scaleY >= 1)
			shrinkY = scaleY >= 1;
	}

	/**
	 * Runs one step only when the argument is true. It never reads the update field.
	 */
	public void update(boolean update) {
		if (update)
			update();
	}

	private float step(float scale, float speed, float min, boolean shrink) {
		return shrink ? Math.max(min, scale - speed) : Math.min(1, scale + speed);
	}

	public float getScaleX() { return scaleX; }
	public float getScaleY() { return scaleY; }
	public void setScaleX(float scaleX) { this.scaleX = scaleX; }
	public void setScaleY(float scaleY) { this.scaleY = scaleY; }

	/** a board block is selected while true **/
	public boolean isUpdate() { return update; }
	public void setUpdate(boolean update) { this.update = update; }

}
