/*
 * Runs a linear Kalman filter on EJML matrices. The constructor sizes the state and covariance
 * matrices and compiles the predict and update equations once, against aliased matrices. predict()
 * and then update(z) advance the estimate in place. F and H start at zero and Q and R at identity,
 * so predict yields a zero state until F is filled through its public field.
 */
package com.evtatec.nebo.editing.impl.ui.zerolatency;

import org.ejml.data.DMatrixRMaj;
import org.ejml.dense.row.CommonOps_DDRM;
import org.ejml.equation.Equation;
import org.ejml.equation.Sequence;

class KalmanFilter
{
  public int xDim = 4;
  public int zDim = 1;

  public DMatrixRMaj x;
  public DMatrixRMaj P;
  public DMatrixRMaj Q;

  public DMatrixRMaj R;
  public DMatrixRMaj F;
  public DMatrixRMaj H;
  public DMatrixRMaj K;

  private Equation eq = new Equation();

  private Sequence[] predict;
  private Sequence[] update;

  public KalmanFilter(int xDim, int zDim)
  {
    this.xDim = xDim;
    this.zDim = zDim;

    x = new DMatrixRMaj(xDim, 1);
    P = CommonOps_DDRM.identity(xDim, xDim);
    Q = CommonOps_DDRM.identity(xDim, xDim);

    R = CommonOps_DDRM.identity(zDim, zDim);
    F = new DMatrixRMaj(xDim, xDim);
    H = new DMatrixRMaj(zDim, xDim);
    K = new DMatrixRMaj(xDim, zDim);

    reset();

    // The names are bound to these matrix objects, so the compiled sequences see changes made
    // inside them, but not a field reassigned to a new matrix.
    eq.alias(x, "x", P, "P", Q, "Q", R, "R", F, "F", H, "H", K, "K");
    // A placeholder of size zDim by 1, so the update equations can compile before any measurement
    // exists.
    eq.alias(new DMatrixRMaj(zDim, 1), "z");

    predict = new Sequence[] {
        eq.compile("x = F * x"),
        eq.compile("P = F * P * F' + Q")
    };

    // P uses the Joseph form, which keeps it symmetric under rounding better than the shorter (I -
    // K H) P.
    update = new Sequence[] {
        eq.compile("y = z - H * x"),
        eq.compile("S = H * P * H' + R"),
        eq.compile("K = P * H' * inv(S)"),
        eq.compile("x = x + K * y"),
        eq.compile("I_KH = eye(P) - K * H"),
        eq.compile("P = I_KH * P * I_KH' + K * R * K'")
    };
  }

  /**
   * Resets only the estimate, covariance and gain; F, H, Q and R keep their values.
   */
  public void reset()
  {
    CommonOps_DDRM.fill(x, 0.0);
    CommonOps_DDRM.setIdentity(P);
    CommonOps_DDRM.fill(K, 0.0);
  }

  public void predict()
  {
    for (Sequence sequence : predict)
    {
      sequence.perform();
    }
  }

  public void update(DMatrixRMaj z)
  {
    // Binds the name z to the caller's measurement before the update steps run.
    eq.alias(z, "z");
    for (Sequence sequence : update)
    {
      sequence.perform();
    }
  }
}
