package com.evtatec.snt.dms;

public final class CoverColorUtilsExt {

  /**
   * Private so this holder of static helpers is never instantiated.
   */
  private CoverColorUtilsExt() {
  }

  /**
   * @brief Computes the gradient end color from the provided color in ARGB
   * format
   *
   * @param argbColor color as integer in ARGB format
   * @param factor factor to apply during the computation
   */
  public static int computeGradientEndColor(int argbColor, float factor) {
    return NeboDMS.computeARGBGradientEndColor(argbColor, factor);
  }

  /**
   * @brief Computes the gradient end color from the provided color in ARGB
   * format, with a factor of 0.2f
   *
   * @param argbColor color as integer in ARGB format
   */
  public static int computeGradientEndColor(int argbColor) {
    // Same as the two-argument form with the factor fixed at 0.2f.
    return NeboDMS.computeARGBGradientEndColor(argbColor, 0.2f);
  }

}
