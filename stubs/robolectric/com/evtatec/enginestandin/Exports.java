/*
 * Engine stand-in (see EngineStandIn): part of the plain stand-in for the native ink and document
 * engine, which can't be had.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.MimeType;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The engine stand-in's exports. Without recognition it writes only what it holds: the page titles
 * (text), the strokes as polylines (SVG, HTML) and the pages in its own format (the backup JSON).
 */
final class Exports
{
  private Exports() {}

  static final MimeType[] MIME_TYPES = {MimeType.TEXT, MimeType.HTML, MimeType.SVG, MimeType.NEBO};

  static String extension(MimeType mimeType)
  {
    switch (mimeType)
    {
      case TEXT: return ".txt";
      case HTML: return ".html";
      case SVG: return ".svg";
      default: return ".nebo";
    }
  }

  static List<String> write(Model.Library lib, List<Model.Key> pages, MimeType mimeType, String name, File dir)
  {
    final File file = new File(dir, name + extension(mimeType));
    final StringBuilder out = new StringBuilder();
    switch (mimeType)
    {
      case TEXT:
        for (Model.Key key : pages)
          out.append(lib.pages.get(key).name).append('\n');
        break;
      case SVG:
        out.append(svg(lib.pages.get(pages.get(0))));
        break;
      case HTML:
        out.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(escape(name)).append("</title></head><body>");
        for (Model.Key key : pages)
          out.append("<h1>").append(escape(lib.pages.get(key).name)).append("</h1>").append(svg(lib.pages.get(key)));
        out.append("</body></html>");
        break;
      default:
        final Model.Library subset = new Model.Library(lib.rootPath);
        for (Model.Key key : pages)
        {
          final Model.Page p = lib.pages.get(key);
          subset.pages.put(key, p);
          subset.notebooks.put(p.notebook, lib.notebooks.get(p.notebook));
        }
        subset.notebooks.values().removeIf(n -> n == null);
        for (Model.Notebook n : subset.notebooks.values())
          if (lib.collections.containsKey(n.collection))
            subset.collections.put(n.collection, lib.collections.get(n.collection));
        out.append(Backups.write(subset));
    }
    try
    {
      dir.mkdirs();
      Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      throw new UncheckedIOException(e);
    }
    final List<String> files = new ArrayList<>();
    files.add(file.getAbsolutePath());
    return files;
  }

  private static String svg(Model.Page page)
  {
    final StringBuilder svg = new StringBuilder(String.format(Locale.ROOT,
        "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"%smm\" height=\"%smm\" viewBox=\"0 0 %s %s\">",
        page.width, page.height, page.width, page.height));
    for (float[] stroke : page.strokes)
    {
      svg.append("<polyline fill=\"none\" stroke=\"black\" stroke-width=\"0.5\" points=\"");
      for (int i = 0; i + 1 < stroke.length; i += 2)
        svg.append(String.format(Locale.ROOT, "%s,%s ", stroke[i], stroke[i + 1]));
      svg.append("\"/>");
    }
    return svg.append("</svg>").toString();
  }

  private static String escape(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
