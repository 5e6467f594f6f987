/*
 * Engine stand-in (see EngineStandIn), cloud part, for the cloud sync and page sharing jobs: the
 * cloud drive objects of the DMS bindings (cloud files and their data, requests, batch results,
 * errors, vectors, progress handlers), the cloud drive interface set on a DMS, and a plain sync
 * over it: each notebook of the library that changed since it last synced goes to the cloud's root
 * folder as one file in the stand-in's backup format, and the notebooks found there that the
 * library lacks come down into it; the sync state is told to the library's listeners. Page sharing: the share-page manager hands a page, written in that format, with its share
 * record to the app's requester, and records what the requester reports back. It extends
 * ShadowNeboDMSJNI and is the DMS shadow robolectric.properties registers.
 */
package com.evtatec.enginestandin;

import static com.evtatec.enginestandin.EngineStandIn.bytes;
import static com.evtatec.enginestandin.EngineStandIn.free;
import static com.evtatec.enginestandin.EngineStandIn.get;
import static com.evtatec.enginestandin.EngineStandIn.put;
import static com.evtatec.enginestandin.EngineStandIn.str;

import com.evtatec.snt.dms.BatchResult;
import com.evtatec.snt.dms.CancelableCloudTaskProgressHandler;
import com.evtatec.snt.dms.CloudCreateFileRequest;
import com.evtatec.snt.dms.CloudDownloadFileTaskHandler;
import com.evtatec.snt.dms.CloudError;
import com.evtatec.snt.dms.CloudFile;
import com.evtatec.snt.dms.CloudFileData;
import com.evtatec.snt.dms.CloudFileIdRev;
import com.evtatec.snt.dms.CloudFileRequest;
import com.evtatec.snt.dms.CloudUploadFileRequest;
import com.evtatec.snt.dms.DMS;
import com.evtatec.snt.dms.DMSSyncState;
import com.evtatec.snt.core.PageKey;
import com.evtatec.snt.dms.DegradedCloudDriveWrapper;
import com.evtatec.snt.dms.ICloudDriveInterface;
import com.evtatec.snt.dms.ISharePageManagerRequester;
import com.evtatec.snt.dms.ISharePageManagerUIListener;
import com.evtatec.snt.dms.SharePage;
import com.evtatec.snt.dms.SharePageListenerTask;
import com.evtatec.snt.dms.SharePageManager;
import com.evtatec.snt.dms.SharePageOptions;
import com.evtatec.snt.dms.SharePageRequestResultCode;
import com.evtatec.snt.dms.SharePageResult;
import com.evtatec.snt.dms.SharePageState;
import com.evtatec.snt.dms.SharePageUser;
import com.evtatec.snt.dms.SharePageVisibility;
import com.evtatec.snt.dms.SWIGVectorCloudCreateFileRequest;
import com.evtatec.snt.dms.SWIGVectorCloudFileData;
import com.evtatec.snt.dms.SWIGVectorCloudFileRequest;
import com.evtatec.snt.dms.SWIGVectorCloudUploadFileRequest;
import com.evtatec.snt.dms.SWIGVectorSharePageUser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.evtatec.snt.dms.NeboDMSJNI", isInAndroidSdk = false, callNativeMethodsByDefault = true)
public class ShadowNeboDMSJNICloud extends ShadowNeboDMSJNI
{
  static final class FileRef { String id = "", path = ""; FileRef copy() { FileRef f = new FileRef(); f.id = id; f.path = path; return f; } }

  /** A cloud file's data: the values set, by name. */
  static final class FileData extends LinkedHashMap<String, Object> { FileData copy() { FileData d = new FileData(); d.putAll(this); return d; } }

  static final class IdRev { String id = "", revision = ""; }

  static final class Error { int type; String message = ""; boolean handled; }

  static final class Request { long requestId; FileRef file = new FileRef(); String name = "", mimeType = "", path = "", revision = ""; }

  static final class Wrapper { ICloudDriveInterface cloud; int download, upload; }

  private static final Map<Model.Library, ICloudDriveInterface> DRIVES = Collections.synchronizedMap(new WeakHashMap<>());
  private static final AtomicLong REQUESTS = new AtomicLong(1);
  private static final String EXTENSION = ".nebo";

  // ---- The cloud drive set on a DMS, and the sync ----

  @Implementation
  protected static void DMS_setCloudDriveInterface__SWIG_0(long h, DMS d, ICloudDriveInterface i)
  {
    if (i == null) DRIVES.remove(get(h)); else DRIVES.put(get(h), i);
  }

  @Implementation
  protected static void DMS_setCloudDriveInterface__SWIG_1(long h, DMS d, long w, DegradedCloudDriveWrapper wrapper)
  {
    if (w == 0) DRIVES.remove(get(h)); else DRIVES.put(get(h), EngineStandIn.<Wrapper>get(w).cloud);
  }

  /** Syncs, telling the library's listeners SYNCING, then UP_TO_DATE or SYNC_FAILED. */
  @Implementation
  protected static void DMS_syncAllNotebooks__SWIG_0(long h, DMS d, boolean downloadOnly)
  {
    final Model.Library lib = get(h);
    final ICloudDriveInterface cloud = DRIVES.get(lib);
    if (cloud == null || !cloud.isCloudEnabled())
      return;
    setSyncState(lib, DMSSyncState.SYNCING);
    try
    {
      sync(lib, cloud, downloadOnly);
      setSyncState(lib, DMSSyncState.UP_TO_DATE);
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
      setSyncState(lib, DMSSyncState.SYNC_FAILED);
    }
  }

  @Implementation
  protected static void DMS_syncAllNotebooks__SWIG_1(long h, DMS d)
  {
    DMS_syncAllNotebooks__SWIG_0(h, d, false);
  }

  /** Sends every notebook up as one file and brings down the notebooks that the library lacks. */
  static void sync(Model.Library lib, ICloudDriveInterface cloud, boolean downloadOnly)
  {
    if (!cloud.isV2Initialized())
      cloud.initializeV2();
    final CloudFile root = new CloudFile();
    root.setPath(cloud.getV2RootPath());
    root.setId(cloud.getId(root.getPath()));
    final Map<String, CloudFileData> remote = new LinkedHashMap<>();
    for (Object o : elements(cloud.list(root, true)))
    {
      final CloudFileData f = (CloudFileData) o;
      if (!f.isFolder() && f.name().endsWith(EXTENSION))
        remote.put(f.name(), f);
    }
    final File dir = new File(lib.rootPath, ".cloud");
    dir.mkdirs();
    final CancelableCloudTaskProgressHandler progress = new CancelableCloudTaskProgressHandler(put(new Object()), true);
    if (!downloadOnly)
    {
      final SWIGVectorCloudCreateFileRequest creations = new SWIGVectorCloudCreateFileRequest();
      final SWIGVectorCloudUploadFileRequest uploads = new SWIGVectorCloudUploadFileRequest();
      for (Model.Notebook n : new ArrayList<>(lib.notebooks.values()))
      {
        final String name = n.key.uuid + EXTENSION;
        final String document = notebookDocument(lib, n);
        final CloudFileData existing = remote.get(name);
        if (existing != null && document.equals(synced(lib).get(n.key.uuid)))
          continue;
        final File local = new File(dir, name);
        write(local, document);
        synced(lib).put(n.key.uuid, document);
        if (existing == null)
          creations.push_back(new CloudCreateFileRequest(REQUESTS.getAndIncrement(), root, name, "application/octet-stream", local.getPath()));
        else
          uploads.push_back(new CloudUploadFileRequest(REQUESTS.getAndIncrement(), fileRef(existing), local.getPath()));
      }
      if (creations.size() > 0)
        check(cloud.createFiles(creations, progress));
      if (uploads.size() > 0)
        check(cloud.uploadFiles(uploads, progress));
    }
    final SWIGVectorCloudFileRequest downloads = new SWIGVectorCloudFileRequest();
    final List<File> received = new ArrayList<>();
    for (CloudFileData f : remote.values())
    {
      final String uuid = f.name().substring(0, f.name().length() - EXTENSION.length());
      if (lib.notebooks.containsKey(new Model.Key('N', uuid)))
        continue;
      final File out = new File(dir, f.name());
      downloads.push_back(new CloudFileRequest(REQUESTS.getAndIncrement(), fileRef(f), out.getPath(), f.hasRevision() ? f.revision() : ""));
      received.add(out);
    }
    if (downloads.size() > 0)
    {
      check(cloud.downloadFiles(downloads, progress, new CloudDownloadFileTaskHandler(put(new Object()), true)));
      for (File f : received)
      {
        try
        {
          for (Model.Key k : Backups.read(lib, new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)))
            if (lib.notebooks.containsKey(k))
              synced(lib).put(k.uuid, notebookDocument(lib, lib.notebooks.get(k)));
        }
        catch (Exception e)
        {
          throw new IllegalStateException("Unreadable notebook from the cloud: " + f.getName(), e);
        }
      }
    }
  }

  // ---- Sync state: the notebooks that changed since they last went up or came down ----

  /** For each library, the document of each notebook as it last went up or came down, by uuid. */
  private static final Map<Model.Library, Map<String, String>> SYNCED = Collections.synchronizedMap(new WeakHashMap<>());
  private static final Map<Model.Library, DMSSyncState> STATES = Collections.synchronizedMap(new WeakHashMap<>());

  private static Map<String, String> synced(Model.Library lib)
  {
    return SYNCED.computeIfAbsent(lib, x -> Collections.synchronizedMap(new LinkedHashMap<>()));
  }

  private static List<Model.Notebook> notebooksToSync(Model.Library lib)
  {
    final List<Model.Notebook> changed = new ArrayList<>();
    for (Model.Notebook n : new ArrayList<>(lib.notebooks.values()))
      if (!notebookDocument(lib, n).equals(synced(lib).get(n.key.uuid)))
        changed.add(n);
    return changed;
  }

  private static void setSyncState(Model.Library lib, DMSSyncState state)
  {
    STATES.put(lib, state);
    final int count = notebooksToSync(lib).size();
    tell(lib, l -> l.dmsSyncStateChanged(state, count, false));
  }

  /** Refreshes the sync state without syncing: the listeners are told REFRESHING, then NEED_SYNC or UP_TO_DATE. */
  @Implementation
  protected static void DMS_refreshSyncState(long h, DMS d)
  {
    final Model.Library lib = get(h);
    setSyncState(lib, DMSSyncState.REFRESHING);
    setSyncState(lib, notebooksToSync(lib).isEmpty() ? DMSSyncState.UP_TO_DATE : DMSSyncState.NEED_SYNC);
  }

  @Implementation
  protected static boolean DMS_isCloudEnabled(long h, DMS d)
  {
    final ICloudDriveInterface cloud = DRIVES.get(get(h));
    return cloud != null && cloud.isCloudEnabled();
  }

  @Implementation
  protected static long DMS_numberOfnotebookToSync(long h, DMS d)
  {
    return notebooksToSync(get(h)).size();
  }

  @Implementation
  protected static boolean DMS_hasLocalSyncUpdate(long h, DMS d)
  {
    return !notebooksToSync(get(h)).isEmpty();
  }

  /** One author edits the stand-in's libraries: never several editors. */
  @Implementation
  protected static boolean DMS_hasMultiEditor(long h, DMS d, long delayMicroseconds)
  {
    return false;
  }

  /** NONE while no cloud is set; else the last sync's outcome, or NEED_SYNC once a notebook changed. */
  @Implementation
  protected static int DMS_syncState__SWIG_0(long h, DMS d)
  {
    final Model.Library lib = get(h);
    if (!DRIVES.containsKey(lib))
      return DMSSyncState.NONE.swigValue();
    final DMSSyncState state = STATES.get(lib);
    if (state == DMSSyncState.SYNCING || state == DMSSyncState.SYNC_FAILED)
      return state.swigValue();
    return (notebooksToSync(lib).isEmpty() ? DMSSyncState.UP_TO_DATE : DMSSyncState.NEED_SYNC).swigValue();
  }

  /** Each notebook's name with whether it changed since it last synced. */
  @Implementation
  protected static byte[] DMS_debugSyncStates(long h, DMS d)
  {
    final Model.Library lib = get(h);
    final List<Model.Notebook> changed = notebooksToSync(lib);
    final StringBuilder text = new StringBuilder();
    for (Model.Notebook n : new ArrayList<>(lib.notebooks.values()))
      text.append(n.name).append(changed.contains(n) ? ": NEED_SYNC" : ": UP_TO_DATE").append('\n');
    return bytes(text.toString());
  }

  /** The stand-in's backup format, holding one notebook with its collection and pages. */
  private static String notebookDocument(Model.Library lib, Model.Notebook n)
  {
    final Model.Library one = new Model.Library(lib.rootPath);
    final Model.Collection c = lib.collections.get(n.collection);
    if (c != null)
      one.collections.put(c.key, c);
    one.notebooks.put(n.key, n);
    for (Model.Page p : lib.pages.values())
      if (p.notebook.equals(n.key))
        one.pages.put(p.key, p);
    return Backups.write(one);
  }

  /** The elements of a list that a drive returns, whether held by the binding or added on the Java side. */
  private static List<Object> elements(List<CloudFileData> list)
  {
    final List<Object> all = new ArrayList<>();
    if (list instanceof SWIGVectorCloudFileData)
    {
      final SWIGVectorCloudFileData v = (SWIGVectorCloudFileData) list;
      for (int i = 0; i < v.size(); i++)
        all.add(v.at(i));
      Collections.addAll(all, v.toArray());
    }
    else
      all.addAll(list);
    return all;
  }

  private static CloudFile fileRef(CloudFileData f)
  {
    final CloudFile file = new CloudFile();
    file.setId(f.hasId() ? f.id() : "");
    file.setPath(f.hasPath() ? f.path() : "");
    return file;
  }

  private static void check(BatchResult result)
  {
    for (Map.Entry<Long, Object> e : EngineStandIn.<Map<Long, Object>>get(BatchResult.getCPtr(result)).entrySet())
      if (e.getValue() instanceof Error)
        throw new IllegalStateException("Cloud request " + e.getKey() + " failed: " + ((Error) e.getValue()).message);
  }

  private static void write(File file, String text)
  {
    try
    {
      Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
    catch (java.io.IOException e)
    {
      throw new IllegalStateException(e);
    }
  }

  // ---- DegradedCloudDriveWrapper ----

  @Implementation protected static long new_DegradedCloudDriveWrapper__SWIG_0(ICloudDriveInterface i, int d, int u) { final Wrapper w = new Wrapper(); w.cloud = i; w.download = d; w.upload = u; return put(w); }
  @Implementation protected static long new_DegradedCloudDriveWrapper__SWIG_1(ICloudDriveInterface i, int d) { return new_DegradedCloudDriveWrapper__SWIG_0(i, d, 0); }
  @Implementation protected static long new_DegradedCloudDriveWrapper__SWIG_2(ICloudDriveInterface i) { return new_DegradedCloudDriveWrapper__SWIG_0(i, 0, 0); }
  @Implementation protected static void delete_DegradedCloudDriveWrapper(long h) { free(h); }
  @Implementation protected static int DegradedCloudDriveWrapper_getDegradedDownload(long h, DegradedCloudDriveWrapper w) { return EngineStandIn.<Wrapper>get(h).download; }
  @Implementation protected static void DegradedCloudDriveWrapper_setDegradedDownload(long h, DegradedCloudDriveWrapper w, int v) { EngineStandIn.<Wrapper>get(h).download = v; }
  @Implementation protected static int DegradedCloudDriveWrapper_getDegradedUpload(long h, DegradedCloudDriveWrapper w) { return EngineStandIn.<Wrapper>get(h).upload; }
  @Implementation protected static void DegradedCloudDriveWrapper_setDegradedUpload(long h, DegradedCloudDriveWrapper w, int v) { EngineStandIn.<Wrapper>get(h).upload = v; }

  // ---- CloudFile ----

  @Implementation protected static long new_CloudFile() { return put(new FileRef()); }
  @Implementation protected static void delete_CloudFile(long h) { free(h); }
  @Implementation protected static byte[] CloudFile_id_get(long h, CloudFile f) { return bytes(EngineStandIn.<FileRef>get(h).id); }
  @Implementation protected static void CloudFile_id_set(long h, CloudFile f, byte[] v) { EngineStandIn.<FileRef>get(h).id = str(v); }
  @Implementation protected static byte[] CloudFile_path_get(long h, CloudFile f) { return bytes(EngineStandIn.<FileRef>get(h).path); }
  @Implementation protected static void CloudFile_path_set(long h, CloudFile f, byte[] v) { EngineStandIn.<FileRef>get(h).path = str(v); }

  private static FileRef fileOf(long h) { return h == 0 ? new FileRef() : EngineStandIn.<FileRef>get(h).copy(); }

  // ---- CloudFileData ----

  @Implementation protected static long new_CloudFileData__SWIG_0() { return put(new FileData()); }
  @Implementation protected static long new_CloudFileData__SWIG_1(long h, CloudFileData d) { return put(EngineStandIn.<FileData>get(h).copy()); }
  @Implementation protected static void delete_CloudFileData(long h) { free(h); }

  private static FileData data(long h) { return get(h); }
  private static byte[] text(long h, String k) { final Object v = data(h).get(k); return bytes(v == null ? "" : (String) v); }
  private static long number(long h, String k) { final Object v = data(h).get(k); return v == null ? 0 : (Long) v; }

  @Implementation protected static byte[] CloudFileData_id(long h, CloudFileData d) { return text(h, "id"); }
  @Implementation protected static boolean CloudFileData_hasId(long h, CloudFileData d) { return data(h).containsKey("id"); }
  @Implementation protected static byte[] CloudFileData_path(long h, CloudFileData d) { return text(h, "path"); }
  @Implementation protected static boolean CloudFileData_hasPath(long h, CloudFileData d) { return data(h).containsKey("path"); }
  @Implementation protected static byte[] CloudFileData_parentId(long h, CloudFileData d) { return text(h, "parentId"); }
  @Implementation protected static boolean CloudFileData_hasParentId(long h, CloudFileData d) { return data(h).containsKey("parentId"); }
  @Implementation protected static byte[] CloudFileData_name(long h, CloudFileData d) { return text(h, "name"); }
  @Implementation protected static boolean CloudFileData_hasName(long h, CloudFileData d) { return data(h).containsKey("name"); }
  @Implementation protected static byte[] CloudFileData_mimeType(long h, CloudFileData d) { return text(h, "mimeType"); }
  @Implementation protected static boolean CloudFileData_hasMimeType(long h, CloudFileData d) { return data(h).containsKey("mimeType"); }
  @Implementation protected static byte[] CloudFileData_revision(long h, CloudFileData d) { return text(h, "revision"); }
  @Implementation protected static boolean CloudFileData_hasRevision(long h, CloudFileData d) { return data(h).containsKey("revision"); }
  @Implementation protected static long CloudFileData_lastModificationDate(long h, CloudFileData d) { return number(h, "lastModificationDate"); }
  @Implementation protected static boolean CloudFileData_hasLastModificationDate(long h, CloudFileData d) { return data(h).containsKey("lastModificationDate"); }
  @Implementation protected static boolean CloudFileData_isFolder(long h, CloudFileData d) { return Boolean.TRUE.equals(data(h).get("isFolder")); }
  @Implementation protected static boolean CloudFileData_hasIsFolder(long h, CloudFileData d) { return data(h).containsKey("isFolder"); }
  @Implementation protected static long CloudFileData_size(long h, CloudFileData d) { return number(h, "size"); }
  @Implementation protected static boolean CloudFileData_hasSize(long h, CloudFileData d) { return data(h).containsKey("size"); }
  @Implementation protected static void CloudFileData_setId(long h, CloudFileData d, byte[] v) { data(h).put("id", str(v)); }
  @Implementation protected static void CloudFileData_setPath(long h, CloudFileData d, byte[] v) { data(h).put("path", str(v)); }
  @Implementation protected static void CloudFileData_setParentId(long h, CloudFileData d, byte[] v) { data(h).put("parentId", str(v)); }
  @Implementation protected static void CloudFileData_setName(long h, CloudFileData d, byte[] v) { data(h).put("name", str(v)); }
  @Implementation protected static void CloudFileData_setMimeType(long h, CloudFileData d, byte[] v) { data(h).put("mimeType", str(v)); }
  @Implementation protected static void CloudFileData_setRevision(long h, CloudFileData d, byte[] v) { data(h).put("revision", str(v)); }
  @Implementation protected static void CloudFileData_setLastModificationDate(long h, CloudFileData d, long v) { data(h).put("lastModificationDate", v); }
  @Implementation protected static void CloudFileData_setIsFolder(long h, CloudFileData d, boolean v) { data(h).put("isFolder", v); }
  @Implementation protected static void CloudFileData_setSize(long h, CloudFileData d, long v) { data(h).put("size", v); }

  // ---- Vectors: each element is a copy, as the bindings' vectors hold values ----

  private static long vector() { return put(Collections.synchronizedList(new ArrayList<Object>())); }
  private static List<Object> items(long h) { return get(h); }

  @Implementation protected static long new_SWIGVectorCloudFileData() { return vector(); }
  @Implementation protected static void delete_SWIGVectorCloudFileData(long h) { free(h); }
  @Implementation protected static int SWIGVectorCloudFileData_size(long h, SWIGVectorCloudFileData v) { return items(h).size(); }
  @Implementation protected static void SWIGVectorCloudFileData_push_back(long h, SWIGVectorCloudFileData v, long e, CloudFileData x) { items(h).add(EngineStandIn.<FileData>get(e).copy()); }
  @Implementation protected static long SWIGVectorCloudFileData_at(long h, SWIGVectorCloudFileData v, int i) { return put(((FileData) items(h).get(i)).copy()); }

  @Implementation protected static long new_SWIGVectorCloudFileRequest() { return vector(); }
  @Implementation protected static void delete_SWIGVectorCloudFileRequest(long h) { free(h); }
  @Implementation protected static int SWIGVectorCloudFileRequest_size(long h, SWIGVectorCloudFileRequest v) { return items(h).size(); }
  @Implementation protected static void SWIGVectorCloudFileRequest_push_back(long h, SWIGVectorCloudFileRequest v, long e, CloudFileRequest x) { items(h).add(get(e)); }
  @Implementation protected static long SWIGVectorCloudFileRequest_at(long h, SWIGVectorCloudFileRequest v, int i) { return put(items(h).get(i)); }

  @Implementation protected static long new_SWIGVectorCloudUploadFileRequest() { return vector(); }
  @Implementation protected static void delete_SWIGVectorCloudUploadFileRequest(long h) { free(h); }
  @Implementation protected static int SWIGVectorCloudUploadFileRequest_size(long h, SWIGVectorCloudUploadFileRequest v) { return items(h).size(); }
  @Implementation protected static void SWIGVectorCloudUploadFileRequest_push_back(long h, SWIGVectorCloudUploadFileRequest v, long e, CloudUploadFileRequest x) { items(h).add(get(e)); }
  @Implementation protected static long SWIGVectorCloudUploadFileRequest_at(long h, SWIGVectorCloudUploadFileRequest v, int i) { return put(items(h).get(i)); }

  @Implementation protected static long new_SWIGVectorCloudCreateFileRequest() { return vector(); }
  @Implementation protected static void delete_SWIGVectorCloudCreateFileRequest(long h) { free(h); }
  @Implementation protected static int SWIGVectorCloudCreateFileRequest_size(long h, SWIGVectorCloudCreateFileRequest v) { return items(h).size(); }
  @Implementation protected static void SWIGVectorCloudCreateFileRequest_push_back(long h, SWIGVectorCloudCreateFileRequest v, long e, CloudCreateFileRequest x) { items(h).add(get(e)); }
  @Implementation protected static long SWIGVectorCloudCreateFileRequest_at(long h, SWIGVectorCloudCreateFileRequest v, int i) { return put(items(h).get(i)); }

  // ---- Requests (file requests, upload requests, create-file requests) ----

  private static Request request(long h) { return get(h); }

  @Implementation protected static long new_CloudFileRequest__SWIG_0(long id, long f, CloudFile file, byte[] out, byte[] rev) { final Request r = new Request(); r.requestId = id; r.file = fileOf(f); r.path = str(out); r.revision = str(rev); return put(r); }
  @Implementation protected static long new_CloudFileRequest__SWIG_1(long id, long f, CloudFile file, byte[] out) { return new_CloudFileRequest__SWIG_0(id, f, file, out, new byte[0]); }
  @Implementation protected static long new_CloudFileRequest__SWIG_2(long f, CloudFile file, byte[] out) { return new_CloudFileRequest__SWIG_0(REQUESTS.getAndIncrement(), f, file, out, new byte[0]); }
  @Implementation protected static void delete_CloudFileRequest(long h) { free(h); }
  @Implementation protected static byte[] CloudFileRequest_revision_get(long h, CloudFileRequest r) { return bytes(request(h).revision); }
  @Implementation protected static void CloudFileRequest_revision_set(long h, CloudFileRequest r, byte[] v) { request(h).revision = str(v); }
  @Implementation protected static long CloudFileRequest_file_get(long h, CloudFileRequest r) { return put(request(h).file); }
  @Implementation protected static void CloudFileRequest_file_set(long h, CloudFileRequest r, long f, CloudFile file) { request(h).file = fileOf(f); }
  @Implementation protected static byte[] CloudFileRequest_outputPath_get(long h, CloudFileRequest r) { return bytes(request(h).path); }
  @Implementation protected static void CloudFileRequest_outputPath_set(long h, CloudFileRequest r, byte[] v) { request(h).path = str(v); }
  @Implementation protected static long CloudFileRequest_requestId_get(long h, CloudFileRequest r) { return request(h).requestId; }
  @Implementation protected static void CloudFileRequest_requestId_set(long h, CloudFileRequest r, long v) { request(h).requestId = v; }

  @Implementation protected static long new_CloudUploadFileRequest__SWIG_0(long id, long f, CloudFile file, byte[] in) { final Request r = new Request(); r.requestId = id; r.file = fileOf(f); r.path = str(in); return put(r); }
  @Implementation protected static long new_CloudUploadFileRequest__SWIG_1(long f, CloudFile file, byte[] in) { return new_CloudUploadFileRequest__SWIG_0(REQUESTS.getAndIncrement(), f, file, in); }
  @Implementation protected static void delete_CloudUploadFileRequest(long h) { free(h); }
  @Implementation protected static long CloudUploadFileRequest_file_get(long h, CloudUploadFileRequest r) { return put(request(h).file); }
  @Implementation protected static void CloudUploadFileRequest_file_set(long h, CloudUploadFileRequest r, long f, CloudFile file) { request(h).file = fileOf(f); }
  @Implementation protected static byte[] CloudUploadFileRequest_localPath_get(long h, CloudUploadFileRequest r) { return bytes(request(h).path); }
  @Implementation protected static void CloudUploadFileRequest_localPath_set(long h, CloudUploadFileRequest r, byte[] v) { request(h).path = str(v); }
  @Implementation protected static long CloudUploadFileRequest_requestId_get(long h, CloudUploadFileRequest r) { return request(h).requestId; }
  @Implementation protected static void CloudUploadFileRequest_requestId_set(long h, CloudUploadFileRequest r, long v) { request(h).requestId = v; }

  @Implementation protected static long new_CloudCreateFileRequest__SWIG_0(long id, long f, CloudFile parent, byte[] name, byte[] mime, byte[] local) { final Request r = new Request(); r.requestId = id; r.file = fileOf(f); r.name = str(name); r.mimeType = str(mime); r.path = str(local); return put(r); }
  @Implementation protected static long new_CloudCreateFileRequest__SWIG_1(long f, CloudFile parent, byte[] name, byte[] mime, byte[] local) { return new_CloudCreateFileRequest__SWIG_0(REQUESTS.getAndIncrement(), f, parent, name, mime, local); }
  @Implementation protected static void delete_CloudCreateFileRequest(long h) { free(h); }
  @Implementation protected static byte[] CloudCreateFileRequest_localPath_get(long h, CloudCreateFileRequest r) { return bytes(request(h).path); }
  @Implementation protected static void CloudCreateFileRequest_localPath_set(long h, CloudCreateFileRequest r, byte[] v) { request(h).path = str(v); }
  @Implementation protected static byte[] CloudCreateFileRequest_mimeType_get(long h, CloudCreateFileRequest r) { return bytes(request(h).mimeType); }
  @Implementation protected static void CloudCreateFileRequest_mimeType_set(long h, CloudCreateFileRequest r, byte[] v) { request(h).mimeType = str(v); }
  @Implementation protected static byte[] CloudCreateFileRequest_name_get(long h, CloudCreateFileRequest r) { return bytes(request(h).name); }
  @Implementation protected static void CloudCreateFileRequest_name_set(long h, CloudCreateFileRequest r, byte[] v) { request(h).name = str(v); }
  @Implementation protected static long CloudCreateFileRequest_parent_get(long h, CloudCreateFileRequest r) { return put(request(h).file); }
  @Implementation protected static void CloudCreateFileRequest_parent_set(long h, CloudCreateFileRequest r, long f, CloudFile file) { request(h).file = fileOf(f); }
  @Implementation protected static long CloudCreateFileRequest_requestId_get(long h, CloudCreateFileRequest r) { return request(h).requestId; }
  @Implementation protected static void CloudCreateFileRequest_requestId_set(long h, CloudCreateFileRequest r, long v) { request(h).requestId = v; }

  // ---- Results, errors, progress ----

  @Implementation protected static long new_BatchResult() { return put(Collections.synchronizedMap(new LinkedHashMap<Long, Object>())); }
  @Implementation protected static void delete_BatchResult(long h) { free(h); }
  private static Map<Long, Object> results(long h) { return get(h); }
  @Implementation protected static int BatchResult_size(long h, BatchResult b) { return results(h).size(); }
  @Implementation protected static boolean BatchResult_hasKey(long h, BatchResult b, long k) { return results(h).containsKey(k); }
  @Implementation protected static boolean BatchResult_hasString(long h, BatchResult b, long k) { return results(h).get(k) instanceof String; }
  @Implementation protected static byte[] BatchResult_string(long h, BatchResult b, long k) { return bytes((String) results(h).get(k)); }
  @Implementation protected static boolean BatchResult_hasCloudFileIdRev(long h, BatchResult b, long k) { return results(h).get(k) instanceof IdRev; }
  @Implementation protected static long BatchResult_cloudFileIdRev(long h, BatchResult b, long k) { return put(results(h).get(k)); }
  @Implementation protected static boolean BatchResult_hasError(long h, BatchResult b, long k) { return results(h).get(k) instanceof Error; }
  @Implementation protected static long BatchResult_error(long h, BatchResult b, long k) { return put(results(h).get(k)); }
  @Implementation protected static void BatchResult_put__SWIG_0(long h, BatchResult b, long k, byte[] v) { results(h).put(k, str(v)); }
  @Implementation protected static void BatchResult_put__SWIG_1(long h, BatchResult b, long k, long v, CloudFileIdRev idRev) { results(h).put(k, get(v)); }
  @Implementation protected static void BatchResult_put__SWIG_2(long h, BatchResult b, long k, long v, CloudError error) { results(h).put(k, get(v)); }

  @Implementation protected static long new_CloudFileIdRev() { return put(new IdRev()); }
  @Implementation protected static void delete_CloudFileIdRev(long h) { free(h); }
  @Implementation protected static byte[] CloudFileIdRev_id_get(long h, CloudFileIdRev r) { return bytes(EngineStandIn.<IdRev>get(h).id); }
  @Implementation protected static void CloudFileIdRev_id_set(long h, CloudFileIdRev r, byte[] v) { EngineStandIn.<IdRev>get(h).id = str(v); }
  @Implementation protected static byte[] CloudFileIdRev_revision_get(long h, CloudFileIdRev r) { return bytes(EngineStandIn.<IdRev>get(h).revision); }
  @Implementation protected static void CloudFileIdRev_revision_set(long h, CloudFileIdRev r, byte[] v) { EngineStandIn.<IdRev>get(h).revision = str(v); }

  @Implementation protected static long new_CloudError__SWIG_0(int type, byte[] message, boolean handled) { final Error e = new Error(); e.type = type; e.message = str(message); e.handled = handled; return put(e); }
  @Implementation protected static long new_CloudError__SWIG_1(int type, byte[] message) { return new_CloudError__SWIG_0(type, message, false); }
  @Implementation protected static long new_CloudError__SWIG_2(int type) { return new_CloudError__SWIG_0(type, new byte[0], false); }
  @Implementation protected static void delete_CloudError(long h) { free(h); }
  @Implementation protected static int CloudError_getErrorId(long h, CloudError e) { return EngineStandIn.<Error>get(h).type; }
  @Implementation protected static String CloudError_getMessage(long h, CloudError e) { return EngineStandIn.<Error>get(h).message; }
  @Implementation protected static boolean CloudError_handled(long h, CloudError e) { return EngineStandIn.<Error>get(h).handled; }

  /** Transfers are never cancelled from the engine's side. */
  @Implementation protected static boolean CancelableCloudTaskProgressHandler_progress(long h, CancelableCloudTaskProgressHandler p, long id, boolean ready, long current, long total) { return true; }
  @Implementation protected static void delete_CancelableCloudTaskProgressHandler(long h) { free(h); }
  @Implementation protected static void CloudDownloadFileTaskHandler_downloaded(long h, CloudDownloadFileTaskHandler t, long id) {}
  @Implementation protected static void delete_CloudDownloadFileTaskHandler(long h) { free(h); }
  // ---- Page sharing ----

  static final class Options { int visibility = SharePageVisibility.PUBLIC.swigValue(); String message = ""; final List<User> users = Collections.synchronizedList(new ArrayList<>()); }

  static final class User { String email = "", name = ""; int right; }

  static final class Share
  {
    Model.Key page;
    final String uuid = UUID.randomUUID().toString();
    final Options options = new Options();
    String title = "", type = "", signature = "", link = "";
    long created, modified;
    int state = SharePageState.UNPUBLISHED.swigValue();
    float progress, size;
  }

  static final class Outcome { boolean success; int code; String link = ""; long uploaded; }

  static final class Sharing
  {
    Model.Library lib;
    File workDir;
    ISharePageManagerRequester requester;
    ISharePageManagerUIListener ui;
    final Map<Model.Key, Share> shares = Collections.synchronizedMap(new LinkedHashMap<>());
  }

  private static Sharing sharing(long h) { return get(h); }
  private static Share share(long h) { return get(h); }

  @Implementation protected static long SharePageManager_create(long d, DMS dms, byte[] work, byte[] data) { final Sharing s = new Sharing(); s.lib = get(d); s.workDir = new File(str(work)); return put(s); }
  @Implementation protected static void delete_SharePageManager(long h) { free(h); }
  @Implementation protected static void SharePageManager_destroy(long h, SharePageManager m) {}
  @Implementation protected static void SharePageManager_startListPagesTimer(long h, SharePageManager m) {}
  @Implementation protected static void SharePageManager_stopListPagesTimer(long h, SharePageManager m) {}
  @Implementation protected static void SharePageManager_setRequester(long h, SharePageManager m, ISharePageManagerRequester r) { sharing(h).requester = r; }
  @Implementation protected static void SharePageManager_setUIListener(long h, SharePageManager m, ISharePageManagerUIListener l) { sharing(h).ui = l; }
  @Implementation protected static long SharePageManager_sharedPage(long h, SharePageManager m, long k, PageKey key) { final Share s = sharing(h).shares.get(get(k)); return s == null ? 0 : put(s); }

  /** The share record of a page of the library, made (unpublished) the first time it is asked for. */
  private static Share shareOf(Sharing sharing, Model.Key pageKey, Model.Page page)
  {
    final Share share = sharing.shares.computeIfAbsent(pageKey, x -> new Share());
    share.page = pageKey;
    share.title = page.name;
    share.type = String.valueOf(page.type);
    share.created = page.created * 1_000_000L;
    share.modified = page.modified * 1_000_000L;
    return share;
  }

  /** Tells the UI listener the page's share record: its state, link and options. */
  @Implementation
  protected static void SharePageManager_fetchSharedPageInfos(long h, SharePageManager m, long k, PageKey key)
  {
    final Sharing sharing = sharing(h);
    final Model.Key pageKey = get(k);
    final Model.Page page = sharing.lib.pages.get(pageKey);
    if (page != null && sharing.ui != null)
      sharing.ui.onSharedPageInfosLoaded(new SharePage(put(shareOf(sharing, pageKey, page)), false));
  }

  /** Writes the page with its notebook and collection in the backup format and hands it to the requester. */
  @Implementation
  protected static void SharePageManager_sharePage(long h, SharePageManager m, long k, PageKey key)
  {
    final Sharing sharing = sharing(h);
    final Model.Key pageKey = get(k);
    final Model.Page page = sharing.lib.pages.get(pageKey);
    if (page == null || sharing.requester == null)
      return;
    final Share share = shareOf(sharing, pageKey, page);
    share.state = SharePageState.SHARING.swigValue();
    final Model.Library one = new Model.Library(sharing.lib.rootPath);
    final Model.Notebook notebook = sharing.lib.notebooks.get(page.notebook);
    if (notebook != null)
    {
      one.notebooks.put(notebook.key, notebook);
      final Model.Collection collection = sharing.lib.collections.get(notebook.collection);
      if (collection != null)
        one.collections.put(collection.key, collection);
    }
    one.pages.put(page.key, page);
    sharing.workDir.mkdirs();
    final File file = new File(sharing.workDir, share.uuid + EXTENSION);
    write(file, Backups.write(one));
    share.size = file.length();
    try
    {
      final StringBuilder hex = new StringBuilder();
      for (byte b : MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath())))
        hex.append(String.format("%02x", b));
      share.signature = hex.toString();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    sharing.requester.sharePage(new SharePage(put(share), false), file.getPath(), share.uuid + EXTENSION, share.signature, new PageKey(put(pageKey), true));
  }

  @Implementation
  protected static boolean SharePageManager_changeSharePageUploadProgress(long h, SharePageManager m, long k, PageKey key, float current, float total)
  {
    final Share share = sharing(h).shares.get(get(k));
    if (share == null)
      return false;
    share.state = SharePageState.UPLOADING.swigValue();
    share.progress = total == 0 ? 0 : current / total;
    return true;
  }

  /** Records the requester's outcome and tells the UI listener. */
  @Implementation
  protected static void SharePageManager_sharePageDone(long h, SharePageManager m, long k, PageKey key, long r, SharePageResult result)
  {
    final Sharing sharing = sharing(h);
    final Share share = sharing.shares.get(get(k));
    if (share == null)
      return;
    final Outcome outcome = get(r);
    share.state = (outcome.success ? SharePageState.UP_TO_DATE : SharePageState.UNPUBLISHED).swigValue();
    share.link = outcome.link;
    share.progress = outcome.success ? 1 : 0;
    if (sharing.ui != null)
      sharing.ui.onPageShared(new SharePageResult(put(outcome), false), new SharePage(put(share), false));
  }

  /** Tells the UI listener the page's share record once the requester reports OK, or else the error. */
  private static void answered(Sharing sharing, Share share, SharePageListenerTask task, SharePageRequestResultCode code)
  {
    if (sharing.ui == null)
      return;
    if (code == SharePageRequestResultCode.OK)
      sharing.ui.onSharedPageSuccessful(task, new SharePage(put(share), false));
    else
      sharing.ui.onSharedPageError(task, code, new PageKey(put(share.page), true));
  }

  /** The requester changes the published page's visibility, which its share record then keeps. */
  @Implementation
  protected static void SharePageManager_changeVisibility(long h, SharePageManager m, long k, PageKey key, int visibility)
  {
    final Sharing sharing = sharing(h);
    final Share share = sharing.shares.get(get(k));
    if (share == null || sharing.requester == null)
      return;
    final SharePageRequestResultCode code = sharing.requester.changePageSharedVisibilty(new SharePage(put(share), false), SharePageVisibility.swigToEnum(visibility));
    if (code == SharePageRequestResultCode.OK)
      share.options.visibility = visibility;
    answered(sharing, share, SharePageListenerTask.CHANGE_VISIBILITY, code);
  }

  /** The requester invites the users to the published page, which its share record then lists. */
  @Implementation
  protected static void SharePageManager_addUsers(long h, SharePageManager m, long k, PageKey key, long v, SWIGVectorSharePageUser users, byte[] message)
  {
    final Sharing sharing = sharing(h);
    final Share share = sharing.shares.get(get(k));
    if (share == null || sharing.requester == null)
      return;
    final SharePageRequestResultCode code = sharing.requester.addPageSharedUsers(new SharePage(put(share), false), users, str(message));
    if (code == SharePageRequestResultCode.OK)
      for (Object user : items(v))
        share.options.users.add((User) user);
    answered(sharing, share, SharePageListenerTask.ADD_USER, code);
  }

  /** The requester deletes the published page; its share record goes, and the page shows unpublished. */
  @Implementation
  protected static void SharePageManager_removeSharePage(long h, SharePageManager m, long k, PageKey key)
  {
    final Sharing sharing = sharing(h);
    final Share share = sharing.shares.get(get(k));
    if (share == null || sharing.requester == null)
      return;
    final SharePageRequestResultCode code = sharing.requester.removedPageShared(new SharePage(put(share), false));
    if (code == SharePageRequestResultCode.OK)
    {
      sharing.shares.remove(share.page);
      share.state = SharePageState.UNPUBLISHED.swigValue();
      share.link = "";
    }
    answered(sharing, share, SharePageListenerTask.DELETE_SHARE, code);
  }

  @Implementation protected static long SharePage_creationDate(long h, SharePage p) { return share(h).created; }
  @Implementation protected static long SharePage_lastModificationDate(long h, SharePage p) { return share(h).modified; }
  @Implementation protected static long SharePage_metadataModificationDate(long h, SharePage p) { return share(h).modified; }
  @Implementation protected static byte[] SharePage_title(long h, SharePage p) { return bytes(share(h).title); }
  @Implementation protected static byte[] SharePage_pageType(long h, SharePage p) { return bytes(share(h).type); }
  @Implementation protected static byte[] SharePage_signature(long h, SharePage p) { return bytes(share(h).signature); }
  @Implementation protected static byte[] SharePage_uuid(long h, SharePage p) { return bytes(share(h).uuid); }
  @Implementation protected static byte[] SharePage_sharedLink(long h, SharePage p) { return bytes(share(h).link); }
  @Implementation protected static int SharePage_state(long h, SharePage p) { return share(h).state; }
  @Implementation protected static float SharePage_uploadProgress(long h, SharePage p) { return share(h).progress; }
  @Implementation protected static float SharePage_pageFileSize(long h, SharePage p) { return share(h).size; }
  @Implementation protected static long SharePage_pageKey(long h, SharePage p) { return put(share(h).page); }
  @Implementation protected static long SharePage_options(long h, SharePage p) { return put(share(h).options); }
  @Implementation protected static void delete_SharePage(long h) { free(h); }

  @Implementation protected static long new_SharePageOptions() { return put(new Options()); }
  @Implementation protected static void delete_SharePageOptions(long h) { free(h); }
  @Implementation protected static int SharePageOptions_visibility(long h, SharePageOptions o) { return EngineStandIn.<Options>get(h).visibility; }
  @Implementation protected static void SharePageOptions_setVisibility(long h, SharePageOptions o, int v) { EngineStandIn.<Options>get(h).visibility = v; }
  @Implementation protected static byte[] SharePageOptions_userMessage(long h, SharePageOptions o) { return bytes(EngineStandIn.<Options>get(h).message); }
  @Implementation protected static void SharePageOptions_setUserMessage(long h, SharePageOptions o, byte[] v) { EngineStandIn.<Options>get(h).message = str(v); }

  @Implementation protected static long SharePageOptions_sharePageUsers(long h, SharePageOptions o) { return put(Collections.synchronizedList(new ArrayList<Object>(EngineStandIn.<Options>get(h).users))); }

  private static User user(long h) { return get(h); }
  @Implementation protected static long new_SharePageUser__SWIG_0(byte[] email, byte[] name) { final User u = new User(); u.email = str(email); u.name = str(name); return put(u); }
  @Implementation protected static long new_SharePageUser__SWIG_1(byte[] email) { return new_SharePageUser__SWIG_0(email, new byte[0]); }
  @Implementation protected static void delete_SharePageUser(long h) { free(h); }
  @Implementation protected static byte[] SharePageUser_email(long h, SharePageUser u) { return bytes(user(h).email); }
  @Implementation protected static byte[] SharePageUser_name(long h, SharePageUser u) { return bytes(user(h).name); }
  @Implementation protected static int SharePageUser_userRight(long h, SharePageUser u) { return user(h).right; }
  @Implementation protected static void SharePageUser_setUserRight(long h, SharePageUser u, int right) { user(h).right = right; }

  @Implementation protected static long new_SWIGVectorSharePageUser() { return vector(); }
  @Implementation protected static void delete_SWIGVectorSharePageUser(long h) { free(h); }
  @Implementation protected static int SWIGVectorSharePageUser_size(long h, SWIGVectorSharePageUser v) { return items(h).size(); }
  @Implementation protected static void SWIGVectorSharePageUser_push_back(long h, SWIGVectorSharePageUser v, long e, SharePageUser x) { items(h).add(get(e)); }
  @Implementation protected static long SWIGVectorSharePageUser_at(long h, SWIGVectorSharePageUser v, int i) { return put(items(h).get(i)); }

  private static Outcome outcome(long h) { return get(h); }
  @Implementation protected static long new_SharePageResult() { return put(new Outcome()); }
  @Implementation protected static void delete_SharePageResult(long h) { free(h); }
  @Implementation protected static boolean SharePageResult_isSuccess_get(long h, SharePageResult r) { return outcome(h).success; }
  @Implementation protected static void SharePageResult_isSuccess_set(long h, SharePageResult r, boolean v) { outcome(h).success = v; }
  @Implementation protected static int SharePageResult_returnCode_get(long h, SharePageResult r) { return outcome(h).code; }
  @Implementation protected static void SharePageResult_returnCode_set(long h, SharePageResult r, int v) { outcome(h).code = v; }
  @Implementation protected static byte[] SharePageResult_sharedLink_get(long h, SharePageResult r) { return bytes(outcome(h).link); }
  @Implementation protected static void SharePageResult_sharedLink_set(long h, SharePageResult r, byte[] v) { outcome(h).link = str(v); }
  @Implementation protected static long SharePageResult_uploadedDateMicroSeconds_get(long h, SharePageResult r) { return outcome(h).uploaded; }
  @Implementation protected static void SharePageResult_uploadedDateMicroSeconds_set(long h, SharePageResult r, long v) { outcome(h).uploaded = v; }
}
