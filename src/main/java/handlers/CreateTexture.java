/*
 * Looks up each named texture in the shared resource store and keeps a region cut from its
 * top-left corner, so the block, border, stone and panda images are ready as fields once the
 * object exists. Most regions are 64x64; the power button is 120x120. A region is a window into
 * the texture, not a resize, so a larger texture is cropped to that corner rather than shrunk.
 * Every field is filled during construction, so the store must be loaded before this object is
 * built.
 */
package handlers;

import Game.CameraZoom;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

public class CreateTexture extends CameraZoom{
	//Block
	public TextureRegion fire;
	public TextureRegion gold;
	public TextureRegion circle;
	public TextureRegion current;
	public TextureRegion knief;
	public TextureRegion leaf;
	public TextureRegion moon;
	public TextureRegion rocket;
	public TextureRegion water;
	public TextureRegion power;
	public TextureRegion steel;
	
	public TextureRegion mtrxBg;
	
	
	public TextureRegion blacktransparent;
	public TextureRegion leftpanda;
	public TextureRegion rightpanda;
	
	public TextureRegion pinkBorder;
	public TextureRegion yellowBorder;
	public TextureRegion greenBorder;
	
	public TextureRegion greenStone;
	public TextureRegion YellowStone;
	public TextureRegion RedStone;
	
	public TextureRegion onlyblock;
	public TextureRegion powerbutton;
	
	

	public CreateTexture(){
		AssignTexture();
	}
	
	private void AssignTexture() {
		fire=scaleTexture(PandaRescue.res.getTexture("fire"),64,64);
		gold=scaleTexture(PandaRescue.res.getTexture("gold"),64,64);;
		circle=scaleTexture(PandaRescue.res.getTexture("circle"),64,64);
		current=scaleTexture(PandaRescue.res.getTexture("current"),64,64);
		knief=scaleTexture(PandaRescue.res.getTexture("knief"),64,64);
		leaf=scaleTexture(PandaRescue.res.getTexture("leaf"),64,64);
		moon=scaleTexture(PandaRescue.res.getTexture("moon"),64,64);
		rocket=scaleTexture(PandaRescue.res.getTexture("rocket"),64,64);
		water=scaleTexture(PandaRescue.res.getTexture("water"),64,64);
		power=scaleTexture(PandaRescue.res.getTexture("power"),64,64);
		steel=scaleTexture(PandaRescue.res.getTexture("steel"),64,64);
		
		leftpanda=scaleTexture(PandaRescue.res.getTexture("leftpanda"),64,64);
		rightpanda=scaleTexture(PandaRescue.res.getTexture("rightpanda"),64,64);
		
		blacktransparent=scaleTexture(PandaRescue.res.getTexture("blacktransparent"),64,64);
		
		mtrxBg=scaleTexture(PandaRescue.res.getTexture("mtrxBg"),64,64);
			
		pinkBorder=scaleTexture(PandaRescue.res.getTexture("pinkBorder"),64,64);
		yellowBorder=scaleTexture(PandaRescue.res.getTexture("yellowBorder"),64,64);
		greenBorder=scaleTexture(PandaRescue.res.getTexture("greenBorder"),64,64);
		
		greenStone=scaleTexture(PandaRescue.res.getTexture("greenstone"),64,64);
		YellowStone=scaleTexture(PandaRescue.res.getTexture("yellowstone"),64,64);
		RedStone=scaleTexture(PandaRescue.res.getTexture("redstone"),64,64);
		
		onlyblock=scaleTexture(PandaRescue.res.getTexture("onlyblock"),64,64);
		
		powerbutton=scaleTexture(PandaRescue.res.getTexture("powerbutton"),120,120);
				
	}
	
	/**
	 * Despite the name this does not resize: it returns the width x height window starting at
	 * pixel (0,0), e.g. the 64x64 top-left quarter of a 128x128 image.
	 */
	private TextureRegion scaleTexture(Texture region,int width,int height){
		return new TextureRegion(region,0,0,width,height);
	}
	/**
	 * Same window cut as above, but starting at a chosen top-left corner instead of the origin.
	 */
	private TextureRegion scaleTexture(Texture region,int startPointx,int startPointY,int width,int height){
		return new TextureRegion(region,startPointx,startPointY,width,height);
	}

}
