/*
 * Engine stand-in (see EngineStandIn): part of the plain stand-in for the native ink and document
 * engine, which can't be had.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.text.INativeClipboard;
import com.evtatec.snt.core.IPageStateListener;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** The engine stand-in's objects (see EngineStandIn). */
final class Model
{
  private Model() {}

  /** A collection, notebook or page key: its kind ('C', 'N', 'P') and uuid. */
  static final class Key
  {
    final char kind;
    final String uuid;

    Key(char kind, String uuid)
    {
      this.kind = kind;
      this.uuid = uuid;
    }

    static Key fresh(char kind)
    {
      return new Key(kind, UUID.randomUUID().toString());
    }

    boolean isValid()
    {
      return !uuid.isEmpty();
    }

    @Override
    public boolean equals(Object o)
    {
      return o instanceof Key && ((Key) o).kind == kind && ((Key) o).uuid.equals(uuid);
    }

    @Override
    public int hashCode()
    {
      return kind * 31 + uuid.hashCode();
    }

    @Override
    public String toString()
    {
      return kind + ":" + uuid;
    }
  }

  static class Entity
  {
    final Key key;
    String name;
    boolean trashed;
    final long created = System.currentTimeMillis() / 1000;
    long modified = created;

    Entity(Key key, String name)
    {
      this.key = key;
      this.name = name;
    }
  }

  static final class Collection extends Entity
  {
    Collection(Key key, String name)
    {
      super(key, name);
    }
  }

  static final class Notebook extends Entity
  {
    Key collection;
    int rank;
    int coverColor;

    Notebook(Key key, String name, Key collection)
    {
      super(key, name);
      this.collection = collection;
    }
  }

  static final class Page extends Entity
  {
    Key notebook;
    /** The container page of a child page, or null. */
    Key parent;
    int type;
    boolean container;
    float width = 210f;
    float height = 297f;
    final List<Integer> coverColors = new ArrayList<>();
    String language = "";
    int backgroundColor = 0xFFFFFFFF;
    String backgroundPattern = "";
    /** Whether the child pages pane of a notebook note was left open ("true", "false"; empty: never told). */
    String childPagesPanelOpen = "";
    /** Strokes in document millimetres: x0, y0, x1, y1, ... */
    final List<float[]> strokes = new ArrayList<>();
    /** Typed text, each piece one line (the stand-in recognizes no handwriting). */
    final List<Text> texts = new ArrayList<>();
    final List<Image> images = new ArrayList<>();
    /** Done and undone edits: the strokes, texts and images each one added and removed. */
    final List<Edit> undo = new ArrayList<>();
    final List<Edit> redo = new ArrayList<>();

    Page(Key key, String title, Key notebook, int type)
    {
      super(key, title);
      this.notebook = notebook;
      this.type = type;
    }

    boolean hasContent()
    {
      return !strokes.isEmpty() || !texts.isEmpty() || !images.isEmpty();
    }

    @SuppressWarnings("unchecked")
    List<Object> itemsOf(Object item)
    {
      final List<?> items = item instanceof Text ? texts : item instanceof Image ? images : strokes;
      return (List<Object>) items;
    }
  }

  /** A line of typed text at x, y (its baseline's start, in millimetres); each character is CHAR_MM wide. */
  static final class Text
  {
    static final float CHAR_MM = 2f;
    static final float LINE_MM = 6f;
    final String text;
    final float x;
    final float y;

    Text(String text, float x, float y)
    {
      this.text = text;
      this.x = x;
      this.y = y;
    }
  }

  /** An image inserted in a page: its file (kept in the page's folder), type and place in millimetres. */
  static final class Image
  {
    final File file;
    final String mimeType;
    final float x;
    final float y;
    final float width;
    final float height;

    Image(File file, String mimeType, float x, float y, float width, float height)
    {
      this.file = file;
      this.mimeType = mimeType;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
    }
  }

  /** One undoable change of a page: the strokes, texts and images it added and removed. */
  static final class Edit
  {
    final List<?> added;
    final List<?> removed;

    Edit(List<?> added, List<?> removed)
    {
      this.added = added;
      this.removed = removed;
    }

    void apply(Page page)
    {
      for (Object o : removed)
        page.itemsOf(o).remove(o);
      for (Object o : added)
        page.itemsOf(o).add(o);
    }

    void revert(Page page)
    {
      for (Object o : added)
        page.itemsOf(o).remove(o);
      for (Object o : removed)
        page.itemsOf(o).add(o);
    }
  }

  /** A document-management library (one DMS). */
  static final class Library
  {
    final String rootPath;
    /** The DMS's working directory (the clipboard's files go there). */
    String workingDir;
    final Map<Key, Collection> collections = new LinkedHashMap<>();
    final Map<Key, Notebook> notebooks = new LinkedHashMap<>();
    final Map<Key, Page> pages = new LinkedHashMap<>();
    final List<Object> listeners = new CopyOnWriteArrayList<>();
    final List<Object> thumbnailListeners = new CopyOnWriteArrayList<>();
    final List<Object> searchListeners = new CopyOnWriteArrayList<>();
    final Fields thumbnailer = new Fields("Thumbnailer");
    String thumbnailExtension = ".png";

    Library(String rootPath)
    {
      this.rootPath = rootPath;
    }

    boolean notebookActive(Notebook n)
    {
      final Collection c = collections.get(n.collection);
      return !n.trashed && (c == null || !c.trashed);
    }

    boolean pageActive(Page p)
    {
      if (p.trashed)
        return false;
      if (p.parent != null)
      {
        final Page container = pages.get(p.parent);
        if (container != null && !pageActive(container))
          return false;
      }
      final Notebook n = notebooks.get(p.notebook);
      return n == null || notebookActive(n);
    }
  }

  /** A page opened for editing: its strokes, the stroke being written and the attached view. */
  static final class Editor
  {
    final Library library;
    final Page page;
    final String workingDir;
    List<Float> current;
    IPageView<Object, Object> view;
    /** The tool (a ToolType value): pen and highlighter write, the eraser erases, the lasso selects. */
    int tool = 1;
    /** The selected strokes, or a picture selected alone. */
    final List<Object> selection = new ArrayList<>();
    /** What the app registered on the page controller. */
    final List<IPageStateListener> pageStateListeners = new ArrayList<>();
    final List<Object> listeners = new ArrayList<>();
    INativeClipboard clipboard;
    IColorInversionPolicy colorPolicy;
    final Map<String, String> blockSettings = new HashMap<>();
    /** The line being typed: the next typed text goes on at its end. */
    Text typing;
    /** Settings the page screen turns on and off (active pen, alignment guides, tap to type...). */
    final Map<String, Object> settings = new HashMap<>();
    /** The page's view transform: the zoom (its scale) and offset the app sets. */
    final Fields viewTransform = new Fields("ViewTransform");

    Editor(Library library, Page page, String workingDir)
    {
      this.library = library;
      this.page = page;
      this.workingDir = workingDir;
    }

    void invalidate()
    {
      final IPageView<Object, Object> v = view;
      if (v != null)
        v.invalidate(InvalidateType.DOCUMENT.swigValue());
    }

    /** Tells the page state listeners the undo, redo and content state. */
    void stateChanged()
    {
      for (IPageStateListener l : new ArrayList<>(pageStateListeners))
        l.pageStateChanged(!page.undo.isEmpty(), !page.redo.isEmpty(), page.hasContent());
    }
  }

  /** The renderer of an editor: draws the strokes through the view set on it. */
  static final class Renderer
  {
    final Editor editor;

    Renderer(Editor editor)
    {
      this.editor = editor;
    }
  }

  /** The plain fields of an engine struct or configuration object. */
  static final class Fields extends LinkedHashMap<String, Object>
  {
    final String type;

    Fields(String type)
    {
      this.type = type;
    }
  }

  /** A user dictionary: its words, kept in its file (one word a line). */
  static final class Dictionary
  {
    final File file;
    final List<String> words = new ArrayList<>();

    Dictionary(File file)
    {
      this.file = file;
      try
      {
        if (file.isFile())
          for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
            if (!line.isEmpty())
              words.add(line);
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }

    void store()
    {
      try
      {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), words, StandardCharsets.UTF_8);
      }
      catch (IOException e)
      {
        throw new UncheckedIOException(e);
      }
    }
  }
}
