/*
 * Draws a button image centred on a point and marks it clicked on any update where MyInput reports
 * key 0 pressed and the last touch-down point lies inside its bounds. Bounds come from the region
 * size or an explicit size. Buttons built with a position also cut an 11-glyph font from a sheet,
 * and drawString writes digits and '/' centred on the button.
 */
package handlers;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

public class GameButton{
	
	private TextureRegion reg;
	private float x;
	private float y;
	private OrthographicCamera cam;
	
	private float width;
	private float height;
	private boolean clicked;	
	private String text;
	private Vector3 vec;
	private TextureRegion[] font;	
	private ScaleAnimation scaleAnimation;
	
	public GameButton(
		TextureRegion reg,
		OrthographicCamera cam
	) {
		this.reg = reg;
		this.cam = cam;
		width = reg.getRegionWidth();
		height = reg.getRegionHeight();
		vec = new Vector3();
	}
	
	public GameButton(
			TextureRegion reg,
			OrthographicCamera cam,ScaleAnimation scaleAnimation) {
			this.reg = reg;
			this.cam = cam;
			this.scaleAnimation=scaleAnimation;
			width = reg.getRegionWidth();
			height = reg.getRegionHeight();
			vec = new Vector3();
		}
	
	/**
	 * Only this constructor builds the font: glyphs 0-5 come from row y=16 and glyphs 6-10 from
	 * row y=25, each 9x9 and spaced 9 pixels apart; drawString uses glyph 10 for '/'.
	 */
	public GameButton(
		TextureRegion reg,
		float x,float y,
		OrthographicCamera cam
	) {
		this.reg = reg;
		this.x = x;
		this.y = y;
		this.cam = cam;
		width = reg.getRegionWidth();
		height = reg.getRegionHeight();
		vec = new Vector3();		
		Texture tex = PandaRescue.res.getTexture("playbutton");
		font=new TextureRegion[11];
		for(int i=0;i<6;i++)
			font[i]=new TextureRegion(tex,32+i*9,16,9,9);
		for(int i=0;i<5;i++)
			font[i+6]=new TextureRegion(tex,32+i*9,25,9,9);
	}
	
	/**
	 * Square hit area of side size centred on (x, y), with no region assigned.
	 */
	public GameButton(
			float x,float y,
			float size,
			OrthographicCamera cam
		) {
			this.x = x;
			this.y = y;
			this.cam = cam;
			width = size;
			height = size;
			vec = new Vector3();
		}
	
	public boolean isClicked() { return clicked; }
	public void setText(String s) { text = s; }
	
	/**
	 * Clicked is recomputed on every call, so it is true only while isPressed(0) holds. Bounds use
	 * half extents: a 100-wide button at x=240 accepts touch x strictly between 190 and 290.
	 */
	public void update(float dt) {
		// touch position in the 480x800 virtual screen, y flipped
		vec.set(
			MyInput.Down_x,800-MyInput.Down_y, 0);
		if(MyInput.isPressed(0) &&
			vec.x > x - width / 2 &&
			vec.x < x + width / 2 &&
			vec.y > y - height / 2 &&
			vec.y < y + height / 2) { clicked = true; }
		else { clicked = false; }
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(
			reg,
			x - width / 2,
			y - height / 2
		);
		if(text != null) {
			drawString(sb, text, x, y);
		}
	}
	 
	/**
	 * Moves the button to (x, y) and draws only its text there; the region itself is not drawn.
	 */
	public void render(SpriteBatch sb,float x,float y) {		
			this.x=x;
			this.y=y;
			if(text!=null)
			drawString(sb, text, x, y);
	}
	
	/**
	 * Needs the ScaleAnimation constructor: the animation is advanced once per call, and its scale
	 * and the angle in degrees are applied about the region's centre.
	 */
	public void render(SpriteBatch sb,float x,float y,int angle) {
		this.x = x;
		this.y = y;
		scaleAnimation.update();
			sb.draw(
					reg,					
					x - width / 2, y - height / 2,
					width/2,height/2,
					width,
					height,
					scaleAnimation.getScaleX(), scaleAnimation.getScaleY(), angle);
		if(text != null) {
			drawString(sb, text, x, y);
		}
	}
		public float Width(){return width;}
		public float Height(){return height;}
		
	
	private void drawString(SpriteBatch sb, String s, float x, float y) {
		int len = s.length();
		// Half the string width is subtracted to centre it; the product is halved in integer
		// arithmetic, so three 9-px glyphs give an offset of 13, not 13.5.
		float xo = font[0].getRegionWidth() * len / 2;
		float yo = font[0].getRegionHeight() / 2;
		for(int i = 0; i < len; i++) {
			char c = s.charAt(i);
			// Characters other than digits and '/' are skipped but still use up their 9-px slot,
			// because the x position is computed from i.
			if(c == '/') c = 10;
			else if(c >= '0' && c <= '9') c -= '0';
			else continue;
			sb.draw(font[c], i * 9 + x - xo, y - yo);
		}
	}
	

}
