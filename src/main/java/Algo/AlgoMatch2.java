/*
 * Decides whether two cells of the shared Play.mtrx grid pair up: they hold equal values, or
 * either one holds 10.
 */
package Algo;

import states.Play;

public class AlgoMatch2

{

	 public boolean checkMatchAt(int i, int j, int k, int l)

	 {

	  return match(i, j, k, l) || CheckHavingPower(i, j, k, l);

	 }



	 private boolean match(int i, int j, int k, int l)

	 {

	  return Play.mtrx[i][j] == Play.mtrx[k][l];

	 }



	 public boolean CheckHavingPower(int i, int j, int k, int l)

	 {

	  return Play.mtrx[i][j] == 10 || Play.mtrx[k][l] == 10;

	 }



}
