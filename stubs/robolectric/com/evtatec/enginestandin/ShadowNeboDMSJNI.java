/*
 * Engine stand-in (see EngineStandIn): the document-management natives of NeboDMSJNI that the
 * library and editing call. Collections, notebooks and pages live in a Model.Library per DMS;
 * each change is told to the IDMSListener's, on the calling thread.
 */
package com.evtatec.enginestandin;

import com.evtatec.atk.core.ICancelableTaskProgressCallback;
import com.evtatec.atk.core.IColorInversionPolicy;
import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.SWIGVectorString;
import com.evtatec.snt.core.CollectionKey;
import com.evtatec.snt.dms.CloudOperationLogger;
import com.evtatec.snt.core.DisplayContext;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.core.RecoContext;
import com.evtatec.snt.core.SWIGOptionContext;
import com.evtatec.snt.core.SWIGVectorCollectionKey;
import com.evtatec.snt.core.SWIGVectorNotebookKey;
import com.evtatec.snt.core.SWIGVectorPageKey;
import com.evtatec.snt.core.SWIGVectorColors;
import com.evtatec.snt.dms.Collection;
import com.evtatec.snt.dms.DMS;
import com.evtatec.snt.dms.DMSConfiguration;
import com.evtatec.snt.dms.IDMSListener;
import com.evtatec.snt.dms.IPageCorruptionListener;
import com.evtatec.snt.dms.NeboBackupController;
import com.evtatec.snt.dms.BackupMetadata;
import com.evtatec.snt.dms.Notebook;
import com.evtatec.snt.dms.Page;
import com.evtatec.snt.dms.SWIGVectorCollection;
import com.evtatec.snt.dms.SWIGVectorNotebook;
import com.evtatec.snt.dms.SWIGVectorPage;
import com.evtatec.snt.dms.IZipArchiver;
import com.evtatec.snt.dms.INeboBackupProgressionListener;
import com.evtatec.snt.dms.IDMSMigrationToV2LogListener;
import com.evtatec.snt.core.IThumbnailerImageRequester;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.atk.core.SWIGVectorCustomResource;
import com.evtatec.snt.core.IThumbnailerNotificationListener;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

/**
 * Replaces NeboDMSJNI's natives under Robolectric with a Model.Library per DMS, built by
 * DMS_create on the configuration's rootNotesPath after that folder is created. The lib helper
 * resolves a handle and adds its library to the static LIBRARIES list, and allPages and owner
 * search only that list. Each change calls every registered IDMSListener synchronously before the
 * native returns. The model keeps dates in seconds, and getters multiply them by MICROS. A filter
 * of 0 selects everything, 1 selects active items, and any other value selects trashed ones.
 * Backup, restore and metadata go through the app's IZipArchiver with the single entry
 * library.json, so without an archiver they return an empty path, false or invalid metadata.
 */
@Implements(className = "com.evtatec.snt.dms.NeboDMSJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowNeboDMSJNI
{
  private static final int FILTER_ALL = 0;
  private static final int FILTER_ACTIVE = 1;

  // --- configuration ---------------------------------------------------------------------------

  private static long newConfiguration(byte[] root, byte[] database, byte[] appVersion, byte[] workingDir)
  {
    final Model.Fields f = new Model.Fields("DMSConfiguration");
    f.put("rootNotesPath", str(root));
    f.put("databaseDirPath", str(database));
    f.put("appVersion", str(appVersion));
    f.put("workingDirPath", str(workingDir));
    f.put("enableAutoSync", true);
    f.put("enableTrash", true);
    f.put("enableRecent", true);
    return put(f);
  }

  @Implementation
  protected static long new_DMSConfiguration__SWIG_4(byte[] a, byte[] b, byte[] c, byte[] d)
  {
    return newConfiguration(a, b, c, d);
  }

  @Implementation
  protected static long new_DMSConfiguration__SWIG_5(byte[] a, byte[] b, byte[] c)
  {
    return newConfiguration(a, b, c, new byte[0]);
  }

  @Implementation
  protected static void delete_DMSConfiguration(long h)
  {
    free(h);
  }

  @Implementation
  protected static void DMSConfiguration_enableAutoSync_set(long h, DMSConfiguration c, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("enableAutoSync", v);
  }

  @Implementation
  protected static void DMSConfiguration_enableTrash_set(long h, DMSConfiguration c, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("enableTrash", v);
  }

  @Implementation
  protected static void DMSConfiguration_enableRecent_set(long h, DMSConfiguration c, boolean v)
  {
    EngineStandIn.<Model.Fields>get(h).put("enableRecent", v);
  }

  @Implementation
  protected static byte[] DMSConfiguration_rootNotesPath_get(long h, DMSConfiguration c)
  {
    return bytes((String) EngineStandIn.<Model.Fields>get(h).get("rootNotesPath"));
  }

  // --- the DMS ---------------------------------------------------------------------------------

  @Implementation
  protected static byte[] DMS_checkDatabaseSchema(long h, DMSConfiguration c)
  {
    return new byte[0];
  }

  @Implementation
  protected static long DMS_create(long h, DMSConfiguration c)
  {
    final Model.Fields f = get(h);
    final String root = (String) f.get("rootNotesPath");
    new File(root).mkdirs();
    final Model.Library lib = new Model.Library(root);
    lib.workingDir = (String) f.get("workingDirPath");
    return put(lib);
  }

  @Implementation
  protected static void delete_DMS(long h)
  {
    free(h);
  }

  // --- the cloud operations log: sessions of sync actions, dumped as text ----------------------

  @Implementation
  protected static long new_CloudOperationLogger()
  {
    return put(new StringBuilder());
  }

  @Implementation
  protected static void delete_CloudOperationLogger(long h)
  {
    free(h);
  }

  @Implementation
  protected static void CloudOperationLogger_startSession(long h, CloudOperationLogger l, byte[] state, int notebookCount, byte[] previousState)
  {
    EngineStandIn.<StringBuilder>get(h).append("start ").append(str(state)).append(' ').append(notebookCount)
        .append(" after ").append(str(previousState)).append('\n');
  }

  @Implementation
  protected static void CloudOperationLogger_endSession(long h, CloudOperationLogger l, byte[] state)
  {
    EngineStandIn.<StringBuilder>get(h).append("end ").append(str(state)).append('\n');
  }

  @Implementation
  protected static byte[] CloudOperationLogger_dump(long h, CloudOperationLogger l)
  {
    return bytes(EngineStandIn.<StringBuilder>get(h).toString());
  }

  /** An action's id is the time it started; its end is logged with the time it took. */
  @Implementation
  protected static byte[] CloudOperationLogger_startAction(long h, CloudOperationLogger l)
  {
    return bytes(String.valueOf(System.currentTimeMillis()));
  }

  @Implementation
  protected static void CloudOperationLogger_endAction__SWIG_0(long h, CloudOperationLogger l, byte[] id, byte[] action, byte[] details)
  {
    final StringBuilder log = EngineStandIn.get(h);
    synchronized (log)
    {
      log.append(str(action)).append(' ').append(System.currentTimeMillis() - Long.parseLong(str(id))).append(" ms");
      if (details.length > 0)
        log.append(' ').append(str(details));
      log.append('\n');
    }
  }

  @Implementation
  protected static void CloudOperationLogger_endAction__SWIG_1(long h, CloudOperationLogger l, byte[] id, byte[] action)
  {
    CloudOperationLogger_endAction__SWIG_0(h, l, id, action, new byte[0]);
  }

  @Implementation
  protected static void CloudOperationLogger_endActionBatch(long h, CloudOperationLogger l, byte[] id, byte[] action, long d, SWIGVectorString details)
  {
    CloudOperationLogger_endAction__SWIG_0(h, l, id, action, bytes(String.join(", ", details)));
  }

  @Implementation
  protected static void CloudOperationLogger_addError(long h, CloudOperationLogger l, byte[] id, byte[] message)
  {
    final StringBuilder log = EngineStandIn.get(h);
    synchronized (log)
    {
      log.append("error ").append(str(id)).append(": ").append(str(message)).append('\n');
    }
  }

  @Implementation
  protected static void DMS_addDMSListener(long h, DMS d, IDMSListener l)
  {
    lib(h).listeners.add(l);
  }

  @Implementation
  protected static void DMS_removeDMSListener(long h, DMS d, IDMSListener l)
  {
    lib(h).listeners.remove(l);
  }

  @Implementation
  protected static void DMS_setPageCorruptionListener(long h, DMS d, IPageCorruptionListener l)
  {
  }

  @Implementation
  protected static void DMS_setConflictRenamePattern(long h, DMS d, byte[] pattern)
  {
  }

  @Implementation
  protected static void DMS_recoverLostTemporarySaves__SWIG_1(long h, DMS d)
  {
  }

  @Implementation
  protected static void DMS_recoverOrphanNotebooks__SWIG_1(long h, DMS d)
  {
  }

  @Implementation
  protected static void DMS_setTypesetListener(long h, DMS d, ITypesetListener l)
  {
  }

  @Implementation
  protected static void DMS_setConfsDir(long h, DMS d, long v, SWIGVectorString paths)
  {
  }

  @Implementation
  protected static void DMS_setThumbnailConfiguration(long h, DMS d, float w, float ht, byte[] ext, IColorInversionPolicy p)
  {
    lib(h).thumbnailExtension = str(ext);
  }

  @Implementation
  protected static long DMS_documentController(long h, DMS d)
  {
    return put(new Model.Fields("DocumentController"));
  }

  @Implementation
  protected static long DMS_thumbnailer(long h, DMS d)
  {
    return put(lib(h).thumbnailer);
  }

  @Implementation
  protected static void DMS_addThumbnailNotificationListener(long h, DMS d, IThumbnailerNotificationListener l)
  {
    lib(h).thumbnailListeners.add(l);
  }

  @Implementation
  protected static void DMS_removeThumbnailNotificationListener(long h, DMS d, IThumbnailerNotificationListener l)
  {
    lib(h).thumbnailListeners.remove(l);
  }

  /** The model keeps its dates in seconds; the engine's dates are in microseconds. */
  private static final long MICROS = 1_000_000L;

  private static File thumbnailFile(Model.Library lib, Model.Key page, long date)
  {
    return new File(new File(lib.rootPath, "thumbnails"), page.uuid + "-" + date + lib.thumbnailExtension);
  }

  @Implementation
  protected static byte[] DMS_thumbnailPath(long h, DMS d, long pk, PageKey k, long date)
  {
    return bytes(thumbnailFile(lib(h), get(pk), date / MICROS).getAbsolutePath());
  }

  /**
   * The thumbnail of a page: the app's image requester draws it with a renderer of the page (A4,
   * 210 x 297 mm); the thumbnail listeners are told the outcome.
   */
  @Implementation
  protected static boolean DMS_createThumbnail__SWIG_1(long h, DMS d, long pk, PageKey k, float xdpi, float ydpi)
  {
    final Model.Library lib = lib(h);
    final Model.Page page = lib.pages.get(get(pk));
    if (page == null)
      return false;
    final File file = thumbnailFile(lib, page.key, page.modified);
    file.getParentFile().mkdirs();
    final IThumbnailerImageRequester requester = (IThumbnailerImageRequester) lib.thumbnailer.get("imageRequester");
    boolean success = false;
    if (requester != null)
    {
      final Model.Fields extent = new Model.Fields("Extent");
      extent.put("xmin", 0f);
      extent.put("ymin", 0f);
      extent.put("xmax", 210f);
      extent.put("ymax", 297f);
      success = requester.createThumbnail(file.getAbsolutePath(),
          new Renderer(put(new Model.Renderer(new Model.Editor(lib, page, lib.rootPath))), true),
          new Extent(put(extent), true), new ViewTransform(put(new Model.Fields("ViewTransform")), true), 1f);
    }
    for (Object l : lib.thumbnailListeners)
      ((IThumbnailerNotificationListener) l).thumbnailCreated(pageKey(page.key), file.getAbsolutePath(), success);
    return success;
  }

  // --- export --------------------------------------------------------------------------------

  @Implementation
  protected static long DMS_createExportController(long h, DMS d, long v, SWIGVectorPageKey keys, IRendererListener rl, ITypesetListener tl, long vt, ViewTransform t, long confs, SWIGVectorString c, long res, SWIGVectorCustomResource r)
  {
    final Model.Library lib = lib(h);
    final List<Model.Key> pages = new ArrayList<>();
    for (Model.Key key : EngineStandIn.<List<Model.Key>>get(v))
      if (lib.pages.containsKey(key))
        pages.add(key);
    if (pages.isEmpty())
      return 0;
    final Model.Fields export = new Model.Fields("ExportController");
    export.put("library", lib);
    export.put("pages", pages);
    export.put("mimeType", com.evtatec.atk.core.MimeType.TEXT);
    export.put("name", lib.pages.get(pages.get(0)).name.isEmpty() ? "Export" : lib.pages.get(pages.get(0)).name);
    return put(export);
  }

  @Implementation
  protected static boolean DMS_canExport(long h, DMS d, long v, SWIGVectorPageKey keys)
  {
    final Model.Library lib = lib(h);
    final List<Model.Key> pages = get(v);
    return !pages.isEmpty() && pages.stream().allMatch(lib.pages::containsKey);
  }

  @Implementation
  protected static long DMS_supportedExportMimeTypes(long h, DMS d, long pk, PageKey k)
  {
    final List<Integer> types = new ArrayList<>();
    if (lib(h).pages.containsKey(get(pk)))
      for (com.evtatec.atk.core.MimeType m : Exports.MIME_TYPES)
        types.add(m.swigValue());
    return put(types);
  }

  @Implementation
  protected static long DMS_searchController__SWIG_1(long h, DMS d)
  {
    final Model.Fields search = new Model.Fields("SearchController");
    search.put("library", lib(h));
    return put(search);
  }

  // --- backup ----------------------------------------------------------------------------------

  private static final String BACKUP_ENTRY = "library.json";

  @Implementation
  protected static long DMS_createBackupController(long h, DMS d)
  {
    final Model.Fields backup = new Model.Fields("NeboBackupController");
    backup.put("library", lib(h));
    return put(backup);
  }

  @Implementation
  protected static byte[] NeboBackupController_archiveExtension()
  {
    return bytes("zip");
  }

  @Implementation
  protected static byte[] NeboBackupController_neboBackupFileName(byte[] name)
  {
    return bytes(str(name) + ".zip");
  }

  @Implementation
  protected static void NeboBackupController_setProgressionListener(long h, NeboBackupController c, INeboBackupProgressionListener l)
  {
    EngineStandIn.<Model.Fields>get(h).put("progressionListener", l);
  }

  /** Writes the whole library (collections, notebooks, pages and their strokes) into a zip in destDir. */
  @Implementation
  protected static byte[] NeboBackupController_backup__SWIG_0(long h, NeboBackupController c, byte[] destDir, byte[] version, byte[] device, boolean legacy)
  {
    final Model.Fields backup = get(h);
    final IZipArchiver zip = (IZipArchiver) backup.get("zipArchiver");
    final File archive = new File(str(destDir), str(NeboBackupController_neboBackupFileName(bytes("Nebo"))));
    archive.delete();
    if (zip == null)
      return new byte[0];
    try
    {
      // The archiver adds a file: the library's JSON is written to one first.
      final File json = File.createTempFile("library", ".json");
      java.nio.file.Files.write(json.toPath(), Backups.write((Model.Library) backup.get("library")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
      final boolean written = zip.addFile(archive.getAbsolutePath(), BACKUP_ENTRY, json.getAbsolutePath());
      json.delete();
      if (!zip.closeArchive(archive.getAbsolutePath()) || !written)
        return new byte[0];
    }
    catch (java.io.IOException e)
    {
      return new byte[0];
    }
    final INeboBackupProgressionListener listener = (INeboBackupProgressionListener) backup.get("progressionListener");
    if (listener != null)
      listener.progression(1f, 0, 0);
    return bytes(archive.getAbsolutePath());
  }

  @Implementation
  protected static byte[] NeboBackupController_backup__SWIG_1(long h, NeboBackupController c, byte[] destDir, byte[] version, byte[] device)
  {
    return NeboBackupController_backup__SWIG_0(h, c, destDir, version, device, false);
  }

  /** Adds what the archive holds to the library (items already there are kept as they are). */
  @Implementation
  protected static boolean NeboBackupController_restore__SWIG_1(long h, NeboBackupController c, byte[] path)
  {
    final Model.Fields backup = get(h);
    final IZipArchiver zip = (IZipArchiver) backup.get("zipArchiver");
    final Model.Library lib = (Model.Library) backup.get("library");
    if (zip == null)
      return false;
    try
    {
      final File json = File.createTempFile("library", ".json");
      final boolean extracted = zip.extractEntry(str(path), BACKUP_ENTRY, json.getAbsolutePath());
      zip.closeArchive(str(path));
      if (!extracted)
        return false;
      final String text = new String(java.nio.file.Files.readAllBytes(json.toPath()), java.nio.charset.StandardCharsets.UTF_8);
      json.delete();
      final List<Model.Key> added = Backups.read(lib, text);
      tell(lib, l -> l.collectionsUpdated(collectionKeys(filter(added, 'C'))));
      tell(lib, l -> l.notebooksUpdated(notebookKeys(filter(added, 'N'))));
      tell(lib, l -> l.pagesUpdated(pageKeys(filter(added, 'P'))));
      return true;
    }
    catch (java.io.IOException | org.json.JSONException e)
    {
      return false;
    }
  }

  @Implementation
  protected static boolean NeboBackupController_restore__SWIG_0(long h, NeboBackupController c, byte[] path, IDMSMigrationToV2LogListener l)
  {
    return NeboBackupController_restore__SWIG_1(h, c, path);
  }

  /** An archive's metadata: valid when it holds the library, whose unpacked size it gives. */
  @Implementation
  protected static long NeboBackupController_metadata(long h, NeboBackupController c, byte[] path)
  {
    final IZipArchiver zip = (IZipArchiver) EngineStandIn.<Model.Fields>get(h).get("zipArchiver");
    final Model.Fields metadata = new Model.Fields("BackupMetadata");
    metadata.put("valid", false);
    metadata.put("size", 0L);
    try
    {
      final File json = File.createTempFile("library", ".json");
      if (zip != null && zip.extractEntry(str(path), BACKUP_ENTRY, json.getAbsolutePath()))
      {
        metadata.put("valid", true);
        metadata.put("size", json.length());
      }
      if (zip != null)
        zip.closeArchive(str(path));
      json.delete();
    }
    catch (java.io.IOException e)
    {
      // An archive that can't be read is not valid.
    }
    return put(metadata);
  }

  @Implementation
  protected static boolean BackupMetadata_isValid(long h, BackupMetadata m)
  {
    return (Boolean) EngineStandIn.<Model.Fields>get(h).get("valid");
  }

  @Implementation
  protected static long BackupMetadata_uncompressedSize_get(long h, BackupMetadata m)
  {
    return (Long) EngineStandIn.<Model.Fields>get(h).get("size");
  }

  @Implementation
  protected static void delete_BackupMetadata(long h)
  {
    free(h);
  }

  private static List<Model.Key> filter(List<Model.Key> keys, char kind)
  {
    final List<Model.Key> out = new ArrayList<>();
    for (Model.Key key : keys)
      if (key.kind == kind)
        out.add(key);
    return out;
  }

  @Implementation
  protected static void NeboBackupController_setZipArchiver(long h, NeboBackupController c, IZipArchiver z)
  {
    EngineStandIn.<Model.Fields>get(h).put("zipArchiver", z);
  }

  @Implementation
  protected static void delete_NeboBackupController(long h)
  {
    free(h);
  }

  /**
   * The raw data backup that the app asks for after a crash: the files of the database directory
   * and of the user directory, as they are on disk, zipped into the backup directory.
   */
  @Implementation
  protected static void DMS_rawDataBackup(byte[] databaseDir, byte[] userDir, byte[] backupDir)
  {
    final File archive = new File(str(backupDir), "raw_data_backup.zip");
    archive.getParentFile().mkdirs();
    try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(archive)))
    {
      for (File dir : new File[] { new File(str(databaseDir)), new File(str(userDir)) })
      {
        if (!dir.isDirectory())
          continue;
        final java.nio.file.Path base = dir.getParentFile().toPath();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(dir.toPath()))
        {
          for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.filter(java.nio.file.Files::isRegularFile)::iterator)
          {
            out.putNextEntry(new java.util.zip.ZipEntry(base.relativize(file).toString()));
            java.nio.file.Files.copy(file, out);
            out.closeEntry();
          }
        }
      }
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException("Raw data backup failed", e);
    }
  }

  // --- creating --------------------------------------------------------------------------------

  @Implementation
  protected static long DMS_createCollection(long h, DMS d, byte[] name)
  {
    final Model.Library lib = lib(h);
    final Model.Collection c = new Model.Collection(Model.Key.fresh('C'), str(name));
    lib.collections.put(c.key, c);
    tell(lib, l -> l.collectionsUpdated(collectionKeys(List.of(c.key))));
    return put(c.key);
  }

  /** A new folder: the app passes its cover colour in the binding's rank slot. */
  @Implementation
  protected static long DMS_createFolder(long h, DMS d, long ck, CollectionKey k, byte[] title, int color)
  {
    final Model.Library lib = lib(h);
    final Model.Key collection = get(ck);
    if (!lib.collections.containsKey(collection))
      return put(new Model.Key('N', ""));
    final Model.Notebook n = new Model.Notebook(Model.Key.fresh('N'), str(title), collection);
    n.coverColor = color;
    lib.notebooks.put(n.key, n);
    tell(lib, l -> l.notebooksUpdated(notebookKeys(List.of(n.key))));
    return put(n.key);
  }

  /**
   * A new untitled page: the app passes the page's language in the binding's title slot (and an
   * attachment's path in its md5 slot), as for a notebook (createContainer).
   */
  private static long createPage(long h, long nk, byte[] language, int type)
  {
    final Model.Library lib = lib(h);
    final Model.Key notebook = get(nk);
    if (!lib.notebooks.containsKey(notebook))
      return put(new Model.Key('P', ""));
    final Model.Page p = new Model.Page(Model.Key.fresh('P'), "", notebook, type);
    p.language = str(language);
    lib.pages.put(p.key, p);
    tell(lib, l -> l.pagesUpdated(pageKeys(List.of(p.key))));
    return put(p.key);
  }

  @Implementation
  protected static long DMS_createPage__SWIG_0(long h, DMS d, long nk, NotebookKey k, byte[] title, int index, int type, byte[] md5, ICancelableTaskProgressCallback cb)
  {
    return createPage(h, nk, title, type);
  }

  @Implementation
  protected static long DMS_createPage__SWIG_1(long h, DMS d, long nk, NotebookKey k, byte[] title, int index, int type, byte[] md5)
  {
    return createPage(h, nk, title, type);
  }

  @Implementation
  protected static long DMS_createPage__SWIG_2(long h, DMS d, long nk, NotebookKey k, byte[] title, int index, int type)
  {
    return createPage(h, nk, title, type);
  }

  @Implementation
  protected static long DMS_createPage__SWIG_3(long h, DMS d, long nk, NotebookKey k, byte[] title, int index)
  {
    return createPage(h, nk, title, 0);
  }

  @Implementation
  protected static long DMS_createPage__SWIG_4(long h, DMS d, long nk, NotebookKey k, byte[] title)
  {
    return createPage(h, nk, title, 0);
  }

  /**
   * A notebook: the app passes its language, its title, cover colours, page size, page colour and
   * page pattern (in the binding's title, templateId, colors, width, height, rank and name slots).
   */
  private static long createContainer(long h, long nk, byte[] language, byte[] title, long colors, float width, float height, int backgroundColor, byte[] backgroundPattern)
  {
    final long handle = createPage(h, nk, language, 0);
    final Model.Library lib = lib(h);
    final Model.Page container = lib.pages.get(EngineStandIn.<Model.Key>get(handle));
    if (container == null)
      return handle;
    container.container = true;
    container.name = str(title);
    container.backgroundColor = backgroundColor;
    container.backgroundPattern = str(backgroundPattern);
    container.width = width;
    container.height = height;
    container.coverColors.addAll(EngineStandIn.<List<Integer>>get(colors));
    final Model.Page first = new Model.Page(Model.Key.fresh('P'), "", container.notebook, 0);
    first.parent = container.key;
    first.width = width;
    first.height = height;
    lib.pages.put(first.key, first);
    return handle;
  }

  @Implementation
  protected static long DMS_createFixedPageSizeContainer2__SWIG_0(long h, DMS d, long nk, NotebookKey k, byte[] title, byte[] templateId, long colors, SWIGVectorColors c, float width, float height, int rank, byte[] name, int type, int version)
  {
    return createContainer(h, nk, title, templateId, colors, width, height, rank, name);
  }

  @Implementation
  protected static long DMS_createFixedPageSizeContainer2__SWIG_1(long h, DMS d, long nk, NotebookKey k, byte[] title, byte[] templateId, long colors, SWIGVectorColors c, float width, float height, int rank, byte[] name, int type)
  {
    return createContainer(h, nk, title, templateId, colors, width, height, rank, name);
  }

  @Implementation
  protected static long DMS_createFixedPageSizeContainer2__SWIG_2(long h, DMS d, long nk, NotebookKey k, byte[] title, byte[] templateId, long colors, SWIGVectorColors c, float width, float height, int rank, byte[] name)
  {
    return createContainer(h, nk, title, templateId, colors, width, height, rank, name);
  }

  /** A new page after the given one, in the same notebook or container. */
  @Implementation
  protected static long DMS_createSiblingPage(long h, DMS d, long pk, PageKey k)
  {
    final Model.Library lib = lib(h);
    final Model.Page sibling = lib.pages.get(get(pk));
    if (sibling == null)
      return put(new Model.Key('P', ""));
    final Model.Page p = new Model.Page(Model.Key.fresh('P'), "", sibling.notebook, sibling.type);
    p.parent = sibling.parent;
    p.width = sibling.width;
    p.height = sibling.height;
    lib.pages.put(p.key, p);
    tell(lib, l -> l.pagesUpdated(pageKeys(List.of(p.key))));
    return put(p.key);
  }

  private static Model.Key duplicate(Model.Library lib, Model.Key key, Model.Key parent)
  {
    final Model.Page source = lib.pages.get(key);
    if (source == null)
      return new Model.Key('P', "");
    final Model.Page copy = new Model.Page(Model.Key.fresh('P'), source.name, source.notebook, source.type);
    copy.parent = parent != null ? parent : source.parent;
    copy.container = source.container;
    copy.width = source.width;
    copy.height = source.height;
    copy.coverColors.addAll(source.coverColors);
    copy.language = source.language;
    copy.backgroundColor = source.backgroundColor;
    copy.backgroundPattern = source.backgroundPattern;
    for (float[] stroke : source.strokes)
      copy.strokes.add(stroke.clone());
    copy.texts.addAll(source.texts);
    copy.images.addAll(source.images);
    lib.pages.put(copy.key, copy);
    for (Model.Page child : new ArrayList<>(lib.pages.values()))
      if (key.equals(child.parent))
        duplicate(lib, child.key, copy.key);
    return copy.key;
  }

  /**
   * The pages of a note file (the stand-in's own format, see Exports) added to a notebook as new
   * pages; a file that can't be read adds none.
   */
  @Implementation
  protected static long DMS_importPages__SWIG_1(long h, DMS d, byte[] path, long nk, NotebookKey k)
  {
    final Model.Library lib = lib(h);
    final Model.Key notebook = get(nk);
    final List<Model.Key> imported = new ArrayList<>();
    if (!lib.notebooks.containsKey(notebook))
      return put(imported);
    final Model.Library file = new Model.Library(lib.rootPath);
    try
    {
      Backups.read(file, new String(java.nio.file.Files.readAllBytes(new File(str(path)).toPath()), java.nio.charset.StandardCharsets.UTF_8));
    }
    catch (java.io.IOException | org.json.JSONException e)
    {
      return put(imported);
    }
    for (Model.Page p : new ArrayList<>(file.pages.values()))
    {
      if (p.parent != null)
        continue;
      final Model.Key copy = duplicate(file, p.key, null);
      for (Model.Page q : file.pages.values())
        if (q.key.equals(copy) || copy.equals(q.parent))
        {
          q.notebook = notebook;
          lib.pages.put(q.key, q);
        }
      imported.add(copy);
    }
    tell(lib, l -> l.pagesUpdated(pageKeys(imported)));
    return put(imported);
  }

  @Implementation
  protected static long DMS_importPages__SWIG_0(long h, DMS d, byte[] path, long nk, NotebookKey k, ICancelableTaskProgressCallback cb)
  {
    return DMS_importPages__SWIG_1(h, d, path, nk, k);
  }

  @Implementation
  protected static long DMS_duplicatePage(long h, DMS d, long pk, PageKey k, int index)
  {
    final Model.Library lib = lib(h);
    final Model.Key copy = duplicate(lib, get(pk), null);
    if (copy.isValid())
      tell(lib, l -> l.pagesUpdated(pageKeys(List.of(copy))));
    return put(copy);
  }

  @Implementation
  protected static long DMS_duplicatePages(long h, DMS d, long v, SWIGVectorPageKey keys)
  {
    final Model.Library lib = lib(h);
    final List<Model.Key> copies = new ArrayList<>();
    for (Model.Key key : EngineStandIn.<List<Model.Key>>get(v))
      copies.add(duplicate(lib, key, null));
    tell(lib, l -> l.pagesUpdated(pageKeys(copies)));
    return put(copies);
  }

  @Implementation
  protected static long DMS_pageCount(long h, DMS d, boolean deep)
  {
    final Model.Library lib = lib(h);
    return lib.pages.values().stream().filter(p -> lib.pageActive(p) && (deep || p.parent == null)).count();
  }

  @Implementation
  protected static boolean DMS_isSamplePage(long h, DMS d, long pk, PageKey k)
  {
    return false;
  }

  // --- queries ---------------------------------------------------------------------------------

  /** The trash shows a notebook that is trashed, or in a trashed collection, or holds trashed pages. */
  private static boolean inTrash(Model.Library lib, Model.Notebook n)
  {
    return !lib.notebookActive(n) || lib.pages.values().stream().anyMatch(p -> p.notebook.equals(n.key) && p.trashed);
  }

  private static boolean matches(boolean active, boolean trashed, int filter)
  {
    return filter == FILTER_ALL || (filter == FILTER_ACTIVE ? active : trashed);
  }

  @Implementation
  protected static long DMS_collections__SWIG_0(long h, DMS d, int filter)
  {
    final List<Object> out = new ArrayList<>();
    final Model.Library lib = lib(h);
    for (Model.Collection c : lib.collections.values())
      if (matches(!c.trashed, c.trashed || lib.notebooks.values().stream().anyMatch(n -> n.collection.equals(c.key) && inTrash(lib, n)), filter))
        out.add(c);
    return put(out);
  }

  @Implementation
  protected static long DMS_collections__SWIG_1(long h, DMS d)
  {
    return DMS_collections__SWIG_0(h, d, FILTER_ACTIVE);
  }

  @Implementation
  protected static long DMS_notebooks__SWIG_0(long h, DMS d, long ck, CollectionKey k, int filter)
  {
    final Model.Library lib = lib(h);
    final Model.Key collection = get(ck);
    final List<Object> out = new ArrayList<>();
    for (Model.Notebook n : lib.notebooks.values())
      if (n.collection.equals(collection) && matches(lib.notebookActive(n), inTrash(lib, n), filter))
        out.add(n);
    return put(out);
  }

  /**
   * The storage migration of an older install: the stand-in keeps its library in the current
   * format already, so each notebook is a step reported to the progress callback; a callback that
   * answers false stops the migration, which then fails.
   */
  /** The stand-in's library is in the current format already: its migration needs no more disk space. */
  @Implementation
  protected static long DMS_requiredDiskSpaceForMigrationToV2(long h, DMS d)
  {
    return 0;
  }

  @Implementation
  protected static boolean DMS_migrateToV2__SWIG_0(long h, DMS d, IDMSMigrationToV2LogListener log, ICancelableTaskProgressCallback progress)
  {
    final int total = Math.max(1, lib(h).notebooks.size());
    for (int step = 1; step <= total; step++)
      if (progress != null && !progress.progress(step, total))
        return false;
    return true;
  }

  @Implementation
  protected static long DMS_notebooks__SWIG_1(long h, DMS d, long ck, CollectionKey k)
  {
    return DMS_notebooks__SWIG_0(h, d, ck, k, FILTER_ACTIVE);
  }

  private static long pages(long h, Model.Key notebook, Model.Key parent, int filter)
  {
    final Model.Library lib = lib(h);
    final List<Object> out = new ArrayList<>();
    for (Model.Page p : lib.pages.values())
    {
      final boolean inPlace = parent != null ? parent.equals(p.parent) : p.parent == null && p.notebook.equals(notebook);
      if (inPlace && matches(lib.pageActive(p), !lib.pageActive(p), filter))
        out.add(p);
    }
    return put(out);
  }

  @Implementation
  protected static long DMS_pages__SWIG_0(long h, DMS d, long nk, NotebookKey k, int filter)
  {
    return pages(h, get(nk), null, filter);
  }

  @Implementation
  protected static long DMS_pages__SWIG_1(long h, DMS d, long nk, NotebookKey k)
  {
    return pages(h, get(nk), null, FILTER_ACTIVE);
  }

  @Implementation
  protected static long DMS_pages__SWIG_2(long h, DMS d, long pk, PageKey k, int filter)
  {
    return pages(h, null, get(pk), filter);
  }

  @Implementation
  protected static long DMS_pages__SWIG_3(long h, DMS d, long pk, PageKey k)
  {
    return pages(h, null, get(pk), FILTER_ACTIVE);
  }

  private static long entity(Object e)
  {
    return e == null ? 0 : put(e);
  }

  @Implementation
  protected static long DMS_collectionForCollectionKey(long h, DMS d, long ck, CollectionKey k)
  {
    return ck == 0 ? 0 : entity(lib(h).collections.get(get(ck)));
  }

  @Implementation
  protected static long DMS_collectionFromNotebookKey(long h, DMS d, long nk, NotebookKey k)
  {
    final Model.Library lib = lib(h);
    final Model.Notebook n = lib.notebooks.get(get(nk));
    return n == null ? 0 : entity(lib.collections.get(n.collection));
  }

  @Implementation
  protected static long DMS_notebookFromKey(long h, DMS d, long nk, NotebookKey k)
  {
    return entity(lib(h).notebooks.get(get(nk)));
  }

  @Implementation
  protected static long DMS_notebookFromPageKey(long h, DMS d, long pk, PageKey k)
  {
    final Model.Library lib = lib(h);
    final Model.Page p = lib.pages.get(get(pk));
    return p == null ? 0 : entity(lib.notebooks.get(p.notebook));
  }

  @Implementation
  protected static long DMS_pageFromKey(long h, DMS d, long pk, PageKey k)
  {
    return entity(lib(h).pages.get(get(pk)));
  }

  /** The container a child page belongs to, or none for a page of a notebook. */
  @Implementation
  protected static long DMS_containerFromPageKey(long h, DMS d, long pk, PageKey k)
  {
    final Model.Page page = lib(h).pages.get(get(pk));
    return page == null || page.parent == null ? 0 : entity(lib(h).pages.get(page.parent));
  }

  @Implementation
  protected static long DMS_lookupCollectionByName(long h, DMS d, byte[] name)
  {
    for (Model.Collection c : lib(h).collections.values())
      if (!c.trashed && c.name.equals(str(name)))
        return put(c);
    return 0;
  }

  @Implementation
  protected static long DMS_lookupNotebookByName(long h, DMS d, long ck, CollectionKey k, byte[] name)
  {
    final Model.Library lib = lib(h);
    final Model.Key collection = get(ck);
    for (Model.Notebook n : lib.notebooks.values())
      if (n.collection.equals(collection) && lib.notebookActive(n) && n.name.equals(str(name)))
        return put(n);
    return 0;
  }

  // --- renaming, moving, page properties ------------------------------------------------------

  @Implementation
  protected static boolean DMS_renameCollection(long h, DMS d, long ck, CollectionKey k, byte[] name)
  {
    final Model.Library lib = lib(h);
    final Model.Collection c = lib.collections.get(get(ck));
    if (c == null)
      return false;
    c.name = str(name);
    tell(lib, l -> l.collectionsRenamed(collectionKeys(List.of(c.key))));
    return true;
  }

  @Implementation
  protected static boolean DMS_renameNotebook(long h, DMS d, long nk, NotebookKey k, byte[] name)
  {
    final Model.Library lib = lib(h);
    final Model.Notebook n = lib.notebooks.get(get(nk));
    if (n == null)
      return false;
    n.name = str(name);
    tell(lib, l -> l.notebooksRenamed(notebookKeys(List.of(n.key))));
    return true;
  }

  @Implementation
  protected static boolean DMS_updatePageTitle(long h, DMS d, long pk, PageKey k, byte[] title)
  {
    final Model.Library lib = lib(h);
    final Model.Page p = lib.pages.get(get(pk));
    if (p == null)
      return false;
    p.name = str(title);
    tell(lib, l -> l.pagesRenamed(pageKeys(List.of(p.key))));
    return true;
  }

  @Implementation
  protected static void DMS_updateFolderCoverColor(long h, DMS d, long nk, NotebookKey k, int color)
  {
    final Model.Library lib = lib(h);
    final Model.Notebook n = lib.notebooks.get(get(nk));
    if (n != null)
    {
      n.coverColor = color;
      tell(lib, l -> l.notebooksUpdated(notebookKeys(List.of(n.key))));
    }
  }

  /** A notebook's new cover colours (the note edit dialog). */
  @Implementation
  protected static void DMS_setCoverColors2(long h, DMS d, long pk, PageKey k, long colors, SWIGVectorColors c)
  {
    final Model.Library lib = lib(h);
    final Model.Page p = lib.pages.get(get(pk));
    if (p == null)
      return;
    p.coverColors.clear();
    p.coverColors.addAll(EngineStandIn.<List<Integer>>get(colors));
    tell(lib, l -> l.pagesUpdated(pageKeys(List.of(p.key))));
  }

  private static boolean moveNotebook(long h, long nk, long ck)
  {
    final Model.Library lib = lib(h);
    final Model.Notebook n = lib.notebooks.get(get(nk));
    final Model.Key collection = get(ck);
    if (n == null || !lib.collections.containsKey(collection))
      return false;
    n.collection = collection;
    tell(lib, l -> l.notebookMoved(collectionKey(collection), notebookKey(n.key)));
    return true;
  }

  @Implementation
  protected static boolean DMS_moveNotebook__SWIG_0(long h, DMS d, long nk, NotebookKey k, long ck, CollectionKey c, int rank)
  {
    return moveNotebook(h, nk, ck);
  }

  @Implementation
  protected static boolean DMS_moveNotebook__SWIG_1(long h, DMS d, long nk, NotebookKey k, long ck, CollectionKey c)
  {
    return moveNotebook(h, nk, ck);
  }

  private static Model.Key movePage(Model.Library lib, Model.Key page, Model.Key target)
  {
    final Model.Page p = lib.pages.get(page);
    if (p == null)
      return new Model.Key('P', "");
    if (target.kind == 'N' && lib.notebooks.containsKey(target))
    {
      p.notebook = target;
      p.parent = null;
      tell(lib, l -> l.pageMoved(notebookKey(target), pageKey(p.key)));
    }
    else if (target.kind == 'P' && lib.pages.containsKey(target))
    {
      p.notebook = lib.pages.get(target).notebook;
      p.parent = target;
      tell(lib, l -> l.pageMoved(pageKey(target), pageKey(p.key)));
    }
    else
      return new Model.Key('P', "");
    return p.key;
  }

  @Implementation
  protected static long DMS_movePage__SWIG_0(long h, DMS d, long pk, PageKey k, long nk, NotebookKey n, int index)
  {
    return put(movePage(lib(h), get(pk), get(nk)));
  }

  @Implementation
  protected static long DMS_movePage__SWIG_1(long h, DMS d, long pk, PageKey k, long nk, NotebookKey n)
  {
    return put(movePage(lib(h), get(pk), get(nk)));
  }

  @Implementation
  protected static long DMS_movePage__SWIG_2(long h, DMS d, long pk, PageKey k, long tk, PageKey t, int index)
  {
    return put(movePage(lib(h), get(pk), get(tk)));
  }

  @Implementation
  protected static long DMS_movePage__SWIG_3(long h, DMS d, long pk, PageKey k, long tk, PageKey t)
  {
    return put(movePage(lib(h), get(pk), get(tk)));
  }

  @Implementation
  protected static boolean DMS_movePages__SWIG_0(long h, DMS d, long v, SWIGVectorPageKey keys, long nk, NotebookKey n)
  {
    boolean all = true;
    for (Model.Key key : EngineStandIn.<List<Model.Key>>get(v))
      all &= movePage(lib(h), key, get(nk)).isValid();
    return all;
  }

  @Implementation
  protected static boolean DMS_movePages__SWIG_1(long h, DMS d, long v, SWIGVectorPageKey keys, long tk, PageKey t)
  {
    boolean all = true;
    for (Model.Key key : EngineStandIn.<List<Model.Key>>get(v))
      all &= movePage(lib(h), key, get(tk)).isValid();
    return all;
  }

  @Implementation
  protected static boolean DMS_setBackgroundColor__SWIG_1(long h, DMS d, long pk, PageKey k, int color)
  {
    final Model.Page p = lib(h).pages.get(get(pk));
    if (p != null)
      p.backgroundColor = color;
    return p != null;
  }

  @Implementation
  protected static boolean DMS_setBackgroundPattern__SWIG_1(long h, DMS d, long pk, PageKey k, byte[] pattern)
  {
    final Model.Page p = lib(h).pages.get(get(pk));
    if (p != null)
      p.backgroundPattern = str(pattern);
    return p != null;
  }

  // --- trash -----------------------------------------------------------------------------------

  private static void setTrashed(Model.Library lib, List<Model.Key> keys, boolean trashed)
  {
    final List<Model.Key> cs = new ArrayList<>(), ns = new ArrayList<>(), ps = new ArrayList<>();
    for (Model.Key key : keys)
    {
      final Model.Entity e = key.kind == 'C' ? lib.collections.get(key) : key.kind == 'N' ? lib.notebooks.get(key) : lib.pages.get(key);
      if (e == null || e.trashed == trashed)
        continue;
      e.trashed = trashed;
      (key.kind == 'C' ? cs : key.kind == 'N' ? ns : ps).add(key);
    }
    if (cs.isEmpty() && ns.isEmpty() && ps.isEmpty())
      return;
    if (trashed)
      tell(lib, l -> l.trashed(collectionKeys(cs), notebookKeys(ns), pageKeys(ps)));
    else
      tell(lib, l -> l.restored(collectionKeys(cs), notebookKeys(ns), pageKeys(ps)));
  }

  @Implementation
  protected static void DMS_moveCollectionsToTrash(long h, DMS d, long v, SWIGVectorCollectionKey k)
  {
    setTrashed(lib(h), get(v), true);
  }

  @Implementation
  protected static void DMS_moveNotebooksToTrash(long h, DMS d, long v, SWIGVectorNotebookKey k)
  {
    setTrashed(lib(h), get(v), true);
  }

  @Implementation
  protected static void DMS_movePagesToTrash(long h, DMS d, long v, SWIGVectorPageKey k)
  {
    setTrashed(lib(h), get(v), true);
  }

  @Implementation
  protected static void DMS_restoreCollections(long h, DMS d, long v, SWIGVectorCollectionKey k)
  {
    setTrashed(lib(h), get(v), false);
  }

  @Implementation
  protected static void DMS_restoreNotebooks(long h, DMS d, long v, SWIGVectorNotebookKey k)
  {
    setTrashed(lib(h), get(v), false);
  }

  @Implementation
  protected static void DMS_restorePages(long h, DMS d, long v, SWIGVectorPageKey k)
  {
    setTrashed(lib(h), get(v), false);
  }

  @Implementation
  protected static boolean DMS_restoreCollection(long h, DMS d, long ck, CollectionKey k)
  {
    setTrashed(lib(h), List.of((Model.Key) get(ck)), false);
    return lib(h).collections.containsKey(get(ck));
  }

  @Implementation
  protected static boolean DMS_restoreNotebook(long h, DMS d, long nk, NotebookKey k)
  {
    setTrashed(lib(h), List.of((Model.Key) get(nk)), false);
    return lib(h).notebooks.containsKey(get(nk));
  }

  @Implementation
  protected static boolean DMS_restorePage(long h, DMS d, long pk, PageKey k)
  {
    setTrashed(lib(h), List.of((Model.Key) get(pk)), false);
    return lib(h).pages.containsKey(get(pk));
  }

  private static List<Model.Key> trashedKeys(Model.Library lib)
  {
    final List<Model.Key> keys = new ArrayList<>();
    lib.collections.values().stream().filter(e -> e.trashed).forEach(e -> keys.add(e.key));
    lib.notebooks.values().stream().filter(e -> e.trashed).forEach(e -> keys.add(e.key));
    lib.pages.values().stream().filter(e -> e.trashed).forEach(e -> keys.add(e.key));
    return keys;
  }

  @Implementation
  protected static void DMS_restoreAll(long h, DMS d)
  {
    setTrashed(lib(h), trashedKeys(lib(h)), false);
  }

  private static void deletePage(Model.Library lib, Model.Key key)
  {
    final Model.Page p = lib.pages.remove(key);
    if (p == null)
      return;
    for (Model.Page child : new ArrayList<>(lib.pages.values()))
      if (key.equals(child.parent))
        deletePage(lib, child.key);
    if (p.parent != null)
      tell(lib, l -> l.pageDeleted(pageKey(key), pageKey(p.parent)));
    else
      tell(lib, l -> l.pageDeleted(pageKey(key), notebookKey(p.notebook)));
  }

  private static void deleteNotebook(Model.Library lib, Model.Key key)
  {
    final Model.Notebook n = lib.notebooks.remove(key);
    if (n == null)
      return;
    final List<Model.Key> removed = new ArrayList<>();
    for (Model.Page p : new ArrayList<>(lib.pages.values()))
      if (p.notebook.equals(key))
      {
        lib.pages.remove(p.key);
        removed.add(p.key);
      }
    tell(lib, l -> l.notebookDeleted(notebookKey(key), collectionKey(n.collection), pageKeys(removed)));
  }

  private static void deleteCollection(Model.Library lib, Model.Key key)
  {
    if (lib.collections.remove(key) == null)
      return;
    final List<Model.Key> notebooks = new ArrayList<>(), pages = new ArrayList<>();
    for (Model.Notebook n : new ArrayList<>(lib.notebooks.values()))
      if (n.collection.equals(key))
      {
        lib.notebooks.remove(n.key);
        notebooks.add(n.key);
        for (Model.Page p : new ArrayList<>(lib.pages.values()))
          if (p.notebook.equals(n.key))
          {
            lib.pages.remove(p.key);
            pages.add(p.key);
          }
      }
    tell(lib, l -> l.collectionDeleted(collectionKey(key), notebookKeys(notebooks), pageKeys(pages)));
  }

  @Implementation
  protected static void DMS_deletePermanentlyCollections(long h, DMS d, long v, SWIGVectorCollectionKey k)
  {
    for (Model.Key key : EngineStandIn.<List<Model.Key>>get(v))
      deleteCollection(lib(h), key);
  }

  @Implementation
  protected static void DMS_deletePermanentlyNotebooks(long h, DMS d, long v, SWIGVectorNotebookKey k)
  {
    for (Model.Key key : EngineStandIn.<List<Model.Key>>get(v))
      deleteNotebook(lib(h), key);
  }

  @Implementation
  protected static void DMS_deletePermanentlyPages(long h, DMS d, long v, SWIGVectorPageKey k)
  {
    for (Model.Key key : EngineStandIn.<List<Model.Key>>get(v))
      deletePage(lib(h), key);
  }

  @Implementation
  protected static void DMS_emptyTrash(long h, DMS d)
  {
    final Model.Library lib = lib(h);
    for (Model.Key key : trashedKeys(lib))
    {
      if (key.kind == 'C')
        deleteCollection(lib, key);
      else if (key.kind == 'N')
        deleteNotebook(lib, key);
      else
        deletePage(lib, key);
    }
  }

  // --- opening a page --------------------------------------------------------------------------

  @Implementation
  protected static long DMS_open2(long h, DMS d, long pk, PageKey k, long dc, DisplayContext display, long rc, RecoContext reco, long oc, SWIGOptionContext options)
  {
    final Model.Library lib = lib(h);
    final Model.Page p = lib.pages.get(get(pk));
    final Model.Fields sanitized = new Model.Fields("PageControllerSanitized");
    final Model.Fields result = new Model.Fields("SanitizerResult");
    result.put("status", 0);
    sanitized.put("sanitizerResult", result);
    if (p != null)
      sanitized.put("pageController", new Model.Editor(lib, p, new File(lib.rootPath, p.key.uuid).getAbsolutePath()));
    return put(sanitized);
  }

  // --- collection, notebook and page objects ---------------------------------------------------

  @Implementation
  protected static long Collection_getKey(long h, Collection c)
  {
    return put(EngineStandIn.<Model.Collection>get(h).key);
  }

  @Implementation
  protected static byte[] Collection_getName(long h, Collection c)
  {
    return bytes(EngineStandIn.<Model.Collection>get(h).name);
  }

  @Implementation
  protected static long Collection_getCreationDate(long h, Collection c)
  {
    return EngineStandIn.<Model.Collection>get(h).created * MICROS;
  }

  @Implementation
  protected static boolean Collection_isTrashed(long h, Collection c)
  {
    return EngineStandIn.<Model.Collection>get(h).trashed;
  }

  @Implementation
  protected static int Collection_syncState(long h, Collection c)
  {
    return 0;
  }

  @Implementation
  protected static boolean Collection_nativeEquals(long h, Collection c, long o, Collection other)
  {
    return EngineStandIn.<Model.Entity>get(h).key.equals(EngineStandIn.<Model.Entity>get(o).key);
  }

  @Implementation
  protected static int Collection_hashCode(long h, Collection c)
  {
    return EngineStandIn.<Model.Entity>get(h).key.hashCode();
  }

  @Implementation
  protected static byte[] Collection_toString(long h, Collection c)
  {
    return bytes(EngineStandIn.<Model.Entity>get(h).name);
  }

  @Implementation
  protected static void delete_Collection(long h)
  {
    free(h);
  }

  @Implementation
  protected static long Notebook_getKey(long h, Notebook n)
  {
    return put(EngineStandIn.<Model.Notebook>get(h).key);
  }

  @Implementation
  protected static byte[] Notebook_getName(long h, Notebook n)
  {
    return bytes(EngineStandIn.<Model.Notebook>get(h).name);
  }

  @Implementation
  protected static boolean Notebook_isValid(long h, Notebook n)
  {
    return EngineStandIn.<Model.Notebook>get(h).key.isValid();
  }

  @Implementation
  protected static long Notebook_getLastModificationDate(long h, Notebook n)
  {
    return EngineStandIn.<Model.Notebook>get(h).modified * MICROS;
  }

  @Implementation
  protected static boolean Notebook_isTrashed(long h, Notebook n)
  {
    return EngineStandIn.<Model.Notebook>get(h).trashed;
  }

  @Implementation
  protected static boolean Notebook_isSupported(long h, Notebook n)
  {
    return true;
  }

  @Implementation
  protected static boolean Notebook_isCorrupted(long h, Notebook n)
  {
    return false;
  }

  @Implementation
  protected static boolean Notebook_isCloudOnly(long h, Notebook n)
  {
    return false;
  }

  @Implementation
  protected static boolean Notebook_isWelcome(long h, Notebook n)
  {
    return false;
  }

  @Implementation
  protected static int Notebook_syncState(long h, Notebook n)
  {
    return 0;
  }

  @Implementation
  protected static int Notebook_syncProgress(long h, Notebook n)
  {
    return 0;
  }

  @Implementation
  protected static int Notebook_getCoverColor2(long h, Notebook n)
  {
    return EngineStandIn.<Model.Notebook>get(h).coverColor;
  }

  @Implementation
  protected static boolean Notebook_nativeEquals(long h, Notebook n, long o, Notebook other)
  {
    return EngineStandIn.<Model.Entity>get(h).key.equals(EngineStandIn.<Model.Entity>get(o).key);
  }

  @Implementation
  protected static int Notebook_hashCode(long h, Notebook n)
  {
    return EngineStandIn.<Model.Entity>get(h).key.hashCode();
  }

  @Implementation
  protected static byte[] Notebook_toString(long h, Notebook n)
  {
    return bytes(EngineStandIn.<Model.Entity>get(h).name);
  }

  @Implementation
  protected static void delete_Notebook(long h)
  {
    free(h);
  }

  @Implementation
  protected static long Page_getKey(long h, Page p)
  {
    return put(EngineStandIn.<Model.Page>get(h).key);
  }

  @Implementation
  protected static byte[] Page_getTitle(long h, Page p)
  {
    return bytes(EngineStandIn.<Model.Page>get(h).name);
  }

  @Implementation
  protected static byte[] Page_userTitle(long h, Page p)
  {
    return bytes(EngineStandIn.<Model.Page>get(h).name);
  }

  @Implementation
  protected static int Page_getType(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).type;
  }

  @Implementation
  protected static byte[] Page_language(long h, Page p)
  {
    return bytes(EngineStandIn.<Model.Page>get(h).language);
  }

  @Implementation
  protected static boolean Page_isTrashed(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).trashed;
  }

  @Implementation
  protected static boolean Page_hasContent(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).hasContent();
  }

  @Implementation
  protected static byte[] Page_contentType__SWIG_0(long h, Page p)
  {
    final Model.Page page = get(h);
    return ShadowATKCoreJNI.contentType(page.container ? -1 : page.type);
  }

  @Implementation
  protected static byte[] Page_contentType__SWIG_1(int pageType)
  {
    return ShadowATKCoreJNI.contentType(pageType);
  }

  @Implementation
  protected static boolean Page_isContainer(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).container;
  }

  @Implementation
  protected static float Page_width(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).width;
  }

  @Implementation
  protected static float Page_height(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).height;
  }

  @Implementation
  protected static long Page_getCoverColors(long h, Page p)
  {
    return put(new ArrayList<>(EngineStandIn.<Model.Page>get(h).coverColors));
  }

  @Implementation
  protected static long Page_thumbnailGenerationDate(long h, Page p)
  {
    final Model.Page page = get(h);
    return thumbnailFile(owner(page), page.key, page.modified).isFile() ? page.modified * MICROS : 0;
  }

  @Implementation
  protected static long Page_metadataModificationDate(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).modified * MICROS;
  }

  @Implementation
  protected static int Page_syncState(long h, Page p)
  {
    return 0;
  }

  @Implementation
  protected static boolean Page_isMigrationNeeded(long h, Page p)
  {
    return false;
  }

  @Implementation
  protected static boolean Page_isCorrupted(long h, Page p)
  {
    return false;
  }

  @Implementation
  protected static boolean Page_isSupported(long h, Page p)
  {
    return true;
  }

  @Implementation
  protected static boolean Page_isCloudOnly(long h, Page p)
  {
    return false;
  }

  @Implementation
  protected static int Page_childPages(long h, Page p)
  {
    final Model.Key key = EngineStandIn.<Model.Page>get(h).key;
    int n = 0;
    for (Object o : allPages())
      if (key.equals(((Model.Page) o).parent))
        n++;
    return n;
  }

  @Implementation
  protected static long Page_creationDate(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).created * MICROS;
  }

  @Implementation
  protected static long Page_getLastModificationDate(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).modified * MICROS;
  }

  @Implementation
  protected static int Page_getBackgroundColor(long h, Page p)
  {
    return EngineStandIn.<Model.Page>get(h).backgroundColor;
  }

  @Implementation
  protected static byte[] Page_getBackgroundPattern(long h, Page p)
  {
    return bytes(EngineStandIn.<Model.Page>get(h).backgroundPattern);
  }

  @Implementation
  protected static boolean Page_nativeEquals(long h, Page p, long o, Page other)
  {
    return EngineStandIn.<Model.Entity>get(h).key.equals(EngineStandIn.<Model.Entity>get(o).key);
  }

  @Implementation
  protected static int Page_hashCode(long h, Page p)
  {
    return EngineStandIn.<Model.Entity>get(h).key.hashCode();
  }

  @Implementation
  protected static byte[] Page_toString(long h, Page p)
  {
    return bytes(EngineStandIn.<Model.Entity>get(h).name);
  }

  @Implementation
  protected static void delete_Page(long h)
  {
    free(h);
  }

  // --- vectors of collections, notebooks and pages --------------------------------------------

  @Implementation
  protected static int SWIGVectorCollection_size(long h, SWIGVectorCollection v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorCollection_at(long h, SWIGVectorCollection v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static void delete_SWIGVectorCollection(long h)
  {
    free(h);
  }

  @Implementation
  protected static int SWIGVectorNotebook_size(long h, SWIGVectorNotebook v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorNotebook_at(long h, SWIGVectorNotebook v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static void delete_SWIGVectorNotebook(long h)
  {
    free(h);
  }

  @Implementation
  protected static int SWIGVectorPage_size(long h, SWIGVectorPage v)
  {
    return EngineStandIn.<List<?>>get(h).size();
  }

  @Implementation
  protected static long SWIGVectorPage_at(long h, SWIGVectorPage v, int i)
  {
    return put(EngineStandIn.<List<?>>get(h).get(i));
  }

  @Implementation
  protected static void delete_SWIGVectorPage(long h)
  {
    free(h);
  }

  // --- helpers ---------------------------------------------------------------------------------

  private static final List<Model.Library> LIBRARIES = Collections.synchronizedList(new ArrayList<>());

  private static List<Object> allPages()
  {
    final List<Object> out = new ArrayList<>();
    synchronized (LIBRARIES)
    {
      for (Model.Library lib : LIBRARIES)
        out.addAll(lib.pages.values());
    }
    return out;
  }

  private static Model.Library owner(Model.Page page)
  {
    synchronized (LIBRARIES)
    {
      for (Model.Library lib : LIBRARIES)
        if (lib.pages.get(page.key) == page)
          return lib;
    }
    throw new IllegalStateException("No library holds page " + page.key);
  }

  private static Model.Library lib(long h)
  {
    final Model.Library lib = get(h);
    if (!LIBRARIES.contains(lib))
      LIBRARIES.add(lib);
    return lib;
  }

  static void tell(Model.Library lib, Consumer<IDMSListener> event)
  {
    for (Object l : lib.listeners)
      event.accept((IDMSListener) l);
  }

  static CollectionKey collectionKey(Model.Key key)
  {
    return new CollectionKey(put(key), true);
  }

  static NotebookKey notebookKey(Model.Key key)
  {
    return new NotebookKey(put(key), true);
  }

  static PageKey pageKey(Model.Key key)
  {
    return new PageKey(put(key), true);
  }

  static List<CollectionKey> collectionKeys(List<Model.Key> keys)
  {
    final List<CollectionKey> out = new ArrayList<>();
    keys.forEach(k -> out.add(collectionKey(k)));
    return out;
  }

  /** A cover gradient's end colour: the start colour darkened by the given share, alpha kept. */
  @Implementation
  protected static int computeARGBGradientEndColor__SWIG_0(int startColor, float endLuminance)
  {
    final float keep = 1f - endLuminance;
    return (startColor & 0xff000000)
        | (Math.round(((startColor >> 16) & 0xff) * keep) << 16)
        | (Math.round(((startColor >> 8) & 0xff) * keep) << 8)
        | Math.round((startColor & 0xff) * keep);
  }

  static List<NotebookKey> notebookKeys(List<Model.Key> keys)
  {
    final List<NotebookKey> out = new ArrayList<>();
    keys.forEach(k -> out.add(notebookKey(k)));
    return out;
  }

  static List<PageKey> pageKeys(List<Model.Key> keys)
  {
    final List<PageKey> out = new ArrayList<>();
    keys.forEach(k -> out.add(pageKey(k)));
    return out;
  }
}
