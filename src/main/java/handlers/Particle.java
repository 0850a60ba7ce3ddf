package handlers;

/** a point that the tween engine moves through ParticleAccessor **/
public class Particle {

	/**
	 * Both coordinates start at 0 until set.
	 */
	private float x;
	private float y;

	public float getX() { return x; }
	public void setX(float x) { this.x = x; }
	public float getY() { return y; }
	public void setY(float y) { this.y = y; }

}
