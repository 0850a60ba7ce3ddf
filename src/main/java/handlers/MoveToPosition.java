/*
 * Steps a point from a start toward a target over a fixed number of calls. Move2Position records
 * the endpoints and speed, and callers set X and Y themselves. Each update then moves both axes by
 * speed/10000 of the offset until 10000/speed steps have run.
 */
package handlers;

import matrix.MatrixSize;

public class MoveToPosition {


	private float finalX,finalY;
	private int cos=10000,Result;
	private boolean Reached,Reached1,Target,Target1;
	private int countX,countY;
	private float initialX,initialY;
	private int speed;
	public float X,Y;
	
	private MatrixSize matrixSize;
	public MoveToPosition(MatrixSize matrixSize){
		this.matrixSize=matrixSize;	
		Result=cos/10;
	}
	public MoveToPosition(){
		Result=cos/10;
	}
	
	public void Move2Position(float initialX,float initialY,float finalX,float finalY,int speed){
		this.initialX=initialX;
		this.initialY=initialY;
		this.finalX=finalX;
		this.finalY=finalY;
		this.speed=speed;
		Reached=true;
		Reached1=true;
		Target=false;
		Target1=false;
		countX=0;
		countY=0;
		Result=cos/this.speed;
	}
	
	public void update(){		
		Xmove();
		Ymove();
	}
	public void update(int speed){
		this.speed=speed;
		Result=cos/this.speed;
		Xmove();
		Ymove();		
	}

	private void Xmove() {
		if (Reached) {
			// With speed 100, each step covers 1% of the offset and Result is 100, so the full
			// distance is reached in exactly 100 steps. For speed 300, Result rounds down to 33,
			// so the point covers 99%.
			X-=((initialX-finalX)/cos)*speed;
			countX++;
			Target=false;
		} 
		if (countX >= Result) {
			Reached = false;
			countX = 0;
			Target = true;
		}
	}
	
	private void Ymove() {
		if (Reached1) {
			Y-=((initialY-finalY)/cos)*speed;
			countY++;
			Target1=false;

		}
		if (countY >= Result) {
			Reached1 = false;
			countY = 0;
			Target1=true;

		}
	}
	
	/**
	 * Consumes the arrival: returns true only once after both axes finish, then clears both flags.
	 */
	public boolean isReached(){
		boolean result=false;
		if(Target&&Target1){
			result=true;
			Target=false;
			Target1=false;
		}
		return result;
	}
	
	public boolean isMoving(){
		return(Reached&&Reached1);
	}
	
	
	
}
