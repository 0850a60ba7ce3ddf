/*
 * Slices a caller-supplied strip texture into seven 121x150 frames at x offsets 0, 121, 242 and so
 * on, and plays them at ten frames per second.
 */
package entites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import handlers.Sprite;

public class LevelCompleteAnimation extends Sprite{
	
	public LevelCompleteAnimation(Texture tex){
		
		TextureRegion[]sprites=new TextureRegion[7];
		for(int i=0;i<sprites.length;i++){
			sprites[i]=new TextureRegion(tex,i*121,0,121,150);
		}
		getAnimation().setFrames(sprites, 1/10f);
		width=sprites[0].getRegionWidth();
		height=sprites[0].getRegionHeight();
		
		
	}
	

}
