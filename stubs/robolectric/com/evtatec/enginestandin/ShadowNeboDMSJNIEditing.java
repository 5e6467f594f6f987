/*
 * Engine stand-in (see EngineStandIn), editing part: the notebook manager of a notebook note (its
 * child pages in their order, the selected one, insert, duplicate, move, remove, page colour and
 * pattern, the actions a page offers) with its listeners, and the page properties it lists. It
 * extends ShadowNeboDMSJNICloud and is the DMS shadow robolectric.properties registers.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.BackgroundPattern;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.dms.DMS;
import com.evtatec.snt.dms.IPaginatedContainerListener;
import com.evtatec.snt.dms.NotebookManager;
import com.evtatec.snt.dms.PageAction;
import com.evtatec.snt.dms.PageProperties;
import com.evtatec.snt.dms.SWIGVectorPageAction;
import com.evtatec.snt.dms.SWIGVectorPageProperties;
import com.evtatec.atk.core.SWIGVectorString;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

/**
 * Imitates the engine's DMS bindings under Robolectric by keeping a notebook note's child pages as
 * plain Java objects reached through handles. Each container gets one Pages object, kept in a
 * static map by container key, so every manager created for the same note shares its page order,
 * selection and listeners. Each read rebuilds the order from the library's active children: pages
 * not yet ranked go last, and the first page is selected when the selection is missing. Page
 * numbers given to pageAt and pageSelected count from 1. Creating, duplicating, moving or removing
 * a page edits the order or the library and then tells both the manager's listeners and the
 * library's listeners. Colour and pattern changes only send pagePropertiesUpdated, and a save only
 * stamps the page's modification time in seconds.
 */
@Implements(className = "com.evtatec.snt.dms.NeboDMSJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowNeboDMSJNIEditing extends ShadowNeboDMSJNICloud
{
  /** A notebook note's child pages: their order and the selected one, kept by container. */
  static final class Pages
  {
    final Model.Library lib;
    final Model.Page container;
    final List<Model.Key> order = new ArrayList<>();
    Model.Key selected;
    final List<IPaginatedContainerListener> listeners = new CopyOnWriteArrayList<>();

    Pages(Model.Library lib, Model.Page container)
    {
      this.lib = lib;
      this.container = container;
    }

    /** The live child pages in their order; children made elsewhere come after the ordered ones. */
    List<Model.Page> pages()
    {
      final List<Model.Page> children = new ArrayList<>();
      for (Model.Page p : lib.pages.values())
        if (container.key.equals(p.parent) && lib.pageActive(p))
          children.add(p);
      children.sort((a, b) -> Integer.compare(rank(a.key), rank(b.key)));
      order.clear();
      for (Model.Page p : children)
        order.add(p.key);
      if ((selected == null || !order.contains(selected)) && !order.isEmpty())
        selected = order.get(0);
      return children;
    }

    private int rank(Model.Key key)
    {
      final int i = order.indexOf(key);
      return i < 0 ? Integer.MAX_VALUE : i;
    }

    Model.Page page(String id)
    {
      for (Model.Page p : pages())
        if (p.key.uuid.equals(id))
          return p;
      return null;
    }

    void updated()
    {
      pages();
      for (IPaginatedContainerListener l : listeners)
        l.pagesUpdated();
      ShadowNeboDMSJNI.tell(lib, l -> l.pagesUpdated(ShadowNeboDMSJNI.pageKeys(List.of(container.key))));
    }
  }

  private static final Map<Model.Key, Pages> PAGES = new ConcurrentHashMap<>();

  private static Pages manager(long h)
  {
    return get(h);
  }

  @Implementation
  protected static long NotebookManager_create(long dms, DMS d, long pk, PageKey k)
  {
    final Model.Library lib = get(dms);
    final Model.Page container = lib.pages.get(EngineStandIn.<Model.Key>get(pk));
    if (container == null || !container.container)
      return 0;
    return put(PAGES.computeIfAbsent(container.key, key -> new Pages(lib, container)));
  }

  @Implementation
  protected static long NotebookManager_newRef(long h, NotebookManager m)
  {
    return h == 0 ? 0 : put(manager(h));
  }

  @Implementation
  protected static void delete_NotebookManager(long h)
  {
    free(h);
  }

  @Implementation
  protected static void NotebookManager_addListener(long h, NotebookManager m, IPaginatedContainerListener l)
  {
    manager(h).listeners.add(l);
  }

  @Implementation
  protected static void NotebookManager_removeListener(long h, NotebookManager m, IPaginatedContainerListener l)
  {
    manager(h).listeners.remove(l);
  }

  @Implementation
  protected static long NotebookManager_pageCount(long h, NotebookManager m)
  {
    return manager(h).pages().size();
  }

  @Implementation
  protected static byte[] NotebookManager_pageAt(long h, NotebookManager m, long index)
  {
    // Page numbers start at 1, as the pager and the page selection count them.
    final List<Model.Page> pages = manager(h).pages();
    return bytes(index >= 1 && index <= pages.size() ? pages.get((int) index - 1).key.uuid : "");
  }

  @Implementation
  protected static boolean NotebookManager_isValidPageId(long h, NotebookManager m, byte[] id)
  {
    return manager(h).page(str(id)) != null;
  }

  @Implementation
  protected static byte[] NotebookManager_selectedPage(long h, NotebookManager m)
  {
    final Pages pages = manager(h);
    pages.pages();
    return bytes(pages.selected == null ? "" : pages.selected.uuid);
  }

  @Implementation
  protected static void NotebookManager_selectPage__SWIG_0(long h, NotebookManager m, byte[] id, boolean update)
  {
    final Pages pages = manager(h);
    final Model.Page page = pages.page(str(id));
    if (page == null)
      return;
    pages.selected = page.key;
    for (IPaginatedContainerListener l : pages.listeners)
      l.pageSelected(page.key.uuid, pages.order.indexOf(page.key) + 1, pages.order.size(), update);
  }

  @Implementation
  protected static void NotebookManager_selectPage__SWIG_1(long h, NotebookManager m, byte[] id)
  {
    NotebookManager_selectPage__SWIG_0(h, m, id, true);
  }

  private static long properties(Model.Page p)
  {
    final Model.Fields f = new Model.Fields("PageProperties");
    f.put("pageId", p.key.uuid);
    f.put("width", p.width);
    f.put("height", p.height);
    f.put("backgroundColor", p.backgroundColor);
    f.put("backgroundPattern", ShadowATKCoreJNI.patternFromString(bytes(p.backgroundPattern)));
    f.put("isCorrupted", false);
    return put(f);
  }

  @Implementation
  protected static long NotebookManager_pages(long h, NotebookManager m)
  {
    final List<Long> out = new ArrayList<>();
    for (Model.Page p : manager(h).pages())
      out.add(properties(p));
    return put(out);
  }

  @Implementation
  protected static long NotebookManager_pageProperties(long h, NotebookManager m, byte[] id)
  {
    final Model.Page p = manager(h).page(str(id));
    return p == null ? 0 : properties(p);
  }

  /** Every page can be duplicated, given a colour and pattern; it moves where it has a neighbour and goes while others stay. */
  @Implementation
  protected static long NotebookManager_pageActions(long h, NotebookManager m, byte[] id)
  {
    final List<Model.Page> pages = manager(h).pages();
    final List<Integer> actions = new ArrayList<>();
    int i = -1;
    for (int j = 0; j < pages.size(); j++)
      if (pages.get(j).key.uuid.equals(str(id)))
        i = j;
    if (i >= 0)
    {
      actions.add(PageAction.CREATE_PAGE.swigValue());
      if (i > 0)
        actions.add(PageAction.MOVE_PAGE_UP.swigValue());
      if (i < pages.size() - 1)
        actions.add(PageAction.MOVE_PAGE_DOWN.swigValue());
      actions.add(PageAction.DUPLICATE_PAGE.swigValue());
      actions.add(PageAction.CONFIGURE_BACKGROUND.swigValue());
      actions.add(PageAction.MANAGE_PAGE.swigValue());
      if (pages.size() > 1)
        actions.add(PageAction.DELETE_PAGE.swigValue());
    }
    return put(actions);
  }

  /** A new page next to the given one (after it, or before), sized and coloured like the note. */
  @Implementation
  protected static byte[] NotebookManager_createPage__SWIG_0(long h, NotebookManager m, byte[] refId, boolean after)
  {
    final Pages pages = manager(h);
    final Model.Page ref = pages.page(str(refId));
    final Model.Page p = new Model.Page(Model.Key.fresh('P'), "", pages.container.notebook, 0);
    p.parent = pages.container.key;
    p.width = pages.container.width;
    p.height = pages.container.height;
    p.backgroundColor = pages.container.backgroundColor;
    p.backgroundPattern = pages.container.backgroundPattern;
    p.language = pages.container.language;
    pages.lib.pages.put(p.key, p);
    final int at = ref == null ? pages.order.size() : pages.order.indexOf(ref.key) + (after ? 1 : 0);
    pages.order.add(at, p.key);
    pages.updated();
    return bytes(p.key.uuid);
  }

  @Implementation
  protected static byte[] NotebookManager_createPage__SWIG_1(long h, NotebookManager m, byte[] refId)
  {
    return NotebookManager_createPage__SWIG_0(h, m, refId, true);
  }

  @Implementation
  protected static byte[] NotebookManager_duplicatePage__SWIG_0(long h, NotebookManager m, byte[] id, boolean select)
  {
    final Pages pages = manager(h);
    final Model.Page source = pages.page(str(id));
    if (source == null)
      return bytes("");
    final Model.Page copy = new Model.Page(Model.Key.fresh('P'), source.name, source.notebook, source.type);
    copy.parent = source.parent;
    copy.width = source.width;
    copy.height = source.height;
    copy.backgroundColor = source.backgroundColor;
    copy.backgroundPattern = source.backgroundPattern;
    copy.language = source.language;
    for (float[] stroke : source.strokes)
      copy.strokes.add(stroke.clone());
    copy.texts.addAll(source.texts);
    copy.images.addAll(source.images);
    pages.lib.pages.put(copy.key, copy);
    pages.order.add(pages.order.indexOf(source.key) + 1, copy.key);
    pages.updated();
    if (select)
      NotebookManager_selectPage__SWIG_0(h, m, bytes(copy.key.uuid), false);
    return bytes(copy.key.uuid);
  }

  @Implementation
  protected static byte[] NotebookManager_duplicatePage__SWIG_1(long h, NotebookManager m, byte[] id)
  {
    return NotebookManager_duplicatePage__SWIG_0(h, m, id, true);
  }

  @Implementation
  protected static void NotebookManager_movePage__SWIG_0(long h, NotebookManager m, byte[] id, byte[] refId, boolean after)
  {
    final Pages pages = manager(h);
    final Model.Page page = pages.page(str(id));
    final Model.Page ref = pages.page(str(refId));
    if (page == null || ref == null || page == ref)
      return;
    pages.order.remove(page.key);
    pages.order.add(pages.order.indexOf(ref.key) + (after ? 1 : 0), page.key);
    pages.updated();
  }

  @Implementation
  protected static void NotebookManager_movePage__SWIG_1(long h, NotebookManager m, byte[] id, byte[] refId)
  {
    NotebookManager_movePage__SWIG_0(h, m, id, refId, true);
  }

  @Implementation
  protected static void NotebookManager_removePage(long h, NotebookManager m, byte[] id)
  {
    final Pages pages = manager(h);
    final Model.Page page = pages.page(str(id));
    if (page == null || pages.order.size() < 2)
      return;
    pages.lib.pages.remove(page.key);
    pages.updated();
  }

  @Implementation
  protected static void NotebookManager_removePages(long h, NotebookManager m, long v, SWIGVectorString ids)
  {
    for (Object id : EngineStandIn.<List<?>>get(v))
      NotebookManager_removePage(h, m, bytes((String) id));
  }

  @Implementation
  protected static void NotebookManager_setPageBackgroundColor(long h, NotebookManager m, byte[] id, int color)
  {
    final Pages pages = manager(h);
    final Model.Page page = pages.page(str(id));
    if (page == null)
      return;
    page.backgroundColor = color;
    for (IPaginatedContainerListener l : pages.listeners)
      l.pagePropertiesUpdated(page.key.uuid);
  }

  @Implementation
  protected static void NotebookManager_setPageBackgroundPattern(long h, NotebookManager m, byte[] id, int pattern)
  {
    final Pages pages = manager(h);
    final Model.Page page = pages.page(str(id));
    if (page == null)
      return;
    page.backgroundPattern = str(ShadowATKCoreJNI.patternToString(pattern));
    for (IPaginatedContainerListener l : pages.listeners)
      l.pagePropertiesUpdated(page.key.uuid);
  }

  @Implementation
  protected static long NotebookManager_createChildPageThumbnailGenerator(long h, NotebookManager m, IThumbnailerImageRequester requester, IColorInversionPolicy policy)
  {
    return ShadowNeboEngineJNI.childPageThumbnailGenerator(manager(h), requester);
  }

  // --- page properties and their vectors ------------------------------------------------------

  private static Model.Fields props(long h)
  {
    return get(h);
  }

  @Implementation
  protected static byte[] PageProperties_pageId_get(long h, PageProperties p)
  {
    return bytes((String) props(h).get("pageId"));
  }

  @Implementation
  protected static float PageProperties_width_get(long h, PageProperties p)
  {
    return (Float) props(h).get("width");
  }

  @Implementation
  protected static float PageProperties_height_get(long h, PageProperties p)
  {
    return (Float) props(h).get("height");
  }

  @Implementation
  protected static int PageProperties_getBackgroundColor(long h, PageProperties p)
  {
    return (Integer) props(h).get("backgroundColor");
  }

  @Implementation
  protected static int PageProperties_backgroundPattern_get(long h, PageProperties p)
  {
    return (Integer) props(h).get("backgroundPattern");
  }

  @Implementation
  protected static boolean PageProperties_isCorrupted_get(long h, PageProperties p)
  {
    return (Boolean) props(h).get("isCorrupted");
  }

  @Implementation
  protected static void delete_PageProperties(long h)
  {
    free(h);
  }

  @Implementation
  protected static int SWIGVectorPageProperties_size(long h, SWIGVectorPageProperties v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorPageProperties_at(long h, SWIGVectorPageProperties v, int i)
  {
    return EngineStandIn.<List<Long>>get(h).get(i);
  }

  @Implementation
  protected static void delete_SWIGVectorPageProperties(long h)
  {
    free(h);
  }

  @Implementation
  protected static int SWIGVectorPageAction_size(long h, SWIGVectorPageAction v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static int SWIGVectorPageAction_at(long h, SWIGVectorPageAction v, int i)
  {
    return EngineStandIn.<List<Integer>>get(h).get(i);
  }

  @Implementation
  protected static void delete_SWIGVectorPageAction(long h)
  {
    free(h);
  }

  // --- the child pages pane of a notebook note: left open or closed ------------------------------

  @Implementation
  protected static byte[] DMS_childPagesPanelOpen(long h, DMS d, long pk, PageKey k)
  {
    final Model.Page page = EngineStandIn.<Model.Library>get(h).pages.get(EngineStandIn.<Model.Key>get(pk));
    return bytes(page != null ? page.childPagesPanelOpen : "");
  }

  @Implementation
  protected static boolean DMS_setChildPagesPanelOpen(long h, DMS d, long pk, PageKey k, boolean open)
  {
    final Model.Page page = EngineStandIn.<Model.Library>get(h).pages.get(EngineStandIn.<Model.Key>get(pk));
    if (page != null)
      page.childPagesPanelOpen = String.valueOf(open);
    return page != null;
  }

  // --- saving an edited page --------------------------------------------------------------------

  /**
   * The page's edits already stand in the library's model (the stand-in keeps no file per page):
   * a save, temporary or not, dates the page's last modification.
   */
  @Implementation
  protected static void DMS_save__SWIG_1(long h, DMS d, long pc, com.evtatec.snt.core.PageController controller, boolean temporary)
  {
    ShadowNeboEngineJNI.editor(pc).page.modified = System.currentTimeMillis() / 1000;
  }

  @Implementation
  protected static void DMS_save__SWIG_0(long h, DMS d, long pc, com.evtatec.snt.core.PageController controller, boolean temporary, boolean flag)
  {
    DMS_save__SWIG_1(h, d, pc, controller, temporary);
  }
}
