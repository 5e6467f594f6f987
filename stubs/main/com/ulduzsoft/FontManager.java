/*
 * Stand-in for the outside font-name reader com.ulduzsoft.FontManager (no registry serves it):
 * only the member the project calls, enumerateFonts, written from its caller (TypefaceUtils). It
 * reads the family name (name id 1) from the 'name' table of each TrueType/OpenType file.
 */
package com.ulduzsoft;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class FontManager
{
  private FontManager() {}

  /**
   * Puts each font file of {@code fontDir} whose family name can be read into {@code fonts}, as its
   * path mapped to that family name. Files that are not fonts are skipped.
   */
  public static void enumerateFonts(File fontDir, Map<String, String> fonts)
  {
    final File[] files = fontDir.listFiles();
    if (files == null)
      return;
    for (File file : files)
    {
      if (!file.isFile())
        continue;
      final String family = readFamilyName(file);
      if (family != null && !family.isEmpty())
        fonts.put(file.getAbsolutePath(), family);
    }
  }

  static String readFamilyName(File file)
  {
    try (RandomAccessFile in = new RandomAccessFile(file, "r"))
    {
      final int version = in.readInt();
      if (version != 0x00010000 && version != 0x4F54544F /* OTTO */ && version != 0x74727565 /* true */)
        return null;
      final int numTables = in.readUnsignedShort();
      in.skipBytes(6);
      long nameOffset = -1;
      for (int i = 0; i < numTables; i++)
      {
        final int tag = in.readInt();
        in.skipBytes(4);
        final long offset = in.readInt() & 0xFFFFFFFFL;
        in.skipBytes(4);
        if (tag == 0x6E616D65 /* name */)
          nameOffset = offset;
      }
      if (nameOffset < 0)
        return null;
      in.seek(nameOffset);
      in.skipBytes(2);
      final int count = in.readUnsignedShort();
      final long strings = nameOffset + in.readUnsignedShort();
      String fallback = null;
      for (int i = 0; i < count; i++)
      {
        final int platform = in.readUnsignedShort();
        in.skipBytes(4); // encoding and language
        final int nameId = in.readUnsignedShort();
        final int length = in.readUnsignedShort();
        final int offset = in.readUnsignedShort();
        if (nameId != 1)
          continue;
        final long back = in.getFilePointer();
        final byte[] bytes = new byte[length];
        in.seek(strings + offset);
        in.readFully(bytes);
        in.seek(back);
        if (platform == 3 || platform == 0)
          return new String(bytes, StandardCharsets.UTF_16BE);
        if (fallback == null)
          fallback = new String(bytes, StandardCharsets.ISO_8859_1);
      }
      return fallback;
    }
    catch (IOException e)
    {
      return null;
    }
  }
}
