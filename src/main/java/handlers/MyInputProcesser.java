/*
 * Turns raw touch and key events into MyInput's static state. When MyInput.touch is set,
 * touch-down and drag store the scaled point; touch-down also clears key 0, and touch-up stores
 * the point and sets it. The same events go to LevelPage when it accepts touches and is not
 * moving. Back and Delete raise GameState.backPress.
 */
package handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import states.GameState;
import states.LevelPage;

public class MyInputProcesser extends InputAdapter {

	public boolean touchDown(int ScreenX,int ScreenY,int pointer,int button){

		// Multiplies before dividing because the math is integer: with a virtual width of 480 on a
		// 1080-pixel-wide screen, x=540 becomes 240.
		int x=ScreenX*PandaRescue.V_WIDTH/Gdx.graphics.getWidth();
		int y=ScreenY*PandaRescue.V_HEIGHT/Gdx.graphics.getHeight();				
		if(MyInput.touch){
		MyInput.Down_x=x;
		MyInput.Down_y=y;
		MyInput.setKey(0, false);
		}
		if(LevelPage.LevelPageTouch)
		if(!LevelPage.LevelMove){
				LevelPage.touchDown();
		}
		return false;
		
	}
	public boolean touchUp(int ScreenX,int ScreenY,int pointer,int button){

		int x=ScreenX*PandaRescue.V_WIDTH/Gdx.graphics.getWidth();
		int y=ScreenY*PandaRescue.V_HEIGHT/Gdx.graphics.getHeight();				
		if(MyInput.touch){
		MyInput.Up_x=x;
		MyInput.Up_y=y;
		MyInput.setKey(0, true);		
		}
		if(LevelPage.LevelPageTouch)
		if(!LevelPage.LevelMove){
				LevelPage.touchUp();
		}
		return false;
	}
	public boolean keyUp(int Keycode){
		if(Keycode==Keys.BACK || Keycode==Keys.DEL)
			GameState.backPress=true;
		
		return false;		
	}
	public boolean touchDragged(int ScreenX,int ScreenY,int pointer){
		
		int x=ScreenX*PandaRescue.V_WIDTH/Gdx.graphics.getWidth();
		int y=ScreenY*PandaRescue.V_HEIGHT/Gdx.graphics.getHeight();
		if(MyInput.touch){
			MyInput.Drag_x=x;
			MyInput.Drag_y=y;		
		}
		
		if(LevelPage.LevelPageTouch)
		if(!LevelPage.LevelMove){
				LevelPage.touchDragged();
		}
		// Passes the scaled point to InputAdapter, whose default returns false.
		return super.touchDragged(x, y, pointer);
	}


}
