/*
 * A linear Kalman filter built on EJML matrix equations. The caller fills the transition matrix F
 * and the measurement matrix H, which start as zeros, and may tune the noise matrices Q and R. It
 * then calls predict() and update(z) in turn for each step. All the public matrices are bound by
 * name into one Equation, so the compiled steps read and write those same objects in place.
 */
package com.google.android.zerolatencyink;

import org.ejml.data.DMatrixRMaj;
import org.ejml.dense.row.CommonOps_DDRM;
import org.ejml.equation.Equation;
import org.ejml.equation.Sequence;

class KalmanFilter {
    public int xDim = 4; // state dimension

    public int zDim = 1; // measurement dimension
    public DMatrixRMaj x;
    public DMatrixRMaj P;
    public DMatrixRMaj Q;
    public DMatrixRMaj R;
    public DMatrixRMaj F;
    public DMatrixRMaj H;
    public DMatrixRMaj K;
    private Equation eq;
    private Sequence[] predict;

    private Sequence[] update;

    /**
     * The two dimensions fix every matrix's shape, so each measurement passed to update must be
     * zDim×1.
     */
    public KalmanFilter(int xDim, int zDim) {
        eq = new Equation();

        this.xDim = xDim;
        this.zDim = zDim;
        x = new DMatrixRMaj(xDim, 1);

        // state covariance
        P = CommonOps_DDRM.identity(xDim, xDim);
        // system noise
        Q = CommonOps_DDRM.identity(xDim, xDim);

        // measurement noise
        R = CommonOps_DDRM.identity(zDim, zDim);
        // transition matrix
        F = new DMatrixRMaj(xDim, xDim);
        // measurement matrix
        H = new DMatrixRMaj(zDim, xDim);
        K = new DMatrixRMaj(xDim, zDim);
        reset();

        // The names bind these objects, not the fields, so assigning a new matrix to a field would
        // leave the compiled steps using the old one.
        eq.alias(x, "x", P, "P", Q, "Q",
                R, "R", F, "F", H, "H", K, "K");

        // placeholder measurement, replaced on every update
        eq.alias(new DMatrixRMaj(zDim, 1), "z");

        // line below is the same as:
        //
        // x = F*x
        // P = F*P*F' + Q
        predict = new Sequence[]{
                eq.compile("x = F * x"),
                eq.compile("P = F * P * F' + Q")
        };
        // The covariance step uses the Joseph form, which keeps P symmetric and positive
        // semi-definite despite rounding error.
        update = new Sequence[]{
                eq.compile("y = z - H * x"),
                eq.compile("S = H * P * H' + R"),
                eq.compile("K = P * H' * inv(S)"),
                eq.compile("x = x + K * y"),
                eq.compile("I_KH = eye(P) - K * H"),
                eq.compile("P = I_KH * P * I_KH' + K * R * K'"),
        };
    }

    public void predict() {
        for (Sequence temporary : predict) {
            temporary.perform();
        }
    }

    /**
     * This restores the starting state of zero x, identity P and zero gain, and leaves F, H, Q and
     * R untouched.
     */
    public void reset() {
        CommonOps_DDRM.fill(x, 0);
        CommonOps_DDRM.setIdentity(P);
        CommonOps_DDRM.fill(K, 0);
    }

    public void update(DMatrixRMaj z) {

        // all the tedious matrix operations
        // specified much more succinctly!
        eq.alias(z, "z");
        for (Sequence temporary : update) {
            temporary.perform();
        }
    }

}
