package com.evtatec.certificate;

/**
 * The engine certificate handed to {@code Context.getInstance}. This build holds no key: the bytes
 * are empty, and the engine refuses them, so the app shows its certificate dialog.
 */
public final class MyCertificate
{
  private static final byte[] BYTES = new byte[0];

  private MyCertificate() {}

  public static byte[] getBytes()
  {
    return BYTES.clone();
  }
}
