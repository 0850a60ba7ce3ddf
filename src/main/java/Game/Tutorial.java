/*
 * Draws a hand image that sways left and right by about 10 pixels around the point given to
 * setPosition.
 */
package Game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

public class Tutorial {

	private float x;
	private float y;
	private TextureRegion textureRegion;
	private boolean decr;
	private  float move_x=0;
	private boolean incr=true;
	
	public Tutorial() {
		textureRegion =new TextureRegion(PandaRescue.res.getTexture("hand"),0,0,62,113);
	}


	public void setPosition(float x,float y) {
		this.x=x;
		this.y=y;
	}

	public void render(SpriteBatch sb) {
		sb.draw(textureRegion, x+move_x, y);
	}

	/**
	 * dt is ignored, and each call moves the hand 0.3 pixels, so the sway speed follows the frame
	 * rate.
	 */
	public void Update(float dt) {
		moveImage();
	}
	
	
 private void moveImage(){
		if(incr){
			move_x +=0.3f;
		}else if(decr){
			move_x-=0.3f;
		}
			// Starting from 0, move_x passes 10 after about 34 calls, then falls until it is below
			// -10, about 68 calls later.
			if(incr && move_x>10){
				incr=false;
				decr=true;
			}else if(decr && (move_x<-10)){
				decr=false;
				incr=true;
		}
	}

}
