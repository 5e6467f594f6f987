/*
 * Engine stand-in (see EngineStandIn): part of the plain stand-in for the native ink and document
 * engine, which can't be had.
 */
package com.evtatec.enginestandin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The engine stand-in's backup format: the library as one JSON document. */
final class Backups
{
  private Backups() {}

  static String write(Model.Library lib)
  {
    try
    {
      final JSONArray collections = new JSONArray(), notebooks = new JSONArray(), pages = new JSONArray();
      for (Model.Collection c : lib.collections.values())
        collections.put(new JSONObject().put("uuid", c.key.uuid).put("name", c.name).put("trashed", c.trashed));
      for (Model.Notebook n : lib.notebooks.values())
        notebooks.put(new JSONObject().put("uuid", n.key.uuid).put("name", n.name).put("trashed", n.trashed)
            .put("collection", n.collection.uuid).put("rank", n.rank).put("coverColor", n.coverColor));
      for (Model.Page p : lib.pages.values())
      {
        final JSONArray strokes = new JSONArray();
        for (float[] stroke : p.strokes)
        {
          final JSONArray points = new JSONArray();
          for (float v : stroke)
            points.put((double) v);
          strokes.put(points);
        }
        pages.put(new JSONObject().put("uuid", p.key.uuid).put("name", p.name).put("trashed", p.trashed)
            .put("notebook", p.notebook.uuid).put("parent", p.parent == null ? "" : p.parent.uuid)
            .put("type", p.type).put("language", p.language).put("backgroundColor", p.backgroundColor)
            .put("backgroundPattern", p.backgroundPattern).put("strokes", strokes));
      }
      return new JSONObject().put("collections", collections).put("notebooks", notebooks).put("pages", pages).toString();
    }
    catch (JSONException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** Adds the items of the document that the library lacks; returns their keys. */
  static List<Model.Key> read(Model.Library lib, String text) throws JSONException
  {
    final JSONObject doc = new JSONObject(text);
    final List<Model.Key> added = new ArrayList<>();
    final JSONArray collections = doc.getJSONArray("collections");
    for (int i = 0; i < collections.length(); i++)
    {
      final JSONObject o = collections.getJSONObject(i);
      final Model.Key key = new Model.Key('C', o.getString("uuid"));
      if (lib.collections.containsKey(key))
        continue;
      final Model.Collection c = new Model.Collection(key, o.getString("name"));
      c.trashed = o.getBoolean("trashed");
      lib.collections.put(key, c);
      added.add(key);
    }
    final JSONArray notebooks = doc.getJSONArray("notebooks");
    for (int i = 0; i < notebooks.length(); i++)
    {
      final JSONObject o = notebooks.getJSONObject(i);
      final Model.Key key = new Model.Key('N', o.getString("uuid"));
      if (lib.notebooks.containsKey(key))
        continue;
      final Model.Notebook n = new Model.Notebook(key, o.getString("name"), new Model.Key('C', o.getString("collection")));
      n.trashed = o.getBoolean("trashed");
      n.rank = o.getInt("rank");
      n.coverColor = o.getInt("coverColor");
      lib.notebooks.put(key, n);
      added.add(key);
    }
    final JSONArray pages = doc.getJSONArray("pages");
    for (int i = 0; i < pages.length(); i++)
    {
      final JSONObject o = pages.getJSONObject(i);
      final Model.Key key = new Model.Key('P', o.getString("uuid"));
      if (lib.pages.containsKey(key))
        continue;
      final Model.Page p = new Model.Page(key, o.getString("name"), new Model.Key('N', o.getString("notebook")), o.getInt("type"));
      p.trashed = o.getBoolean("trashed");
      p.parent = o.getString("parent").isEmpty() ? null : new Model.Key('P', o.getString("parent"));
      p.language = o.getString("language");
      p.backgroundColor = o.getInt("backgroundColor");
      p.backgroundPattern = o.getString("backgroundPattern");
      final JSONArray strokes = o.getJSONArray("strokes");
      for (int s = 0; s < strokes.length(); s++)
      {
        final JSONArray points = strokes.getJSONArray(s);
        final float[] stroke = new float[points.length()];
        for (int j = 0; j < stroke.length; j++)
          stroke[j] = (float) points.getDouble(j);
        p.strokes.add(stroke);
      }
      lib.pages.put(key, p);
      added.add(key);
    }
    return added;
  }
}
