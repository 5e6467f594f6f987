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
 * (text), the strokes as polylines (SVG, HTML; PDF with each title), and the pages in its own
 * format (the backup JSON).
 */
final class Exports
{
  private Exports() {}

  static final MimeType[] MIME_TYPES = {MimeType.TEXT, MimeType.HTML, MimeType.SVG, MimeType.NEBO, MimeType.PDF};

  static String extension(MimeType mimeType)
  {
    switch (mimeType)
    {
      case TEXT: return ".txt";
      case HTML: return ".html";
      case SVG: return ".svg";
      case PDF: return ".pdf";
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
      case PDF:
        out.append(pdf(lib, pages));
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

  /** A PDF (ASCII only, so its offsets are its characters): a page a note, its title and strokes. */
  private static String pdf(Model.Library lib, List<Model.Key> pages)
  {
    final List<String> objects = new ArrayList<>();
    final StringBuilder kids = new StringBuilder();
    objects.add("<< /Type /Catalog /Pages 2 0 R >>");
    objects.add(null);
    objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
    for (Model.Key key : pages)
    {
      final Model.Page page = lib.pages.get(key);
      final float mm = 72f / 25.4f, w = page.width * mm, h = page.height * mm;
      final StringBuilder content = new StringBuilder(String.format(Locale.ROOT, "BT /F1 14 Tf 36 %s Td (", h - 36));
      for (char c : page.name.toCharArray())
        content.append(c < 32 || c > 126 ? "?" : (c == '(' || c == ')' || c == '\\') ? "\\" + c : String.valueOf(c));
      content.append(") Tj ET\n");
      for (float[] stroke : page.strokes)
        for (int i = 0; i + 1 < stroke.length; i += 2)
          content.append(String.format(Locale.ROOT, "%s %s %s\n", stroke[i] * mm, h - stroke[i + 1] * mm, i == 0 ? "m" : (i + 3 < stroke.length ? "l" : "l S")));
      objects.add(String.format(Locale.ROOT, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %s %s] /Resources << /Font << /F1 3 0 R >> >> /Contents %d 0 R >>", w, h, objects.size() + 2));
      kids.append(objects.size()).append(" 0 R ");
      objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
    }
    objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
    final StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
    final StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
    for (int i = 0; i < objects.size(); i++)
    {
      xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
      pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
    }
    final int start = pdf.length();
    return pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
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
