/*
 * Holds a zoom factor that starts at 1.
 */
package Game;

public class CameraZoom {

 float zoomValue = 1f;




 public CameraZoom() {
  super();

 }


 public float getZoomValue() {
  return zoomValue;
 }



}
