/*
 * Holds a 3x3 float matrix, row-major, in nine floats, for chaining and undoing translation and
 * scaling. Values are copied in and out, multiply overwrites this matrix with this times the
 * argument, and inverseMatrix returns a new matrix and leaves this one as is.
 */
package com.solnevik.imageeditor.core.utils;

public class Matrix3 {
    private float[] data = new float[9];

    public Matrix3() {
    }

    public Matrix3(float[] values) {
        this();
        setValues(values);
    }

    /**
     * @param values 3x3的矩阵值，不正确会出数组下标错误
     */
    public void setValues(float[] values) {
        // Copies as many values as it is given, so a shorter array leaves the later entries
        // unchanged.
        int size = values.length;
        for (int i = 0; i < size; i++) {
            data[i] = values[i];
        }
    }

    public float[] getValues() {
        float[] values = new float[9];
        System.arraycopy(data, 0, values, 0, 9);
        return values;
    }

    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    /**
     * 由左边的原矩阵乘以传入矩阵，结果存入当前矩阵
     * 所以传入的矩阵在右边，被乘
     * 此矩阵在左边，是乘数
     *
     * @param matrix 矩阵
     */
    public void multiply(final Matrix3 matrix) {
        // Both operands are copied first, so writing into data cannot change them partway through;
        // m.multiply(m) therefore squares the matrix correctly.
        float[] values = this.copy().getValues();
        float[] args = matrix.copy().getValues();

        data[0] = values[0] * args[0] + values[1] * args[3] + values[2] * args[6];
        data[1] = values[0] * args[1] + values[1] * args[4] + values[2] * args[7];
        data[2] = values[0] * args[2] + values[1] * args[5] + values[2] * args[8];

        data[3] = values[3] * args[0] + values[4] * args[3] + values[5] * args[6];
        data[4] = values[3] * args[1] + values[4] * args[4] + values[5] * args[7];
        data[5] = values[3] * args[2] + values[4] * args[5] + values[5] * args[8];

        data[6] = values[6] * args[0] + values[7] * args[3] + values[8] * args[6];
        data[7] = values[6] * args[1] + values[7] * args[4] + values[8] * args[7];
        data[8] = values[6] * args[2] + values[7] * args[5] + values[8] * args[8];
    }

    /**
     * 求此矩阵的逆阵
     * 仅限于平移和缩放
     */
    public Matrix3 inverseMatrix() {
        // Reads the matrix as scales sx, sy with translations tx, ty and returns 1/sx, 1/sy with
        // -tx/sx, -ty/sy. Example: scale 2 with translate 10 gives 0.5 and -5, which maps 10 back
        // to 0. A zero scale yields infinity.
        float[] dest = this.copy().getValues();
        float a11 = dest[0];
        float a22 = dest[4];
        dest[0] = 1 / a11;
        dest[1] = 0.0f;
        dest[2] = data[2] / a11 * (-1.0f);
        dest[3] = 0.0f;
        dest[4] = 1 / a22;
        dest[5] = data[5] / a22 * (-1.0f);

        dest[6] = 0.0f;
        dest[7] = 0.0f;
        dest[8] = 1.0f;
        return new Matrix3(dest);
    }

    public void println() {
        System.out.println("data--->" + data[0] + "  " + data[1] + "  " + data[2]);
        System.out.println("              " + data[3] + "  " + data[4] + "  " + data[5]);
        System.out.println("              " + data[6] + "  " + data[7] + "  " + data[8]);
    }
}
