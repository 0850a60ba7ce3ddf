/*
 * Makes blocks fall into empty cells, which hold 100, in the shared Play.mtrx grid. MoveDown scans
 * the grid. For each new gap it records the cells above it as sources, with their screen
 * positions, and the cells they land on as targets, then starts tweens on the renderer's move
 * objects. Swap then writes those moves into the grid and refills the lowest row indices with
 * empties. Both paths end by rebuilding the renderer's empty list and restarting its animation.
 * All bookkeeping lives in parallel arrays that stay aligned by index and are cleared between
 * passes.
 */
package Algo;

import Game.RenderMatrix;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.utils.Array;

import matrix.MatrixSize;

import states.Play;

public class BlocksMove {

 private TweenManager tweenManager;
 private MatrixSize matrixSize;
 private RenderMatrix renderMatrix;
 /**
  * Every cell already claimed this pass (gap runs and sources), searched by CheckIfExits.
  */
 private Array<Integer> rowArray;
 private Array<Integer> colArray;
 /**
  * Source cells (tempRow1/tempCol1) paired by index with their landing cells (tempRow2/tempCol2);
  * Swap reads both.
  */
 private Array<Integer> tempRow1;
 private Array<Integer> tempRow2;
 private Array<Integer> tempCol1;
 private Array<Integer> tempCol2;
 private Array<Integer> indx;
 private Array<Integer> tempindx;
 private Array<Integer> FoundEmpty;
 private Array<Float> iniX;
 private Array<Float> iniY;
 private Array<Float> finX;
 private Array<Float> finY;
 private Array<Float> initialX;
 private Array<Float> initialY;
 private Array<Float> finalX;
 private Array<Float> finalY;
 private int TargetCount;

 public BlocksMove(MatrixSize matrixSize, RenderMatrix renderMatrix) {
  super();
  this.matrixSize = matrixSize;
  this.renderMatrix = renderMatrix;
  rowArray = new Array<Integer>();
  colArray = new Array<Integer>();
  tempRow1 = new Array<Integer>();
  tempRow2 = new Array<Integer>();
  tempCol1 = new Array<Integer>();
  tempCol2 = new Array<Integer>();
  indx = new Array<Integer>();
  tempindx = new Array<Integer>();
  FoundEmpty = new Array<Integer>();
  iniX = new Array<Float>();
  iniY = new Array<Float>();
  finX = new Array<Float>();
  finY = new Array<Float>();
  initialX = new Array<Float>();
  initialY = new Array<Float>();
  finalX = new Array<Float>();
  finalY = new Array<Float>();
  TargetCount = 0;
 }

 public void MoveDown() {
  ClearList();
  // c becomes the flat index i * cols + j; with 6 columns, cell (2, 3) is 15.
  int c = -1;
  TargetCount = 0;

  for (int i = 0; i < matrixSize.GetRows(); i++) {
   for (int j = 0; j < matrixSize.GetCols(); j++) {
    c++;
    // Skipping claimed cells means a gap several rows tall is handled once, from its first cell.
    if (BlankAt(i, j) && !CheckIfExits(i, j)) {
     TargetCount++;
     // iniX is cleared per gap so GetFinalPoints counts only this gap's sources, while
     // initialX/finalX accumulate across gaps to stay aligned with indx.
     clearInitialPoints();
     rowArray.add(i);
     colArray.add(j);
     MakeMoveObjects(i, j, c);
     FoundEmpty.add(TargetCount);
    }

   }
  }
  move();
  AllMoveDone();
 }

 private void AllMoveDone() {
  // No sources means nothing to animate, as with a gap in row 0, so the grid is refreshed at once.
  if (indx.size > 0) {
   renderMatrix.HasFindTarget();
  } else {
   AssignElements();
   ClearList();
  }
 }

 private void clearInitialPoints() {
  iniX.clear();
  iniY.clear();
  finX.clear();
  finY.clear();
  tempindx.clear();
 }

 public void Swap() {
  Array<Integer> getEmpty = new Array<Integer>();
  // The snapshot keeps each source value readable even after an earlier write in this loop has
  // overwritten that cell.
  int[][] before = new int[Play.mtrx.length][];
  for (int i = 0; i < before.length; i++)
   before[i] = Play.mtrx[i].clone();
  for (int i = 0; i < tempCol2.size; i++) {
   // Counted before this entry's write, so the first entry of a column sees the full blank count;
   // AssignEmpty always starts at row 0, so the largest count governs.
   getEmpty.add(CountEmpty(tempCol2.get(i)));
   Play.mtrx[tempRow2.get(i)][tempCol2.get(i)] = before[tempRow1.get(i)][tempCol1
     .get(i)];
   // Resets the tweened object's offset now that the grid holds the moved value.
   renderMatrix.GetmoveObj(tempRow1.get(i), tempCol1.get(i)).X = 0;
   renderMatrix.GetmoveObj(tempRow1.get(i), tempCol1.get(i)).Y = 0;
  }
  for (int i = 0; i < getEmpty.size; i++)
   AssignEmpty(getEmpty.get(i), tempCol2.get(i));
  AssignElements();
  ClearList();
 }

 private int CountEmpty(int col) {
  int c = 0;
  for (int i = 0; i < matrixSize.GetRows(); i++) {
   if (Play.mtrx[i][col] == 100) {
    c++;
   }
  }
  return c;
 }

 private void AssignEmpty(int c, int col) {
  for (int i = 0; i < c; i++) {
   Play.mtrx[i][col] = 100;
  }
 }

 private void AssignElements() {
  renderMatrix.ClearEmptyLists();
  for (int i = 0; i < matrixSize.GetRows(); i++) {
   for (int j = 0; j < matrixSize.GetCols(); j++) {
    if (Play.mtrx[i][j] == 100) {
     renderMatrix.AssignEmpty(i, j);
    }
   }
  }
  renderMatrix.resetAnimationCounter();
  renderMatrix.startAnimation(true);
 }

 private boolean BlankAt(int row, int col) {
  return (Play.mtrx[row][col] == 100);
 }

 /**
  * Column trace, rows 0 to 4 holding A, B, 100, 100, C: sources are rows 1 and 0, the landing row
  * is 3, so B goes to 3 and A to 2, and Swap then blanks rows 0 and 1.
  */
 private void MakeMoveObjects(int row, int col, int indx) {
  GetsInitialPoints(row - 1, col, indx);
  // Extends over the run of blanks below the gap; row stops one past the run or at the grid's end.
  while (row < matrixSize.GetRows() && Play.mtrx[row][col] == 100) {
   rowArray.add(row);
   colArray.add(col);
   TargetCount++;

   row++;
  }
  row--;
  // The landing row is the last blank of the run plus the count of any further blanks lower in the
  // column.
  row = row + findOneMoreGap(row + 1, col);
  GetFinalPoints(row, col);
 }

 private int findOneMoreGap(int row, int col) {
  int c = 0;
  for (int i = row; i < matrixSize.GetRows(); i++) {
   if (Play.mtrx[i][col] == 100) {
    TargetCount++;
    c++;
   }
  }
  return c;
 }

 private void GetsInitialPoints(int row, int col, int indx) {
  int i = 0;
  // Collects every cell above regardless of value. The scan runs from row 0 down, so an earlier
  // gap in this column is already claimed and stops the walk just below it.
  while (row >= 0 && !CheckIfExits(row, col)) {
   iniX.add(renderMatrix.getXpos(row, col));
   iniY.add(renderMatrix.getYpos(row, col));

   initialX.add(renderMatrix.getXpos(row, col));
   initialY.add(renderMatrix.getYpos(row, col));
   rowArray.add(row);
   colArray.add(col);
   // Each step up one row subtracts one row of columns: gap 15 with 6 columns gives sources 9,
   // then 3.
   this.indx.add(indx - (i + 1) * matrixSize.GetCols());
   tempRow1.add(row);
   tempCol1.add(col);
   row--;
   i++;
  }

 }

 /**
  * The i-th source lands i rows above the landing row, which keeps the stack in order.
  */
 private void GetFinalPoints(int row, int col) {
  for (int i = 0; i < iniX.size; i++) {
   finalX.add(renderMatrix.getXpos(row - i, col));
   finalY.add(renderMatrix.getYpos(row - i, col));
   tempRow2.add(row - i);
   tempCol2.add(col);
  }
 }

 /**
  * indx, initialX/Y and finalX/Y share indices, so entry i tweens one object from its source to
  * its target over 1000.
  */
 private void move() {

  for (int i = 0; i < indx.size; i++)

  {
   renderMatrix.GetmoveObj(indx.get(i)).Move2Position(initialX.get(i),
     initialY.get(i), finalX.get(i), finalY.get(i),
     1000);

  }
 }

 private boolean CheckIfExits(int row, int col) {
  for (int i = 0; i < rowArray.size; i++) {
   if (rowArray.get(i) == row && colArray.get(i) == col) {
    return true;
   }
  }
  return false;
 }

 private void ClearList() {
  rowArray.clear();
  colArray.clear();
  iniX.clear();
  iniY.clear();
  finX.clear();
  finY.clear();
  tempCol1.clear();
  tempCol2.clear();
  tempRow1.clear();
  tempRow2.clear();
  initialX.clear();
  initialY.clear();
  finalX.clear();
  finalY.clear();
  indx.clear();
  tempindx.clear();
  FoundEmpty.clear();
 }

 public void Update(float dt) {
 }

}
