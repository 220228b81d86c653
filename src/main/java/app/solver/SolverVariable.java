/*
 * A solver variable: its rank orders it within rows, and it carries a nine-entry coefficient
 * vector, a value, flags and links back to the rows that contain it. Rows register themselves
 * through addRow when the variable joins them. makeConstant and updateRows walk those links to
 * push a change into each row, then empty the list. reset returns an instance to its initial state
 * so it can be reused.
 */
package app.solver;

import java.util.Arrays;

public final class SolverVariable implements Comparable {

    public VariableType type;
    /**
     * -1 means unranked. Rows sort by this, and pickEntering uses it to index its skip flags.
     */
    public int rank = -1;
    public float value;
    public int pivotIndex = -1;
    public int referenceCount = 0;
    /**
     * ArrayRow reads and compares this vector from index 8 down and folds substitutions into it.
     */
    public final float[] coefficients = new float[9];
    public boolean inRow;
    public boolean isConstant = false;
    public final float[] scratch = new float[9];
    public int strength = 0;
    /**
     * Starts with 16 slots and doubles as needed; only the first rowCount entries are live.
     */
    public SolverRow[] rows = new SolverRow[16];
    public int rowCount = 0;

    /**
     * A row already linked, checked by identity, is not added again. A full array doubles first,
     * e.g. from 16 to 32.
     */
    public final void addRow(SolverRow solverRow) {
        int i = 0;
        while (true) {
            int i2 = this.rowCount;
            if (i >= i2) {
                SolverRow[] solverRowArr = this.rows;
                if (i2 >= solverRowArr.length) {
                    this.rows = (SolverRow[]) Arrays.copyOf(solverRowArr, solverRowArr.length * 2);
                }
                SolverRow[] solverRowArr2 = this.rows;
                int i3 = this.rowCount;
                solverRowArr2[i3] = solverRow;
                this.rowCount = i3 + 1;
                return;
            } else if (this.rows[i] != solverRow) {
                i++;
            } else {
                return;
            }
        }
    }

    /**
     * Shifts later links left over the match; a row that is not linked leaves the list unchanged.
     */
    public final void removeRow(SolverRow solverRow) {
        int i = this.rowCount;
        int i2 = 0;
        while (i2 < i) {
            if (this.rows[i2] == solverRow) {
                while (i2 < i - 1) {
                    SolverRow[] solverRowArr = this.rows;
                    int i3 = i2 + 1;
                    solverRowArr[i2] = solverRowArr[i3];
                    i2 = i3;
                }
                this.rowCount--;
                return;
            }
            i2++;
        }
    }

    /**
     * Only the live row slots are nulled, and both arrays keep their capacity.
     */
    public final void reset() {
        this.type = VariableType.UNKNOWN;
        this.strength = 0;
        this.rank = -1;
        this.pivotIndex = -1;
        this.value = 0.0f;
        this.isConstant = false;
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2] = null;
        }
        this.rowCount = 0;
        this.referenceCount = 0;
        this.inRow = false;
        Arrays.fill(this.coefficients, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        SolverVariable solverVariable = (SolverVariable) obj;
        return this.rank - solverVariable.rank;
    }

    /**
     * Each linked row folds the now-constant variable in through updateFromVariable. The links are
     * then dropped, so later changes do not revisit those rows.
     */
    public final void makeConstant(LinearSystem system, float f) {
        this.value = f;
        this.isConstant = true;
        int i = this.rowCount;
        this.pivotIndex = -1;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].updateFromVariable(system, this, false);
        }
        this.rowCount = 0;
    }

    /**
     * Same pattern as makeConstant: each linked row substitutes the given row's definition, then
     * the links are cleared.
     */
    public final void updateRows(LinearSystem system, SolverRow solverRow) {
        int i = this.rowCount;
        for (int i2 = 0; i2 < i; i2++) {
            this.rows[i2].updateFromRow(system, solverRow, false);
        }
        this.rowCount = 0;
    }

    public SolverVariable(VariableType variableType) {
        this.type = variableType;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.rank);
        return sb.toString();
    }
}
