/*
 * Advances an index through texture regions by elapsed time. setFrames must run first, since it
 * supplies the array and resets every counter.
 */
package handlers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Animation {

	private TextureRegion[] frames;
	private float time;
	private float delay;
	private int currentFrame;
	/**
	 * Once set, this stays true through every later cycle, and only setFrames clears it.
	 */
	private boolean completed;

	public void setFrames(TextureRegion[] frames, float delay) {
		this.frames = frames;
		this.delay = delay;
		time = 0;
		currentFrame = 0;
		completed = false;
	}

	// one frame each delay seconds, wrapping round
	public void update(float dt) {
		time += dt;
		// This is a loop rather than an if, so a long dt skips frames: with delay 0.1 and dt 0.25
		// it advances two frames and keeps 0.05.
		while (time >= delay) {
			time -= delay;
			currentFrame++;
			if (currentFrame == frames.length) {
				currentFrame = 0;
				completed = true;
			}
		}
	}

	public TextureRegion getFrames() { return frames[currentFrame]; }
	public TextureRegion getFrames(int i) { return frames[i]; }
	public int currentFrame() { return currentFrame; }

	/** true once every frame has been shown **/
	public boolean AllFramesCompleted() { return completed; }

}
