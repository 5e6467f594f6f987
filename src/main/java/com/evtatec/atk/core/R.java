package com.evtatec.atk.core;

public final class R {
  private R() {
  }
}
