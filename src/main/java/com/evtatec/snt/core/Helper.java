/*
 * Non-instantiable static holder forwarding the default option context request to PageController.
 */
package com.evtatec.snt.core;

public final class Helper {
  static public SWIGTYPE_p_std__mapT_std__string_std__string_t getDefaultOptionContext() {
    return com.evtatec.snt.core.PageController.getDefaultOptionContext();
  }

  private Helper() {}
}
