/*
 * Animates the top row of 64x64 cells cut from the loaded "border1" texture, at a tenth of a
 * second.
 */
package handlers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

public class Border1 extends Sprite{
	public Border1() {
		TextureRegion[] sprites = TextureRegion.split(PandaRescue.res.getTexture("border1"), 64, 64)[0];
		setAnimation(sprites, 1/10f);
	}
}
