/*
 * Animates the top row of 70x70 cells cut from the loaded "pandadance" texture, with a
 * tenth-of-a-second frame delay.
 */
package entites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.Sprite;

public class PandaDance extends Sprite{
	public PandaDance() {
		TextureRegion[] sprites = TextureRegion.split(PandaRescue.res.getTexture("pandadance"), 70, 70)[0];
		setAnimation(sprites, 1/10f);
	}
}
