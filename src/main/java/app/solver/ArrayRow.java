/*
 * A solver row that keeps its variables in a growable array sorted by ascending rank, while each
 * variable holds its own nine-entry coefficient vector. addVariable and removeVariable maintain
 * that array, the variable's inRow flag and its link back to this row. updateFromRow substitutes
 * another row's definition into this one: it folds scaled coefficients into the variables already
 * present and adds the new ones. pickEntering then picks a variable by comparing coefficient
 * vectors from the last entry down. The shared accessor is scratch state, and each method stores
 * the current variable in accessor.b before reading it back.
 */
package app.solver;

import app.data.CategoryBinding;

import com.google.android.gms.internal.measurement.f1_2;

import java.util.Arrays;

public final class ArrayRow extends SolverRow {

    public f1_2 accessor;
    /**
     * Sort buffer: live entries are copied here, sorted, then copied back into variables.
     */
    public SolverVariable[] sortedVariables;
    public SolverVariable[] variables;
    /**
     * Count of live entries in variables; slots at or past it are ignored.
     */
    public int size = 0;

    /**
     * Appends without a duplicate check, so adding the same variable twice stores it twice; the
     * rank order is then restored if needed.
     */
    public final void addVariable(SolverVariable solverVariable) {
        int i = this.size + 1;
        SolverVariable[] solverVariableArr = this.variables;
        // The array doubles when full, e.g. length 8 with size 8 grows to 16 before slot 8 is
        // written.
        if (i > solverVariableArr.length) {
            this.variables = (SolverVariable[]) Arrays.copyOf(solverVariableArr, solverVariableArr.length * 2);
            SolverVariable[] solverVariableArr2 = this.variables;
            this.sortedVariables = (SolverVariable[]) Arrays.copyOf(solverVariableArr2, solverVariableArr2.length * 2);
        }
        SolverVariable[] solverVariableArr3 = this.variables;
        int i2 = this.size;
        solverVariableArr3[i2] = solverVariable;
        this.size = i2 + 1;
        // Only a new tail ranked below its predecessor breaks the order: ranks 2,5 plus 3 triggers
        // a sort to 2,3,5, while appending 7 skips it.
        if (this.size > 1 && solverVariableArr3[i2 - 1].rank > solverVariable.rank) {
            // Re-sort the variables by rank through the scratch array.
            int i3 = 0;
            int i5;
            while (true) {
                i5 = this.size;
                if (i3 >= i5) {
                    break;
                }
                this.sortedVariables[i3] = this.variables[i3];
                i3++;
            }
            // Type 0 orders by ascending rank.
            Arrays.sort(this.sortedVariables, 0, i5, new ComparatorFactory(0));
            for (int i6 = 0; i6 < this.size; i6++) {
                this.variables[i6] = this.sortedVariables[i6];
            }
        }
        // Registers this row on the variable, which is how makeConstant and updateRows later reach
        // it.
        solverVariable.inRow = true;
        solverVariable.addRow(this);
    }

    /**
     * Removes the first identical entry by shifting later ones left, which keeps the rank order. A
     * variable that is not present leaves the row unchanged.
     */
    public final void removeVariable(SolverVariable solverVariable) {
        for (int i = 0; i < this.size; i++) {
            if (this.variables[i] == solverVariable) {
                while (i < this.size - 1) {
                    SolverVariable[] solverVariableArr = this.variables;
                    solverVariableArr[i] = solverVariableArr[i + 1];
                    i++;
                }
                this.size--;
                solverVariable.inRow = false;
                return;
            }
        }
    }

    /** Substitutes the given row's definition for its variable in this row. */
    @Override
    public final void updateFromRow(LinearSystem system, SolverRow solverRow, boolean z) {
        SolverVariable solverVariable = solverRow.variable;
        // A source row with no defining variable leaves this row untouched.
        if (solverVariable != null) {
            RowVariables rowVariables = solverRow.rowVariables;
            int count = rowVariables.size();
            for (int i = 0; i < count; i++) {
                SolverVariable variable = rowVariables.getVariable(i);
                // f is the weight of this term in the source row.
                float f = rowVariables.getValue(i);
                f1_2 accessor = this.accessor;
                accessor.b = variable;
                boolean z2 = variable.inRow;
                float[] fArr = solverVariable.coefficients;
                // fArr is the defining variable's vector. A variable already in the row gets f
                // times fArr added to its own coefficients.
                if (z2) {
                    boolean z3 = true;
                    for (int i2 = 0; i2 < 9; i2++) {
                        float[] fArr2 = ((SolverVariable) accessor.b).coefficients;
                        fArr2[i2] = fArr2[i2] + (f * fArr[i2]);
                        // Results within 1e-4 of zero snap to exactly zero, e.g. 0.5 plus -0.49995
                        // gives 0.00005, which becomes 0.
                        if (Math.abs(fArr2[i2]) < 1.0E-4f) {
                            ((SolverVariable) accessor.b).coefficients[i2] = 0.0f;
                        } else {
                            z3 = false;
                        }
                    }
                    // If all nine entries cancelled, the variable no longer contributes and is
                    // taken out.
                    if (z3) {
                        ((ArrayRow) accessor.c).removeVariable((SolverVariable) accessor.b);
                    }
                } else {
                    // A variable not yet in the row has its coefficients overwritten with the
                    // scaled values, with tiny ones zeroed, and is then inserted in rank order.
                    for (int i3 = 0; i3 < 9; i3++) {
                        if (fArr[i3] != 0.0f) {
                            float f3 = fArr[i3] * f;
                            if (Math.abs(f3) < 1.0E-4f) {
                                f3 = 0.0f;
                            }
                            ((SolverVariable) accessor.b).coefficients[i3] = f3;
                        } else {
                            ((SolverVariable) accessor.b).coefficients[i3] = 0.0f;
                        }
                    }
                    addVariable(variable);
                }
                // Example: a source constant of 2 and a term weight of 3 add 6 to this constant.
                this.constant += solverRow.constant * f;
            }
            // Last, the substituted variable itself leaves this row.
            removeVariable(solverVariable);
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    /**
     * Scans coefficients from index 8 down: a candidate must be negative at its first
     * non-zero entry and smaller than the current best. Returns null if none qualifies.
     */
    @Override
    public final SolverVariable pickEntering(boolean[] zArr) {
        int i = 0;
        SolverVariable[] solverVariableArr = null;
        // Index of the best candidate so far; it stays -1 until a first one is accepted.
        int i2 = -1;
        while (true) {
            int i3 = this.size;
            if (i < i3) {
                solverVariableArr = this.variables;
                SolverVariable solverVariable = solverVariableArr[i];
                // Variables whose rank is flagged in zArr are skipped, so zArr must be longer than
                // any rank present.
                if (!zArr[solverVariable.rank]) {
                    f1_2 accessor = this.accessor;
                    accessor.b = solverVariable;
                    if (i2 == -1) {
                        // First candidate: its highest-index non-zero entry must be negative. An
                        // all-zero vector is not accepted.
                        for (int i4 = 8; i4 >= 0; i4--) {
                            float f = ((SolverVariable) accessor.b).coefficients[i4];
                            if (f > 0.0f) {
                                break;
                            } else if (f < 0.0f) {
                                i2 = i;
                                break;
                            }
                        }
                    } else {
                        // Later variables are compared to the best from index 8 down, and at the
                        // first index that differs the smaller value wins. For example, a best
                        // with [8]=0,[7]=-1 is replaced by a candidate with [8]=0,[7]=-2. Equal
                        // vectors keep the earlier variable.
                        SolverVariable solverVariable2 = solverVariableArr[i2];
                        int i5 = 8;
                        while (true) {
                            if (i5 >= 0) {
                                float f2 = solverVariable2.coefficients[i5];
                                float f3 = ((SolverVariable) accessor.b).coefficients[i5];
                                if (f3 != f2) {
                                    if (f3 < f2) {
                                        i2 = i;
                                    }
                                    break;
                                }
                                i5--;
                            } else {
                                break;
                            }
                        }
                    }
                }
                i++;
            } else if (i2 == -1) {
                // Also reached for an empty row, where the array reference stays null.
                return null;
            } else {
                return solverVariableArr[i2];
            }
        }
    }

    public ArrayRow(CategoryBinding categoryBinding) {
        super(categoryBinding);
    }

    @Override
    public String toString() {
        // The constant comes first, then each variable as rendered through the accessor, separated
        // by spaces.
        StringBuilder sb = new StringBuilder(" goal -> (");
        sb.append(this.constant);
        sb.append(") : ");
        String sb2 = sb.toString();
        for (int i = 0; i < this.size; i++) {
            f1_2 accessor = this.accessor;
            accessor.b = this.variables[i];
            StringBuilder sb3 = new StringBuilder();
            sb3.append(sb2);
            sb3.append(accessor);
            sb3.append(" ");
            sb2 = sb3.toString();
        }
        return sb2;
    }
}
