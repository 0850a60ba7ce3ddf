/*
 * Animates the top row of 64x64 cells cut from the loaded "redstone" texture, with a
 * tenth-of-a-second frame delay.
 */
package entites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.Sprite;

public class RedStones extends Sprite{
	public RedStones() {
		TextureRegion[] sprites = TextureRegion.split(PandaRescue.res.getTexture("redstone"), 64, 64)[0];
		setAnimation(sprites, 1/10f);
	}
}
