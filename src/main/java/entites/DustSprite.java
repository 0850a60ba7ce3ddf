/*
 * Builds a dust animation by slicing one shared texture into nine 128x128 frames placed side by
 * side and playing them at twenty frames per second.
 */
package entites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.Sprite;

public class DustSprite extends Sprite{
	public DustSprite() {
		Initialize();
	}
	
	private void Initialize(){
		Texture tex=PandaRescue.res.getTexture("dustSprite");
		
		TextureRegion[]sprites=new TextureRegion[9];
		for(int i=0;i<sprites.length;i++){
			sprites[i]=new TextureRegion(tex,i*128,0,128,128);
		}
		getAnimation().setFrames(sprites, 1/20f);
		width=sprites[0].getRegionWidth();
		height=sprites[0].getRegionHeight();
	}
	
	/**
	 * Looks the texture up again and slices it anew, replacing the frame set the animation held.
	 */
	public void ReInitializeFrames(){
		Initialize();
	}
}
