package matrix;

import states.Play;

/**
 * This class is for filling the board of the current level.
 * Play.mtrx is sized by MatrixSize before it is filled here.
 */

public class DefineMatrix {

    /** details of the current level **/
    private MatrixSize matrixSize;

    public DefineMatrix(MatrixSize matrixSize, int LevelNo){
        this.matrixSize = matrixSize;
        // The order matters: each later step overwrites cells set earlier, so the pandas, tutorial
        // pairs and level-34 block win over random blocks.
        FillBlocks();
        if (matrixSize.StonesPresent())
            AddStones();
        AddPandas();
        if (LevelNo == 1)
            AddTutorialBlocks();
        if (LevelNo == 34)
            Play.mtrx[3][0] = 10; // the power block the level's hint points at
    }

    /*fills every cell with a block, drawn as RenderMatrix draws a new one*/
    private void FillBlocks(){
        // Values run from 1 to BlockGenerationLimit() inclusive; a limit of 4 gives 1 to 4.
        for (int i = 0; i < matrixSize.GetRows(); i++)
            for (int j = 0; j < matrixSize.GetCols(); j++)
                Play.mtrx[i][j] = (int) (Math.random() * matrixSize.BlockGenerationLimit()) + 1;
    }

    /*left panda at the first column, right panda at the last one, both in the top row*/
    private void AddPandas(){
        Play.mtrx[0][0] = 11;
        Play.mtrx[0][matrixSize.GetCols() - 1] = 12;
    }

    /*green stones fill the second row between the activated cols, steel stands in the top row's middle*/
    private void AddStones(){
        // Runs up to but not including GetCols() - ActivatedCols(); 5 cols with 1 activated gives
        // cols 1 to 3.
        for (int j = matrixSize.ActivatedCols(); j < matrixSize.GetCols() - matrixSize.ActivatedCols(); j++)
            Play.mtrx[1][j] = 13;
        // GetCols()/2 rounds down: 5 cols gives the middle col 2, and 6 cols gives col 3.
        Play.mtrx[0][matrixSize.GetCols() / 2] = 16;
    }

    /*the three pairs the tutorial's hand asks for, each of two equal blocks*/
    private void AddTutorialBlocks(){
        // These indexes need a board of at least 5 rows and 5 cols.
        AddPair(4, 0, 3, 4, 1);
        AddPair(4, 4, 1, 4, 2);
        AddPair(3, 0, 4, 3, 3);
    }

    private void AddPair(int row1, int col1, int row2, int col2, int block){
        Play.mtrx[row1][col1] = block;
        Play.mtrx[row2][col2] = block;
    }

}
