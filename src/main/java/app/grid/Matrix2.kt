/*
 * Keeps a square grid of PixelRole cells in one flat row-major list, so cell (x, y) sits at index
 * y * size + x, and both accessors reject out-of-range coordinates first.
 */
package app.grid

class Matrix2 {
    var size: Int
    val cellsInternal: ArrayList<PixelRole>

    constructor(size: Int) {
        this.size = size
        // Fills all size * size cells with Background, so size 3 gives nine cells, and (2, 1) maps
        // to index 5.
        cellsInternal = ArrayList<PixelRole>(size * size).apply {
            for (i in 0 until (size * size)) {
                add(PixelRole.Background)
            }
        }
    }

    /**
     * Sets size to 0, so getCell and setCell throw for every coordinate until size is assigned.
     */
    constructor(cells: ArrayList<PixelRole>) {
        this.size = 0
        this.cellsInternal = cells
    }

    fun getCell(x: Int, y: Int): PixelRole {
        if ((x !in 0 until size) or (y !in 0 until size)) {
            throw IndexOutOfBoundsException("Index ${if (x !in 0 until size) x else y} is out of 0..${size - 1} matrix bound")
        }
        val ind = y * size + x
        return cellsInternal[ind]
    }

    fun setCell(x: Int, y: Int, type: PixelRole) {
        if ((x !in 0 until size) or (y !in 0 until size)) {
            throw IndexOutOfBoundsException("Index ${if (x !in 0 until size) x else y} is out of 0..${size - 1} matrix bound")
        }
        val ind = y * size + x
        cellsInternal[ind] = type
    }

    /**
     * Compares size with the cell count: size 3 from the first constructor gives 3 < 9, true,
     * while size 1 gives 1 < 1, false.
     */
    val isInitialized: Boolean get() = size < cellsInternal.size
}
