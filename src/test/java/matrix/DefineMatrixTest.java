/*
 * Fills the board of every level from 1 to 50 and checks the fixed cells DefineMatrix places. Each
 * checked cell is then set to zero, so the last loop sees only randomly filled cells, which must
 * lie between 1 and BlockGenerationLimit.
 */
package matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import states.Play;

public class DefineMatrixTest {

	@Test
	public void fillsEachLevelsBoardByItsRules() {
		for (int level = 1; level <= 50; level++) {
			MatrixSize size = new MatrixSize(level);
			// DefineMatrix writes into Play.mtrx without allocating it, so the board must be sized
			// here first.
			Play.mtrx = new int[size.GetRows()][size.GetCols()];
			new DefineMatrix(size, level);
			int[][] m = Play.mtrx;
			int last = size.GetCols() - 1;
			assertEquals(11, m[0][0]);
			assertEquals(12, m[0][last]);
			m[0][0] = m[0][last] = 0;
			if (size.StonesPresent()) {
				assertEquals(16, m[0][size.GetCols() / 2]);
				m[0][size.GetCols() / 2] = 0;
				for (int j = size.ActivatedCols(); j < size.GetCols() - size.ActivatedCols(); j++) {
					assertEquals(13, m[1][j]);
					m[1][j] = 0;
				}
			}
			// The tutorial pairs stay random values, so they are left for the range check below.
			if (level == 1) {
				// the tutorial's three pairs, as its hand points at them
				assertEquals(m[4][0], m[3][4]);
				assertEquals(m[4][4], m[1][4]);
				assertEquals(m[3][0], m[4][3]);
			}
			if (level == 34) {
				assertEquals(10, m[3][0]);
				m[3][0] = 0;
			}
			for (int[] row : m)
				for (int block : row)
					assertTrue("level " + level + " block " + block,
							block == 0 || (block >= 1 && block <= size.BlockGenerationLimit()));
		}
	}

}
