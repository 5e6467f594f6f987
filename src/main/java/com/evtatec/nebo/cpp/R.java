package com.evtatec.nebo.cpp;

public final class R {
  private R() {

  }
}
