/*
 * Engine stand-in (see EngineStandIn): the natives of NeboEngineJNI that the library and editing
 * call: keys and key vectors, the contexts a page is opened with, and the page controller, whose
 * pen events become strokes of the page with undo and redo.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.IMessageListener;
import com.evtatec.atk.core.IURIListener;
import com.evtatec.atk.text.ClipboardConfiguration;
import com.evtatec.atk.text.INativeClipboard;
import com.evtatec.atk.ui.IActionMenuListener;
import com.evtatec.snt.core.IEventListener;
import com.evtatec.snt.core.IGesturesNotificationListener;
import com.evtatec.snt.core.IChildPageListener;
import com.evtatec.snt.core.IAutoScrollListener;
import com.evtatec.atk.text.IKeyboardListener;
import com.evtatec.snt.core.IPageStateListener;
import com.evtatec.snt.core.IReflowSessionListener;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.SWIGOptionContext;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.PointerInfo;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.atk.core.SWIGVectorPointerInfo;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.IDocumentConfRequester;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.ChildPageThumbnailGenerator;
import com.evtatec.snt.core.IChildPageThumbnailListener;
import com.evtatec.snt.core.NeboSanitizer;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageControllerSanitized;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.SWIGVectorCollectionKey;
import com.evtatec.snt.core.SWIGVectorNotebookKey;
import com.evtatec.snt.core.SWIGVectorPageKey;
import com.evtatec.snt.core.SWIGVectorColors;
import com.evtatec.snt.core.Thumbnailer;
import com.evtatec.snt.core.ToolType;
import com.evtatec.atk.core.SelectionState;
import com.evtatec.snt.core.ExportController;
import com.evtatec.snt.core.ExportOptions;
import com.evtatec.snt.core.IExportControllerDelegate;
import com.evtatec.snt.core.OptionState;
import com.evtatec.atk.core.MimeType;
import com.evtatec.atk.core.ICancelableTaskProgressCallback;
import com.evtatec.snt.core.ISearchListener;
import com.evtatec.snt.core.SearchController;
import com.evtatec.atk.core.SWIGVectorExtent;
import com.evtatec.snt.core.SWIGVectorSearchMatch;
import com.evtatec.snt.core.SearchMatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import com.evtatec.snt.core.PaperSize;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

@Implements(className = "com.evtatec.snt.core.NeboEngineJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowNeboEngineJNI
{
  /** The class whose static handleDetectedCrash(int) the engine calls when it catches a crash signal. */
  static volatile Class<?> crashHandlerClass;

  @Implementation
  protected static void setNativeCrashHandlerClass(Object crashHandler)
  {
    crashHandlerClass = (Class<?>) crashHandler;
  }

  // --- keys ------------------------------------------------------------------------------------

  private static Model.Key key(long h)
  {
    return h == 0 ? new Model.Key('?', "") : get(h);
  }

  @Implementation
  protected static long new_CollectionKey__SWIG_0()
  {
    return put(new Model.Key('C', ""));
  }

  @Implementation
  protected static long new_NotebookKey__SWIG_0()
  {
    return put(new Model.Key('N', ""));
  }

  @Implementation
  protected static long new_PageKey__SWIG_0()
  {
    return put(new Model.Key('P', ""));
  }

  @Implementation
  protected static long CollectionKey_createKeyFromUuid(byte[] uuid)
  {
    return put(new Model.Key('C', str(uuid)));
  }

  @Implementation
  protected static long NotebookKey_createKeyFromUuid(byte[] uuid)
  {
    return put(new Model.Key('N', str(uuid)));
  }

  @Implementation
  protected static long PageKey_createKeyFromUuid(byte[] uuid)
  {
    return put(new Model.Key('P', str(uuid)));
  }

  @Implementation
  protected static long CollectionKey_deserialize(byte[] value)
  {
    return put(new Model.Key('C', str(value)));
  }

  @Implementation
  protected static long NotebookKey_deserialize(byte[] value)
  {
    return put(new Model.Key('N', str(value)));
  }

  @Implementation
  protected static long PageKey_deserialize(byte[] value)
  {
    return put(new Model.Key('P', str(value)));
  }

  @Implementation
  protected static byte[] CollectionKey_serialize(long h, CollectionKey k)
  {
    return bytes(key(h).uuid);
  }

  @Implementation
  protected static byte[] NotebookKey_serialize(long h, NotebookKey k)
  {
    return bytes(key(h).uuid);
  }

  @Implementation
  protected static byte[] PageKey_serialize(long h, PageKey k)
  {
    return bytes(key(h).uuid);
  }

  @Implementation
  protected static byte[] CollectionKey_uuid(long h, CollectionKey k)
  {
    return bytes(key(h).uuid);
  }

  @Implementation
  protected static byte[] NotebookKey_uuid(long h, NotebookKey k)
  {
    return bytes(key(h).uuid);
  }

  @Implementation
  protected static byte[] PageKey_uuid(long h, PageKey k)
  {
    return bytes(key(h).uuid);
  }

  @Implementation
  protected static byte[] PageKey_pageId(long h, PageKey k)
  {
    return bytes(key(h).uuid);
  }

  @Implementation
  protected static boolean CollectionKey_isValid(long h, CollectionKey k)
  {
    return key(h).isValid();
  }

  @Implementation
  protected static boolean NotebookKey_isValid(long h, NotebookKey k)
  {
    return key(h).isValid();
  }

  @Implementation
  protected static boolean PageKey_isValid(long h, PageKey k)
  {
    return key(h).isValid();
  }

  @Implementation
  protected static boolean CollectionKey_nativeEquals(long h, CollectionKey k, long o, CollectionKey other)
  {
    return key(h).equals(key(o));
  }

  @Implementation
  protected static boolean NotebookKey_nativeEquals(long h, NotebookKey k, long o, NotebookKey other)
  {
    return key(h).equals(key(o));
  }

  @Implementation
  protected static boolean PageKey_nativeEquals(long h, PageKey k, long o, PageKey other)
  {
    return key(h).equals(key(o));
  }

  @Implementation
  protected static int CollectionKey_hashCode(long h, CollectionKey k)
  {
    return key(h).hashCode();
  }

  @Implementation
  protected static int NotebookKey_hashCode(long h, NotebookKey k)
  {
    return key(h).hashCode();
  }

  @Implementation
  protected static int PageKey_hashCode(long h, PageKey k)
  {
    return key(h).hashCode();
  }

  @Implementation
  protected static byte[] CollectionKey_toString(long h, CollectionKey k)
  {
    return bytes(key(h).toString());
  }

  @Implementation
  protected static byte[] NotebookKey_toString(long h, NotebookKey k)
  {
    return bytes(key(h).toString());
  }

  @Implementation
  protected static byte[] PageKey_toString(long h, PageKey k)
  {
    return bytes(key(h).toString());
  }

  @Implementation
  protected static void delete_CollectionKey(long h)
  {
    free(h);
  }

  @Implementation
  protected static void delete_NotebookKey(long h)
  {
    free(h);
  }

  @Implementation
  protected static void delete_PageKey(long h)
  {
    free(h);
  }

  // --- paper sizes: width and height in millimetres, 0 by 0 being unlimited -----------------

  private static long paperSize(float width, float height)
  {
    return put(new float[] { width, height });
  }

  private static float[] size(long h)
  {
    return EngineStandIn.<float[]>get(h);
  }

  @Implementation
  protected static long new_PaperSize__SWIG_0()
  {
    return paperSize(0f, 0f);
  }

  @Implementation
  protected static long new_PaperSize__SWIG_1(float width, float height)
  {
    return paperSize(width, height);
  }

  @Implementation
  protected static long PaperSize_Unlimited_get()
  {
    return paperSize(0f, 0f);
  }

  @Implementation
  protected static long PaperSize_A4_get()
  {
    return paperSize(210f, 297f);
  }

  @Implementation
  protected static long PaperSize_A5_get()
  {
    return paperSize(148f, 210f);
  }

  @Implementation
  protected static long PaperSize_A7_get()
  {
    return paperSize(74f, 105f);
  }

  @Implementation
  protected static long PaperSize_US_Letter_get()
  {
    return paperSize(215.9f, 279.4f);
  }

  @Implementation
  protected static float PaperSize_width_get(long h, PaperSize p)
  {
    return size(h)[0];
  }

  @Implementation
  protected static float PaperSize_height_get(long h, PaperSize p)
  {
    return size(h)[1];
  }

  @Implementation
  protected static boolean PaperSize_isUnlimited(long h, PaperSize p)
  {
    return size(h)[0] <= 0f || size(h)[1] <= 0f;
  }

  @Implementation
  protected static boolean PaperSize_isPortrait(long h, PaperSize p)
  {
    return size(h)[1] >= size(h)[0];
  }

  @Implementation
  protected static boolean PaperSize_isLandscape(long h, PaperSize p)
  {
    return size(h)[0] > size(h)[1];
  }

  @Implementation
  protected static boolean PaperSize_nativeEquals(long h, PaperSize p, long o, PaperSize other)
  {
    return java.util.Arrays.equals(size(h), size(o));
  }

  @Implementation
  protected static int PaperSize_hashCode(long h, PaperSize p)
  {
    return java.util.Arrays.hashCode(size(h));
  }

  @Implementation
  protected static byte[] PaperSize_toString(long h, PaperSize p)
  {
    return bytes(size(h)[0] + "x" + size(h)[1]);
  }

  @Implementation
  protected static void delete_PaperSize(long h)
  {
    free(h);
  }

  // --- key vectors -----------------------------------------------------------------------------

  @Implementation
  protected static long new_SWIGVectorCollectionKey()
  {
    return put(new ArrayList<Model.Key>());
  }

  @Implementation
  protected static long new_SWIGVectorNotebookKey()
  {
    return put(new ArrayList<Model.Key>());
  }

  @Implementation
  protected static long new_SWIGVectorPageKey()
  {
    return put(new ArrayList<Model.Key>());
  }

  @Implementation
  protected static void SWIGVectorCollectionKey_push_back(long h, SWIGVectorCollectionKey v, long k, CollectionKey key)
  {
    EngineStandIn.<List<Model.Key>>get(h).add(key(k));
  }

  @Implementation
  protected static void SWIGVectorNotebookKey_push_back(long h, SWIGVectorNotebookKey v, long k, NotebookKey key)
  {
    EngineStandIn.<List<Model.Key>>get(h).add(key(k));
  }

  @Implementation
  protected static void SWIGVectorPageKey_push_back(long h, SWIGVectorPageKey v, long k, PageKey key)
  {
    EngineStandIn.<List<Model.Key>>get(h).add(key(k));
  }

  @Implementation
  protected static int SWIGVectorCollectionKey_size(long h, SWIGVectorCollectionKey v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static int SWIGVectorNotebookKey_size(long h, SWIGVectorNotebookKey v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static int SWIGVectorPageKey_size(long h, SWIGVectorPageKey v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorCollectionKey_at(long h, SWIGVectorCollectionKey v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static long SWIGVectorNotebookKey_at(long h, SWIGVectorNotebookKey v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static long SWIGVectorPageKey_at(long h, SWIGVectorPageKey v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static void delete_SWIGVectorCollectionKey(long h)
  {
    free(h);
  }

  @Implementation
  protected static void delete_SWIGVectorNotebookKey(long h)
  {
    free(h);
  }

  @Implementation
  protected static void delete_SWIGVectorPageKey(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_SWIGVectorColors()
  {
    return put(new ArrayList<Integer>());
  }

  @Implementation
  protected static void SWIGVectorColors_push_back(long h, SWIGVectorColors v, int color)
  {
    EngineStandIn.<List<Integer>>get(h).add(color);
  }

  @Implementation
  protected static int SWIGVectorColors_size(long h, SWIGVectorColors v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static int SWIGVectorColors_at(long h, SWIGVectorColors v, int i)
  {
    return EngineStandIn.<List<Integer>>get(h).get(i);
  }

  @Implementation
  protected static void delete_SWIGVectorColors(long h)
  {
    free(h);
  }

  // --- library helpers ------------------------------------------------------------------------

  @Implementation
  protected static void DocumentController_setDocumentConfRequester(long h, DocumentController c, IDocumentConfRequester r)
  {
    EngineStandIn.<Model.Fields>get(h).put("confRequester", r);
  }

  /** The author id of what the user writes (empty once signed out); the stand-in only keeps it. */
  @Implementation
  protected static void DocumentController_setPublicAuthorId(long h, DocumentController c, byte[] authorId)
  {
    EngineStandIn.<Model.Fields>get(h).put("publicAuthorId", str(authorId));
  }

  @Implementation
  protected static long DocumentController_confsDir(long h, DocumentController c)
  {
    // No recognition: the stand-in has no configuration folder to name.
    return put(new ArrayList<String>());
  }

  @Implementation
  protected static void delete_DocumentController(long h)
  {
    free(h);
  }

  @Implementation
  protected static void Thumbnailer_setThumbnailImageResquester(long h, Thumbnailer t, IThumbnailerImageRequester r)
  {
    EngineStandIn.<Model.Fields>get(h).put("imageRequester", r);
  }

  /** The stand-in draws a thumbnail only when asked (DMS.createThumbnail): nothing runs to stop. */
  @Implementation
  protected static void Thumbnailer_stop(long h, Thumbnailer t)
  {
    EngineStandIn.<Model.Fields>get(h).put("stopped", true);
  }

  @Implementation
  protected static void Thumbnailer_restart(long h, Thumbnailer t)
  {
    EngineStandIn.<Model.Fields>get(h).put("stopped", false);
  }

  @Implementation
  protected static void delete_Thumbnailer(long h)
  {
    free(h);
  }

  // --- search: titles only (the stand-in recognizes no handwriting) ---------------------------

  private static Model.Library searchLibrary(long h)
  {
    return (Model.Library) EngineStandIn.<Model.Fields>get(h).get("library");
  }

  @Implementation
  protected static void SearchController_init(long h, SearchController c)
  {
  }

  @Implementation
  protected static void SearchController_registerSearchListener(long h, SearchController c, ISearchListener l)
  {
    searchLibrary(h).searchListeners.add(l);
  }

  @Implementation
  protected static void SearchController_unregisterSearchListener(long h, SearchController c, ISearchListener l)
  {
    searchLibrary(h).searchListeners.remove(l);
  }

  @Implementation
  protected static void SearchController_setCurrentPageKey(long h, SearchController c, long pk, PageKey k)
  {
    EngineStandIn.<Model.Fields>get(h).put("currentPage", key(pk));
  }

  @Implementation
  protected static void SearchController_setPriorityNotebooks(long h, SearchController c, long v, SWIGVectorNotebookKey k)
  {
    EngineStandIn.<Model.Fields>get(h).put("priority", new ArrayList<>(EngineStandIn.<List<Model.Key>>get(v)));
  }

  @Implementation
  protected static void SearchController_interruptSearch(long h, SearchController c)
  {
    if (Boolean.TRUE.equals(EngineStandIn.<Model.Fields>get(h).remove("active")))
      for (Object l : searchLibrary(h).searchListeners)
        ((ISearchListener) l).searchInterrupted();
  }

  /**
   * Searches the titles of the active pages, notebook by notebook: each match is told as a title
   * match between its notebook's start and end. The priority notebooks (where the search started)
   * come last, as the notes panel keeps the matches of the notebook searched last. The search
   * stays active, for interruptSearch, until it is interrupted.
   */
  @Implementation
  protected static byte[] SearchController_startSearch(long h, SearchController c, byte[] query)
  {
    final Model.Fields search = EngineStandIn.get(h);
    final Model.Library lib = searchLibrary(h);
    final String q = str(query);
    final String needle = q.toLowerCase(java.util.Locale.ROOT);
    final List<?> priority = (List<?>) search.getOrDefault("priority", new ArrayList<>());
    final List<Model.Notebook> notebooks = new ArrayList<>();
    for (Model.Notebook n : lib.notebooks.values())
      if (lib.notebookActive(n))
        notebooks.add(n);
    notebooks.sort(java.util.Comparator.comparing(n -> priority.contains(n.key)));
    final Map<Model.Notebook, List<Model.Key>> matches = new java.util.LinkedHashMap<>();
    int count = 0;
    for (Model.Notebook n : notebooks)
    {
      final List<Model.Key> found = new ArrayList<>();
      for (Model.Page p : lib.pages.values())
        if (!needle.isEmpty() && n.key.equals(p.notebook) && lib.pageActive(p) && p.name.toLowerCase(java.util.Locale.ROOT).contains(needle))
          found.add(p.key);
      matches.put(n, found);
      count += found.size();
    }
    search.put("active", true);
    for (Object o : lib.searchListeners)
    {
      final ISearchListener l = (ISearchListener) o;
      l.searchStarted(q);
      for (Map.Entry<Model.Notebook, List<Model.Key>> e : matches.entrySet())
      {
        l.searchStartedDocument(ShadowNeboDMSJNI.notebookKey(e.getKey().key));
        for (Model.Key key : e.getValue())
          l.onTitleMatch(ShadowNeboDMSJNI.pageKey(key));
        l.searchEndedDocument(ShadowNeboDMSJNI.notebookKey(e.getKey().key), e.getValue().size());
      }
      l.searchEnded(count);
    }
    return bytes(q);
  }

  /**
   * Searches the typed text of the page and of its child pages (ink is not recognized here): each
   * occurrence of the query, whatever its case, is told as a match with its extent (on the main
   * thread once the call has returned), and kept for retrieveDeserializedSearchResults.
   */
  @Implementation
  protected static byte[] SearchController_searchPage(long h, SearchController c, byte[] query, long pk, PageKey k)
  {
    final Model.Library lib = searchLibrary(h);
    final Model.Key key = key(pk);
    final String q = str(query);
    final List<Model.Page> pages = new ArrayList<>();
    if (lib.pages.containsKey(key))
      pages.add(lib.pages.get(key));
    for (Model.Page p : lib.pages.values())
      if (key.equals(p.parent) && lib.pageActive(p))
        pages.add(p);
    final Map<String, List<Model.Fields>> results = new HashMap<>();
    final List<Model.Fields> found = new ArrayList<>();
    for (Model.Page p : pages)
    {
      final List<Model.Fields> hits = new ArrayList<>();
      for (Model.Text t : p.texts)
        hits.addAll(searchMatches(p, t, q));
      results.put(p.key.uuid, hits);
      found.addAll(hits);
    }
    EngineStandIn.<Model.Fields>get(h).put("results", results);
    // Told once the call has returned, as the engine searches on its own thread.
    new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
      for (Object o : lib.searchListeners)
      {
        final ISearchListener l = (ISearchListener) o;
        l.searchStarted(q);
        l.searchStartedPage(ShadowNeboDMSJNI.pageKey(key));
        for (Model.Fields match : found)
          l.newSearchMatch(new SearchMatch(put(copyMatch(match)), true));
        l.searchEndedPage(ShadowNeboDMSJNI.pageKey(key), found.size());
        l.searchEnded(found.size());
      }
    });
    return query;
  }

  /** The occurrences of the query in a line of text, as search matches (pageUUID, extents). */
  private static List<Model.Fields> searchMatches(Model.Page page, Model.Text text, String query)
  {
    final List<Model.Fields> matches = new ArrayList<>();
    final String haystack = text.text.toLowerCase(java.util.Locale.ROOT);
    final String needle = query.trim().toLowerCase(java.util.Locale.ROOT);
    for (int i = needle.isEmpty() ? -1 : haystack.indexOf(needle); i >= 0; i = haystack.indexOf(needle, i + 1))
    {
      final Model.Fields extent = new Model.Fields("Extent");
      extent.put("xmin", text.x + i * Model.Text.CHAR_MM);
      extent.put("xmax", text.x + (i + needle.length()) * Model.Text.CHAR_MM);
      extent.put("ymin", text.y - Model.Text.LINE_MM);
      extent.put("ymax", text.y);
      final Model.Fields match = new Model.Fields("SearchMatch");
      match.put("pageUUID", page.key.uuid);
      match.put("extents", new ArrayList<>(List.of(extent)));
      matches.add(match);
    }
    return matches;
  }

  @SuppressWarnings("unchecked")
  static Model.Fields copyMatch(Model.Fields match)
  {
    final Model.Fields copy = new Model.Fields("SearchMatch");
    copy.put("pageUUID", match.get("pageUUID"));
    final List<Model.Fields> extents = new ArrayList<>();
    for (Model.Fields e : (List<Model.Fields>) match.get("extents"))
    {
      final Model.Fields x = new Model.Fields("Extent");
      x.putAll(e);
      extents.add(x);
    }
    copy.put("extents", extents);
    return copy;
  }

  @SuppressWarnings("unchecked")
  @Implementation
  protected static long SearchController_retrieveDeserializedSearchResults__SWIG_1(long h, SearchController c, long pk, PageKey k)
  {
    final Map<String, List<Model.Fields>> results = (Map<String, List<Model.Fields>>) EngineStandIn.<Model.Fields>get(h).get("results");
    final List<Model.Fields> hits = results == null ? null : results.get(key(pk).uuid);
    final List<Model.Fields> copies = new ArrayList<>();
    if (hits != null)
      hits.forEach(m -> copies.add(copyMatch(m)));
    return put(copies);
  }

  @Implementation
  protected static long new_SearchMatch()
  {
    final Model.Fields match = new Model.Fields("SearchMatch");
    match.put("pageUUID", "");
    match.put("extents", new ArrayList<Model.Fields>());
    return put(match);
  }

  @Implementation
  protected static void delete_SearchMatch(long h)
  {
    free(h);
  }

  @Implementation
  protected static byte[] SearchMatch_pageUUID_get(long h, SearchMatch m)
  {
    return bytes((String) EngineStandIn.<Model.Fields>get(h).get("pageUUID"));
  }

  @Implementation
  protected static void SearchMatch_pageUUID_set(long h, SearchMatch m, byte[] uuid)
  {
    EngineStandIn.<Model.Fields>get(h).put("pageUUID", str(uuid));
  }

  /** The match's own extent list (the vector wrapper does not own it). */
  @Implementation
  protected static long SearchMatch_extents_get(long h, SearchMatch m)
  {
    final Model.Fields match = get(h);
    Object handle = match.get("extentsHandle");
    if (handle == null)
    {
      handle = put(match.get("extents"));
      match.put("extentsHandle", handle);
    }
    return (Long) handle;
  }

  @SuppressWarnings("unchecked")
  @Implementation
  protected static void SearchMatch_extents_set(long h, SearchMatch m, long v, SWIGVectorExtent extents)
  {
    final List<Model.Fields> list = (List<Model.Fields>) EngineStandIn.<Model.Fields>get(h).get("extents");
    list.clear();
    list.addAll(EngineStandIn.<List<Model.Fields>>get(v));
  }

  @Implementation
  protected static long new_SWIGVectorSearchMatch()
  {
    return put(new ArrayList<Model.Fields>());
  }

  @Implementation
  protected static void delete_SWIGVectorSearchMatch(long h)
  {
    free(h);
  }

  @Implementation
  protected static int SWIGVectorSearchMatch_size(long h, SWIGVectorSearchMatch v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  /** A copy, which the returned wrapper owns. */
  @Implementation
  protected static long SWIGVectorSearchMatch_at(long h, SWIGVectorSearchMatch v, int i)
  {
    return put(copyMatch(EngineStandIn.<List<Model.Fields>>get(h).get(i)));
  }

  @Implementation
  protected static void SWIGVectorSearchMatch_push_back(long h, SWIGVectorSearchMatch v, long m, SearchMatch match)
  {
    EngineStandIn.<List<Model.Fields>>get(h).add(copyMatch(get(m)));
  }

  @Implementation
  protected static void delete_SearchController(long h)
  {
    free(h);
  }

  @Implementation
  protected static void PageController_setSearchController(long h, PageController c, long sc, SearchController s, long pk, PageKey k)
  {
  }

  // --- export (see Exports) -------------------------------------------------------------------

  private static Model.Fields export(long h)
  {
    return get(h);
  }

  @SuppressWarnings("unchecked")
  private static List<Model.Key> exportPages(long h)
  {
    return (List<Model.Key>) export(h).get("pages");
  }

  @Implementation
  protected static long ExportController_exportOptions(long h, ExportController c)
  {
    final Model.Fields e = export(h);
    final Model.Fields options = new Model.Fields("ExportOptions");
    final List<Integer> types = new ArrayList<>();
    // HTML is no choice of the export dialog (the app opens it in a browser); SVG is one page's.
    for (MimeType m : Exports.MIME_TYPES)
      if (m != MimeType.HTML && (m != MimeType.SVG || exportPages(h).size() == 1))
        types.add(m.swigValue());
    options.put("availableMimeTypes", types);
    options.put("currentMimeType", ((MimeType) e.get("mimeType")).swigValue());
    options.put("name", e.get("name"));
    return put(options);
  }

  @Implementation
  protected static long ExportOptions_availableMimeTypes_get(long h, ExportOptions o)
  {
    return put(EngineStandIn.<Model.Fields>get(h).get("availableMimeTypes"));
  }

  @Implementation
  protected static int ExportOptions_currentMimeType_get(long h, ExportOptions o)
  {
    return (Integer) EngineStandIn.<Model.Fields>get(h).get("currentMimeType");
  }

  @Implementation
  protected static byte[] ExportOptions_name_get(long h, ExportOptions o)
  {
    return bytes((String) EngineStandIn.<Model.Fields>get(h).get("name"));
  }

  @Implementation
  protected static int ExportOptions_flatten_get(long h, ExportOptions o)
  {
    return OptionState.NotAvailable.swigValue();
  }

  @Implementation
  protected static int ExportOptions_includeAnnotations_get(long h, ExportOptions o)
  {
    return OptionState.NotAvailable.swigValue();
  }

  @Implementation
  protected static int ExportOptions_includeBackgroundColor_get(long h, ExportOptions o)
  {
    return OptionState.NotAvailable.swigValue();
  }

  @Implementation
  protected static int ExportOptions_includeBackgroundPattern_get(long h, ExportOptions o)
  {
    return OptionState.NotAvailable.swigValue();
  }

  @Implementation
  protected static int ExportOptions_combineAsOneDocument_get(long h, ExportOptions o)
  {
    return OptionState.NotAvailable.swigValue();
  }

  @Implementation
  protected static void delete_ExportOptions(long h)
  {
    free(h);
  }

  @Implementation
  protected static void ExportController_setExportMimeType(long h, ExportController c, int mimeType)
  {
    export(h).put("mimeType", MimeType.swigToEnum(mimeType));
  }

  @Implementation
  protected static void ExportController_setName(long h, ExportController c, byte[] name)
  {
    export(h).put("name", str(name));
  }

  @Implementation
  protected static byte[] ExportController_filename(long h, ExportController c)
  {
    return bytes(export(h).get("name") + Exports.extension((MimeType) export(h).get("mimeType")));
  }

  @Implementation
  protected static long ExportController_pagesToExportCount(long h, ExportController c)
  {
    return exportPages(h).size();
  }

  @Implementation
  protected static void ExportController_setExportDelegate(long h, ExportController c, IExportControllerDelegate delegate)
  {
  }

  @Implementation
  protected static void ExportController_setWatermarkData(long h, ExportController c, byte[] watermark, byte[] color)
  {
  }

  @Implementation
  protected static long ExportController_makeExport(long h, ExportController c, byte[] dir, ICancelableTaskProgressCallback callback)
  {
    return ExportController_makeExport2(h, c, dir);
  }

  @Implementation
  protected static long ExportController_makeExport2(long h, ExportController c, byte[] dir)
  {
    final Model.Fields e = export(h);
    return put(Exports.write((Model.Library) e.get("library"), exportPages(h), (MimeType) e.get("mimeType"), (String) e.get("name"), new java.io.File(str(dir))));
  }

  /** The text of each page: its typed lines, top to bottom (the stand-in recognizes no ink). */
  @Implementation
  protected static long ExportController_exportAllToText(long h, ExportController c, ICancelableTaskProgressCallback callback)
  {
    final Model.Library lib = (Model.Library) export(h).get("library");
    final List<String> texts = new ArrayList<>();
    for (Model.Key key : exportPages(h))
    {
      final List<Model.Text> lines = new ArrayList<>(lib.pages.get(key).texts);
      lines.sort((x, y) -> x.y != y.y ? Float.compare(x.y, y.y) : Float.compare(x.x, y.x));
      texts.add(String.join("\n", lines.stream().map(t -> t.text).toArray(String[]::new)));
    }
    return put(texts);
  }

  @Implementation
  protected static void delete_ExportController(long h)
  {
    free(h);
  }

  // --- opening a page --------------------------------------------------------------------------

  private static long fields(String type)
  {
    return put(new Model.Fields(type));
  }

  @Implementation
  protected static long new_DisplayContext__SWIG_13(float xdpi, float ydpi, boolean smartGuide, boolean animations)
  {
    return fields("DisplayContext");
  }

  @Implementation
  protected static void delete_DisplayContext(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_RecoContext__SWIG_0(ITypesetListener l, long dirs, SWIGVectorString d, long res, SWIGVectorCustomResource r)
  {
    return fields("RecoContext");
  }

  @Implementation
  protected static long new_RecoContext__SWIG_1(ITypesetListener l, long dirs, SWIGVectorString d)
  {
    return fields("RecoContext");
  }

  @Implementation
  protected static void delete_RecoContext(long h)
  {
    free(h);
  }

  @Implementation
  protected static long new_SWIGOptionContext__SWIG_0(boolean sanitize)
  {
    return fields("SWIGOptionContext");
  }

  @Implementation
  protected static long new_SWIGOptionContext__SWIG_1()
  {
    return fields("SWIGOptionContext");
  }

  @Implementation
  protected static void delete_SWIGOptionContext(long h)
  {
    free(h);
  }

  @Implementation
  protected static long PageControllerSanitized_pageController_get(long h, PageControllerSanitized s)
  {
    final Object editor = EngineStandIn.<Model.Fields>get(h).get("pageController");
    return editor == null ? 0 : put(editor);
  }

  @Implementation
  protected static long PageControllerSanitized_sanitizerResult_get(long h, PageControllerSanitized s)
  {
    return put(EngineStandIn.<Model.Fields>get(h).get("sanitizerResult"));
  }

  @Implementation
  protected static void delete_PageControllerSanitized(long h)
  {
    free(h);
  }

  @Implementation
  protected static int NeboSanitizer_SanitizerResult_status_get(long h, NeboSanitizer.SanitizerResult r)
  {
    return (Integer) EngineStandIn.<Model.Fields>get(h).get("status");
  }

  @Implementation
  protected static void delete_NeboSanitizer_SanitizerResult(long h)
  {
    free(h);
  }

  // --- the page controller ---------------------------------------------------------------------

  static Model.Editor editor(long h)
  {
    return get(h);
  }

  @Implementation
  protected static long PageController_newRef(long h, PageController c)
  {
    return h == 0 ? 0 : put(editor(h));
  }

  @Implementation
  protected static void delete_PageController(long h)
  {
    free(h);
  }

  @Implementation
  protected static byte[] PageController_workingDirPath(long h, PageController c)
  {
    return bytes(editor(h).workingDir);
  }

  @Implementation
  protected static long PageController_getRenderer(long h, PageController c)
  {
    return put(new Model.Renderer(editor(h)));
  }

  @Implementation
  protected static boolean PageController_isEmpty(long h, PageController c)
  {
    return !editor(h).page.hasContent();
  }

  private static void point(Model.Editor e, float x, float y)
  {
    if (e.current != null)
    {
      e.current.add(x);
      e.current.add(y);
    }
  }

  private static float x(long p)
  {
    return (Float) EngineStandIn.<Model.Fields>get(p).get("x");
  }

  private static float y(long p)
  {
    return (Float) EngineStandIn.<Model.Fields>get(p).get("y");
  }

  @Implementation
  protected static void PageController_penDown(long h, PageController c, long p, PointerInfo pointer)
  {
    final Model.Editor e = editor(h);
    e.current = new ArrayList<>();
    point(e, x(p), y(p));
    e.invalidate();
  }

  @Implementation
  protected static void PageController_penMove__SWIG_0(long h, PageController c, long v, SWIGVectorPointerInfo pointers)
  {
    final Model.Editor e = editor(h);
    for (Object p : EngineStandIn.<List<?>>get(v))
      point(e, (Float) ((Model.Fields) p).get("x"), (Float) ((Model.Fields) p).get("y"));
    e.invalidate();
  }

  @Implementation
  protected static void PageController_penMove__SWIG_1(long h, PageController c, long p, PointerInfo pointer)
  {
    final Model.Editor e = editor(h);
    point(e, x(p), y(p));
    e.invalidate();
  }

  @Implementation
  protected static void PageController_penMove__SWIG_2(long h, PageController c, int id, float[] xs, float[] ys, float[] f, long[] t, int type, int button, int state)
  {
    PageController_penMove__SWIG_3(h, c, id, xs, ys, f, t, type, button);
  }

  @Implementation
  protected static void PageController_penMove__SWIG_3(long h, PageController c, int id, float[] xs, float[] ys, float[] f, long[] t, int type, int button)
  {
    final Model.Editor e = editor(h);
    for (int i = 0; i < xs.length; i++)
      point(e, xs[i], ys[i]);
    e.invalidate();
  }

  private static final float ERASER_RADIUS_MM = 2f;

  @Implementation
  protected static void PageController_penUp(long h, PageController c, long p, PointerInfo pointer)
  {
    final Model.Editor e = editor(h);
    point(e, x(p), y(p));
    if (e.current == null)
      return;
    final float[] path = new float[e.current.size()];
    for (int i = 0; i < path.length; i++)
      path[i] = e.current.get(i);
    e.current = null;
    if (e.tool == ToolType.Pen.swigValue() || e.tool == ToolType.Highlighter.swigValue())
      edit(e, new Model.Edit(List.of(path), List.of()));
    else if (e.tool == ToolType.Eraser.swigValue())
    {
      final List<float[]> erased = new ArrayList<>();
      for (float[] stroke : e.page.strokes)
        if (touches(stroke, path))
          erased.add(stroke);
      if (!erased.isEmpty())
        edit(e, new Model.Edit(List.of(), erased));
      else
        e.invalidate();
    }
    else if (e.tool == ToolType.Lasso.swigValue())
    {
      e.selection.clear();
      for (float[] stroke : e.page.strokes)
        if (inside(stroke, path))
          e.selection.add(stroke);
      e.invalidate();
    }
    else
      e.invalidate();
  }

  /** True when a point of the eraser's path lies within its radius of the stroke's polyline. */
  private static boolean touches(float[] stroke, float[] path)
  {
    for (int j = 0; j + 1 < path.length; j += 2)
    {
      if (stroke.length == 2 && Math.hypot(stroke[0] - path[j], stroke[1] - path[j + 1]) <= ERASER_RADIUS_MM)
        return true;
      for (int i = 0; i + 3 < stroke.length; i += 2)
        if (distanceToSegment(path[j], path[j + 1], stroke[i], stroke[i + 1], stroke[i + 2], stroke[i + 3]) <= ERASER_RADIUS_MM)
          return true;
    }
    return false;
  }

  private static double distanceToSegment(float px, float py, float ax, float ay, float bx, float by)
  {
    final double dx = bx - ax, dy = by - ay;
    final double length2 = dx * dx + dy * dy;
    final double t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((px - ax) * dx + (py - ay) * dy) / length2));
    return Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
  }

  /** True when every point of the stroke lies inside the lasso's (closed) polygon. */
  private static boolean inside(float[] stroke, float[] lasso)
  {
    for (int i = 0; i + 1 < stroke.length; i += 2)
    {
      boolean in = false;
      for (int j = 0, k = lasso.length - 2; j + 1 < lasso.length; k = j, j += 2)
        if ((lasso[j + 1] > stroke[i + 1]) != (lasso[k + 1] > stroke[i + 1])
            && stroke[i] < (lasso[k] - lasso[j]) * (stroke[i + 1] - lasso[j + 1]) / (lasso[k + 1] - lasso[j + 1]) + lasso[j])
          in = !in;
      if (!in)
        return false;
    }
    return stroke.length >= 2;
  }

  static void edit(Model.Editor e, Model.Edit edit)
  {
    edit.apply(e.page);
    e.page.undo.add(edit);
    e.page.redo.clear();
    e.selection.retainAll(e.page.strokes);
    changed(e);
  }

  @Implementation
  protected static void PageController_penAbort__SWIG_0(long h, PageController c, int pointerId)
  {
    PageController_penAbort__SWIG_1(h, c);
  }

  @Implementation
  protected static void PageController_penAbort__SWIG_1(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    e.current = null;
    e.invalidate();
  }

  @Implementation
  protected static boolean PageController_canUndo(long h, PageController c)
  {
    return !editor(h).page.undo.isEmpty();
  }

  @Implementation
  protected static boolean PageController_canRedo(long h, PageController c)
  {
    return !editor(h).page.redo.isEmpty();
  }

  @Implementation
  protected static void PageController_undo(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    if (e.page.undo.isEmpty())
      return;
    final Model.Edit edit = e.page.undo.remove(e.page.undo.size() - 1);
    edit.revert(e.page);
    e.page.redo.add(edit);
    e.selection.retainAll(e.page.strokes);
    changed(e);
  }

  @Implementation
  protected static void PageController_redo(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    if (e.page.redo.isEmpty())
      return;
    final Model.Edit edit = e.page.redo.remove(e.page.redo.size() - 1);
    edit.apply(e.page);
    e.page.undo.add(edit);
    e.selection.retainAll(e.page.strokes);
    changed(e);
  }

  // --- tools and selection ---------------------------------------------------------------------

  @Implementation
  protected static void PageController_setTool(long h, PageController c, int tool)
  {
    final Model.Editor e = editor(h);
    e.tool = tool;
    e.current = null;
  }

  @Implementation
  protected static int PageController_currentToolType(long h, PageController c)
  {
    return editor(h).tool;
  }

  @Implementation
  protected static boolean PageController_isCurrentToolPenDown(long h, PageController c)
  {
    return editor(h).current != null;
  }

  @Implementation
  protected static boolean PageController_isWriting(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    return e.current != null && (e.tool == ToolType.Pen.swigValue() || e.tool == ToolType.Highlighter.swigValue());
  }

  @Implementation
  protected static boolean PageController_hasSelection(long h, PageController c)
  {
    return !editor(h).selection.isEmpty();
  }

  @Implementation
  protected static int PageController_selectionState(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    if (e.current != null)
      return (e.tool == ToolType.Lasso.swigValue() ? SelectionState.LASSOING : SelectionState.WRITING).swigValue();
    return (e.selection.isEmpty() ? SelectionState.IDLE : SelectionState.SELECTION).swigValue();
  }

  @Implementation
  protected static void PageController_releaseCurrentSelection(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    e.selection.clear();
    e.invalidate();
  }

  /** Removes the selected strokes (undoably). */
  @Implementation
  protected static void PageController_remove(long h, PageController c)
  {
    final Model.Editor e = editor(h);
    if (!e.selection.isEmpty())
      edit(e, new Model.Edit(List.of(), new ArrayList<>(e.selection)));
  }

  @Implementation
  protected static boolean PageController_hasContent(long h, PageController c)
  {
    return editor(h).page.hasContent();
  }

  @Implementation
  protected static byte[] PageController_pageType(long h, PageController c)
  {
    final Model.Page p = editor(h).page;
    return ShadowATKCoreJNI.contentType(p.container ? -1 : p.type);
  }

  static void changed(Model.Editor e)
  {
    e.page.modified = System.currentTimeMillis() / 1000;
    e.invalidate();
    e.stateChanged();
    ShadowNeboDMSJNI.tell(e.library, l -> l.pageContentChanged(ShadowNeboDMSJNI.pageKey(e.page.key)));
  }

  // --- what the editing screen registers on the page controller ---------------------------------

  /** Content types whose pages take a background colour: all but PDF pages, which keep theirs. */
  @Implementation
  protected static boolean PageController_canConfigureBackgroundColor(byte[] type)
  {
    return !str(type).equals(com.evtatec.atk.core.ContentTypes.PDF);
  }

  /** Content types whose pages take a background pattern: boards and notebooks (not documents or PDF). */
  @Implementation
  protected static boolean PageController_canConfigureBackgroundPattern(byte[] type)
  {
    final String t = str(type);
    return t.equals(com.evtatec.atk.core.ContentTypes.RAW_CONTENT) || t.equals(com.evtatec.atk.core.ContentTypes.CONTAINER);
  }

  @Implementation
  protected static void PageController_setClipboardConfiguration(long h, PageController c, long conf, ClipboardConfiguration configuration)
  {
  }

  @Implementation
  protected static void PageController_setNativeClipboard(long h, PageController c, INativeClipboard clipboard)
  {
    editor(h).clipboard = clipboard;
  }

  @Implementation
  protected static void PageController_setActionMenuListener(long h, PageController c, IActionMenuListener l)
  {
  }

  @Implementation
  protected static void PageController_setRendererListener(long h, PageController c, IRendererListener l)
  {
  }

  @Implementation
  protected static void PageController_enableFreeformAligmentGuides(long h, PageController c, boolean enable)
  {
  }

  @Implementation
  protected static void PageController_setColorInversionPolicy(long h, PageController c, IColorInversionPolicy policy)
  {
    final Model.Editor e = editor(h);
    e.colorPolicy = policy;
    e.invalidate();
  }

  @Implementation
  protected static void PageController_addPageStateListener(long h, PageController c, IPageStateListener l)
  {
    editor(h).pageStateListeners.add(l);
  }

  @Implementation
  protected static void PageController_removePageStateListener(long h, PageController c, IPageStateListener l)
  {
    editor(h).pageStateListeners.remove(l);
  }

  @Implementation
  protected static void PageController_addMessageListener(long h, PageController c, IMessageListener l)
  {
    editor(h).listeners.add(l);
  }

  @Implementation
  protected static void PageController_removeMessageListener(long h, PageController c, IMessageListener l)
  {
    editor(h).listeners.remove(l);
  }

  @Implementation
  protected static void PageController_addEventListener(long h, PageController c, IEventListener l)
  {
    editor(h).listeners.add(l);
  }

  @Implementation
  protected static void PageController_removeEventListener(long h, PageController c, IEventListener l)
  {
    editor(h).listeners.remove(l);
  }

  @Implementation
  protected static void PageController_addURIListener(long h, PageController c, IURIListener l)
  {
    editor(h).listeners.add(l);
  }

  @Implementation
  protected static void PageController_removeURIListener(long h, PageController c, IURIListener l)
  {
    editor(h).listeners.remove(l);
  }

  @Implementation
  protected static void PageController_addReflowSessionListener(long h, PageController c, IReflowSessionListener l)
  {
    editor(h).listeners.add(l);
  }

  @Implementation
  protected static void PageController_removeReflowSessionListener(long h, PageController c, IReflowSessionListener l)
  {
    editor(h).listeners.remove(l);
  }

  @Implementation
  protected static void SWIGOptionContext_setProperty(long h, SWIGOptionContext o, byte[] key, byte[] value)
  {
    EngineStandIn.<Model.Fields>get(h).put(str(key), str(value));
  }

  @Implementation
  protected static String RAW_CONTENT_PROPERTIES_PREFIX_get()
  {
    return "raw-content";
  }

  @Implementation
  protected static String DIAGRAM_PROPERTY_PAGE_SIZE_DEFAULT_get()
  {
    return "page-size.default";
  }

  @Implementation
  protected static String DIAGRAM_PROPERTY_PAGE_SIZE_INSET_DEFAULT_get()
  {
    return "page-size.inset.default";
  }

  @Implementation
  protected static String DIAGRAM_PROPERTY_PAGE_SIZE_FIT_SCREEN_DEFAULT_get()
  {
    return "page-size.fit-screen.default";
  }

  @Implementation
  protected static void PageController_addGesturesNotificationListener(long h, PageController c, IGesturesNotificationListener l)
  {
    editor(h).listeners.add(l);
  }

  @Implementation
  protected static void PageController_removeGesturesNotificationListener(long h, PageController c, IGesturesNotificationListener l)
  {
    editor(h).listeners.remove(l);
  }

  @Implementation
  protected static void PageController_addKeyboardListener(long h, PageController c, IKeyboardListener l)
  {
    editor(h).listeners.add(l);
  }

  @Implementation
  protected static void PageController_removeKeyboardListener(long h, PageController c, IKeyboardListener l)
  {
    editor(h).listeners.remove(l);
  }

  @Implementation
  protected static void PageController_addChildPageListener(long h, PageController c, IChildPageListener l)
  {
    editor(h).listeners.add(l);
  }

  @Implementation
  protected static void PageController_removeChildPageListener(long h, PageController c, IChildPageListener l)
  {
    editor(h).listeners.remove(l);
  }

  @Implementation
  protected static void PageController_setAutoScrollListener(long h, PageController c, IAutoScrollListener l)
  {
  }

  @Implementation
  protected static void PageController_setTypesetListener(long h, PageController c, ITypesetListener l)
  {
  }

  @Implementation
  protected static void PageController_setProperty__SWIG_0(long h, PageController c, byte[] key, byte[] value)
  {
    editor(h).blockSettings.put(str(key), str(value));
  }

  @Implementation
  protected static void PageController_setProperty__SWIG_1(long h, PageController c, byte[] key, boolean value)
  {
    editor(h).blockSettings.put(str(key), String.valueOf(value));
  }

  @Implementation
  protected static byte[] PageController_getProperty(long h, PageController c, byte[] key)
  {
    return bytes(editor(h).blockSettings.get(str(key)));
  }

  // --- what the page's menus offer -------------------------------------------------------------

  /** No recognition: nothing can be typeset. */
  @Implementation
  protected static boolean PageController_isTypesetAvailable(long h, PageController c)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_hasContentToTypeset(long h, PageController c)
  {
    return false;
  }

  @Implementation
  protected static boolean PageController_hasContentToClear(long h, PageController c)
  {
    return editor(h).page.hasContent();
  }

  @Implementation
  protected static boolean PageController_isClearAllAvailable(long h, PageController c)
  {
    return editor(h).page.hasContent();
  }

  @Implementation
  protected static boolean PageController_isClearAllAnnotationsAvailable(long h, PageController c)
  {
    return false;
  }

  @Implementation
  protected static long PageController_getSupportedExportMimeTypes(long h, PageController c)
  {
    final List<Integer> types = new ArrayList<>();
    for (MimeType m : Exports.MIME_TYPES)
      types.add(m.swigValue());
    return put(types);
  }

  // --- child page thumbnails -------------------------------------------------------------------

  /** The thumbnails of a notebook note's pages, drawn by the app's image requester. */
  static final class ChildThumbnails
  {
    final ShadowNeboDMSJNIEditing.Pages pages;
    final IThumbnailerImageRequester requester;
    final List<IChildPageThumbnailListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    ChildThumbnails(ShadowNeboDMSJNIEditing.Pages pages, IThumbnailerImageRequester requester)
    {
      this.pages = pages;
      this.requester = requester;
    }

    java.io.File file(String pageId)
    {
      final Model.Page page = pages.lib.pages.get(new Model.Key('P', pageId));
      final long modified = page == null ? 0 : page.modified;
      return new java.io.File(new java.io.File(pages.lib.rootPath, "child_thumbnails"), pageId + "-" + modified + ".png");
    }
  }

  static long childPageThumbnailGenerator(ShadowNeboDMSJNIEditing.Pages pages, IThumbnailerImageRequester requester)
  {
    return put(new ChildThumbnails(pages, requester));
  }

  private static ChildThumbnails thumbnails(long h)
  {
    return get(h);
  }

  @Implementation
  protected static long ChildPageThumbnailGenerator_newRef(long h, ChildPageThumbnailGenerator g)
  {
    return h == 0 ? 0 : put(thumbnails(h));
  }

  @Implementation
  protected static void delete_ChildPageThumbnailGenerator(long h)
  {
    free(h);
  }

  @Implementation
  protected static void ChildPageThumbnailGenerator_addListener(long h, ChildPageThumbnailGenerator g, IChildPageThumbnailListener l)
  {
    thumbnails(h).listeners.add(l);
  }

  @Implementation
  protected static void ChildPageThumbnailGenerator_removeListener(long h, ChildPageThumbnailGenerator g, IChildPageThumbnailListener l)
  {
    thumbnails(h).listeners.remove(l);
  }

  @Implementation
  protected static void ChildPageThumbnailGenerator_setColorInversionPolicy(long h, ChildPageThumbnailGenerator g, IColorInversionPolicy policy)
  {
  }

  @Implementation
  protected static void ChildPageThumbnailGenerator_setThumbnailSize(long h, ChildPageThumbnailGenerator g, long size)
  {
  }

  @Implementation
  protected static void ChildPageThumbnailGenerator_stop(long h, ChildPageThumbnailGenerator g)
  {
  }

  @Implementation
  protected static void ChildPageThumbnailGenerator_cleanOldThumbnails(long h, ChildPageThumbnailGenerator g)
  {
  }

  @Implementation
  protected static byte[] ChildPageThumbnailGenerator_getThumbnailPath(long h, ChildPageThumbnailGenerator g, byte[] pageId)
  {
    return bytes(thumbnails(h).file(str(pageId)).getAbsolutePath());
  }

  /** The page drawn by the app's requester (with a renderer of the page), the listeners told. */
  @Implementation
  protected static boolean ChildPageThumbnailGenerator_generateThumbnail(long h, ChildPageThumbnailGenerator g, byte[] pageId, boolean enforce)
  {
    final ChildThumbnails t = thumbnails(h);
    final Model.Page page = t.pages.lib.pages.get(new Model.Key('P', str(pageId)));
    if (page == null)
      return false;
    final java.io.File file = t.file(page.key.uuid);
    file.getParentFile().mkdirs();
    final Model.Fields extent = new Model.Fields("Extent");
    extent.put("xmin", 0f);
    extent.put("ymin", 0f);
    extent.put("xmax", page.width);
    extent.put("ymax", page.height);
    final boolean done = t.requester.createThumbnail(file.getAbsolutePath(),
        new com.evtatec.atk.core.Renderer(put(new Model.Renderer(new Model.Editor(t.pages.lib, page, t.pages.lib.rootPath))), true),
        new com.evtatec.atk.core.Extent(put(extent), true), new com.evtatec.atk.core.ViewTransform(put(new Model.Fields("ViewTransform")), true), 1f);
    for (IChildPageThumbnailListener l : t.listeners)
      l.thumbnailCreated(page.key.uuid, file.getAbsolutePath(), !done);
    return done;
  }
}
