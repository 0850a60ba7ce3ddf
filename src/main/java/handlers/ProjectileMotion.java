/*
 * Flings one image along a gravity arc from a start point, spinning it by rotationSpeed each step.
 * The launch direction is picked at random once, in the constructor. Each Draw call advances one
 * step and draws the image at block size. After 200 steps the shared MatrixTouch projectile list
 * is cleared.
 */
package handlers;

import Game.MatrixTouch;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import matrix.MatrixSize;

public class ProjectileMotion {
	
	private float rotation;
	private int power=-20;
	private float currX,currY,velocity_x,velocity_y,time,theta1,Scale_x,Scale_y,angle;
	private int index,counter=0,vel;
	private float x,y,rotationSpeed;
	private TextureRegion tex;
	private Vector2 position;
	private MatrixSize matrixSize;
	
	public ProjectileMotion(
			MatrixSize matrixSize,
			TextureRegion tex,float x, float y,int vel,float rotationSpeed){
		this.matrixSize=matrixSize;
		this.tex=tex;
		this.vel=vel;
		this.x=x;
		this.y=y;
		valuesformation((int)x,(int)y);
		this.rotationSpeed=rotationSpeed;
		position=new Vector2(x,y);
	}

	private void Update(){
		rotation +=rotationSpeed;
		projectile_loop();
	}
	
	// launch at a random angle between 1 and 181 degrees
	private void valuesformation(int x,int y){
		currX = x;
		currY = y;
		angle=(float) (Math.random()*180+1);
		theta1 = (float) (Math.PI * angle / 180);
		Scale_x = (float) Math.cos(theta1);
		Scale_y = (float) Math.sin(theta1);
		// power is negative, so at 90 degrees velocity_y is -20. y then rises by 20, 18.5, 17 and
		// so on, peaks after about 14 steps and falls as velocity_y turns positive.
		velocity_x = Scale_x * power;
		velocity_y = Scale_y * power;
	}
	private void projectile_loop() {
		counter++;
		// Positions are truncated to whole pixels each step, so the fractional part of each move
		// is lost.
		position.x=(int)(currX+velocity_x);
		position.y=(int)(currY-velocity_y);
		currX=position.x;
		currY=position.y;
		velocity_y += 1.5;
		
		if(counter>=200){
			counter=0;
			MatrixTouch.projectilemotion.clear();
		}		
			
	}
	
	/**
	 * Drawing also advances the motion, so the projectile moves exactly one step per call.
	 */
	public void Draw(SpriteBatch c){
		Update();
		c.draw(
				tex,
				position.x,
				position.y,
				matrixSize.GetBlockSize()/2, matrixSize.GetBlockSize()/2,
				matrixSize.GetBlockSize(), matrixSize.GetBlockSize(),
				1, 1, rotation);
	}
}
