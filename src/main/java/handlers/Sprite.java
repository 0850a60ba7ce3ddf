/*
 * Wraps an Animation and draws its current frame, taking width and height from the first frame.
 * Subclasses supply the frames, callers advance them through update, and render only draws.
 */
package handlers;

import Game.RenderMatrix;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Sprite {
	
	private Animation animation;
	private TextureRegion[] reg;
	
	protected float width;
	protected float height;
	private float delay;
	private TextureRegion frame;
	
	public Sprite() {
		setAnimation(new Animation());
		
	}
	/**
	 * reg must be non-empty, since the size is read from reg[0].
	 */
	public void setAnimation(TextureRegion[] reg, float delay) {
		this.delay = delay;
		this.reg=reg;
		animation.setFrames(reg, delay);
		width = reg[0].getRegionWidth();
		height = reg[0].getRegionHeight();
	}
	

	public void render(SpriteBatch sb, float x, float y) {
		sb.draw(
			getAnimation().getFrames(),
			x ,y
			
		);
	}
	
	/**
	 * Draws rotated by angle degrees about the frame centre. When the current frame index equals
	 * Lastframe, it draws that frame and sets RenderMatrix.StpUpdate.
	 */
	public void render(SpriteBatch sb, float x, float y,float angle,int Lastframe) {
		frame=getAnimation().getFrames();
		if(getAnimation().currentFrame()==Lastframe){
			frame=getAnimation().getFrames(Lastframe);
			RenderMatrix.StpUpdate=true;
		}
		sb.draw(
			frame,
			x, y,
			frame.getRegionWidth()/2,frame.getRegionHeight()/2,
			frame.getRegionWidth(),frame.getRegionHeight(),1,1,
			angle
		);
		
	}

	public void update(float dt) {getAnimation().update(dt); }
	public Animation getAnimation() {	return animation;	}
	public void setAnimation(Animation animation) {	this.animation = animation;	}
	
}
