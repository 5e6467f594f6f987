/*
 * Keeps a local folder of versioned language packages in step with a remote host that serves
 * latest.json and, for each language, a files.json listing. On disk each version folder holds
 * conf/<lang>.conf and resources/<lang>/..., and a language counts as present in a version only
 * when its .conf file exists there. pull stores the remote latest.json locally, and sync parses
 * the local copy into mLocalLatest and rebuilds the sorted mVersions cache. ensureLocalFolder
 * seeds the tree from bundled assets on first use, or after checkPackageVersion sets
 * mUpdateResource. Downloaded files are placed one by one by processEachFileDownload, then
 * onDownloadSuccess moves the conf in last and prunes older versions of that language, all under
 * mFolderLock.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtatec.atk.resourcemanager.Language;
import com.evtatec.atk.resourcemanager.internal.bean.DownloadInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FileInfo;
import com.evtatec.atk.resourcemanager.internal.bean.FilesParserResult;
import com.evtatec.atk.resourcemanager.internal.helper.Md5Helper;
import com.evtatec.atk.resourcemanager.internal.utils.FilesUtils;
import com.evtatec.atk.resourcemanager.internal.utils.IOUtils;
import com.evtatec.atk.resourcemanager.utils.FilesParser;
import com.evtatec.atk.resourcemanager.utils.Latest;
import com.evtatec.atk.resourcemanager.utils.LatestParser;
import com.evtatec.atk.resourcemanager.utils.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepositoryManager {

    /**
     * Base log tag; getTag appends the repository name so log lines from several repositories can
     * be told apart.
     */
    private static final String TAG = "RepositoryManager";
    /**
     * Timeout (in ms) we specify for each http request
     */
    private static final int TIMEOUT = 30 * 1000;
    /**
     * Subfolder of each version folder holding one <lang>.conf per installed language.
     */
    private static final String CONF_DIRNAME = "conf";
    /**
     * Subfolder of each version folder holding one folder per language with that language's
     * resource files.
     */
    private static final String RESOURCE_DIRNAME = "resources";
    /**
     * Name used both as the path appended to mHost when fetching and as the local file under
     * mFolder.
     */
    public static final String LATEST_FILENAME = "latest.json";
    public static final String RESOURCES_FILENAME = "resources.json";
    public static final String FILES_INFO_FILENAME = "files.json";
    /**
     * Appended to a downloaded file's path when it is renamed aside before being moved into the
     * repository.
     */
    public static final String TEMPO_SUFFIX = "rkljEFDS";
    /**
     * File written by checkPackageVersion holding the application's versionName, compared on the
     * next run to detect an app update.
     */
    public static final String PACKAGE_VER_FILENAME = "package.ver";
    /**
     * Base URI of the remote repository; version, folder and file names are appended as path
     * segments.
     */
    private final Uri mHost;
    /**
     * Root of the local repository; every version folder lives directly beneath it.
     */
    private final File mFolder;
    @NonNull
    private final String mRepoName;
    /**
     * Guards every change to the folder tree and to mVersions, so pruning, moves and listings do
     * not interleave across threads.
     */
    private final Object mFolderLock = new Object();
    // List of the version available locally ordered (ascending)
    private List<Version> mVersions;
    /**
     * Gives access to the bundled assets and to the app's package info.
     */
    private final Application mApplication;
    /**
     * Parsed from the local latest.json by sync; stays null until then, and getLocalVersion
     * depends on it.
     */
    private Latest mLocalLatest;
    /**
     * Parsed from the remote latest.json by pull; null until the first successful pull.
     */
    private Latest mRemoteLatest;
    private final String mAssetsPath;
    /**
     * When true, ensureLocalFolder re-runs the asset copy even if the folder and latest.json
     * already exist; set by checkPackageVersion, cleared at the end of ensureLocalFolder.
     */
    private boolean mUpdateResource = false;

    public RepositoryManager(Application application, @NonNull String repoName, Uri host, File folder,
                             String assetsPath) {
        // Only stores its arguments; no file or network access happens until a method needs it.
        mApplication = application;
        mRepoName = repoName;
        mHost = host;
        mFolder = folder;
        mAssetsPath = assetsPath;
    }

    /**
     * Remove every file (configuration and resources) related to a language.
     */
    public void remove(final Language language) {
        // Deletes that language's conf file and resource folder in each version where
        // findLanguageVersions finds its .conf, leaving the version folders in place.
        final String langCode = language.getLanguageKey();
        synchronized (mFolderLock) {
            // Removing previous installed language version
            var versions = findLanguageVersions(langCode);
            for (final var version : versions) {
                final var folder = new File(mFolder, version.toString());

                final var confDir = new File(folder, CONF_DIRNAME);
                final var resourcesDir = new File(folder, RESOURCE_DIRNAME);

                FilesUtils.delete(new File(confDir, langCode + ".conf"));

                FilesUtils.delete(new File(resourcesDir, langCode));
            }
        }
    }

    public void remove(String languageKey, Version version) {
        // Deletes the conf before the resource folder so that, once the conf is gone,
        // findLanguageVersions no longer reports the language in this version even if the resource
        // deletion stops part way.
        String versionPath = version.toString();
        synchronized (mFolderLock) {
            final File destFolder = new File(mFolder, versionPath);

            final File confDir = new File(destFolder, CONF_DIRNAME);
            FilesUtils.delete(new File(confDir, languageKey + ".conf"));

            final File resourcesDir = new File(destFolder, RESOURCE_DIRNAME);
            FilesUtils.delete(new File(resourcesDir, languageKey));
        }
    }

    public void removeAll() {
        // Deletes the whole tree, then calls delete on mFolder itself so the root is also removed.
        synchronized (mFolderLock) {
            FilesUtils.delete(mFolder);
            mFolder.delete();
        }
    }

    /**
     * @return The local folder of the configuration.
     */
    public File getLocalFolder() {
        return mFolder;
    }

    /**
     * @return The local {@code latest.json} file.
     * @throws IOException If unable to ensure the local folder.
     */
    public File getLatestFile() throws IOException {
        // May seed the folder from assets before the path is returned, so the file is normally
        // present afterwards.
        ensureLocalFolder();
        return new File(mFolder, LATEST_FILENAME);
    }

    private Version getLocalVersion() {
        // Requires sync to have run; onDownloadSuccess and updateLanguage compare each language's
        // versions against this value.
        return mLocalLatest.getVersion();
    }

    public Version getRemoteVersion() {
        // Signals a wrong call order rather than pulling implicitly, unlike
        // getRemoteLanguageFilesInfo and isFirstDownloadOfVersion.
        if (mRemoteLatest == null) {
            throw new IllegalStateException("No version found, try to call pull() before.");
        }
        return mRemoteLatest.getVersion();
    }

    /**
     * @return True if the given {@link Language} is available locally.
     */
    public boolean contains(Language language) {
        // Lazily runs sync on first use; a failed sync is logged and reported as not contained
        // instead of throwing.
        if (mLocalLatest == null) {
            try {
                sync();
            } catch (IOException e) {
                Log.e(TAG, "Sync error", e);
                return false;
            }
        }
        // Looks only at the language keys listed in the local latest.json, not at whether files
        // are on disk.
        return mLocalLatest.getLanguages().contains(language.getLanguageKey());
    }

    /**
     * Downloads <host>/latest.json, overwrites the local latest.json with it and parses it into
     * mRemoteLatest; a later sync therefore reads the remote content as the local version.
     */
    public void pull() throws IOException {
        InputStream in = null;
        try {
            // buildUpon keeps mHost's existing path, so latest.json is appended below it rather
            // than replacing it.
            Uri.Builder builder = mHost.buildUpon();
            builder.appendPath(LATEST_FILENAME);
            Uri latestUri = builder.build();
            URL latestUrl = new URL(latestUri.toString());
            URLConnection connection = latestUrl.openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            in = connection.getInputStream();
            final String rawLatest = IOUtils.streamToString(in);

            // Save latest file locally.
            final File latestFile = getLatestFile();
            IOUtils.write(rawLatest, latestFile);

            // Parsing happens after the write, so a parse failure leaves the new file saved while
            // mRemoteLatest keeps its previous value.
            mRemoteLatest = new LatestParser().parse(rawLatest);
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * Builds the list of files to download for a language in the remote version, pulling first if
     * needed. For remote version <v> and key en the listing comes from
     * <host>/<v>/resources/en/files.json, entries resolve against <host>/<v>/resources/en, and the
     * conf comes from <host>/<v>/conf/en.conf.
     */
    public List<FileInfo> getRemoteLanguageFilesInfo(String langCode) throws IOException {
        if (mRemoteLatest == null) {
            pull();
        }
        FileInfo confInfo = null;
        List<FileInfo> languageFilesInfo = new ArrayList<>(); // Files to download.
        String rawFiles = null;
        InputStream in = null;
        Uri filesUri = null;
        try {
            Uri.Builder builder = mHost.buildUpon();
            builder.appendPath(mRemoteLatest.getVersion().toString());
            builder.appendPath(RESOURCE_DIRNAME);
            builder.appendPath(langCode);
            // Built before files.json is appended, so the parser resolves entries against the
            // language folder; the same builder is then extended for the listing URL.
            Uri baseUri = builder.build();

            builder.appendPath(FILES_INFO_FILENAME);
            filesUri = builder.build();

            URL filesUrl = new URL(filesUri.toString());
            URLConnection connection = filesUrl.openConnection();
            connection.setConnectTimeout(RepositoryManager.TIMEOUT);
            connection.setReadTimeout(RepositoryManager.TIMEOUT);
            in = connection.getInputStream();
            rawFiles = IOUtils.streamToString(in);
            FilesParser filesParser = new FilesParser(baseUri);
            FilesParserResult filesParserResult = filesParser.parse(rawFiles);
            // A null parse result leaves the list empty and no conf entry, but files.json itself
            // is still added below.
            if (filesParserResult != null) {
                languageFilesInfo = filesParserResult.getFilesInfo();
                confInfo = filesParserResult.getConfInfo();
            }
        } finally {
            IOUtils.closeQuietly(in);
        }

        try {
            // Add files.json info to the list
            languageFilesInfo.add(new FileInfo(FILES_INFO_FILENAME, Md5Helper.getMd5ForString(rawFiles),
                rawFiles.length(), filesUri));

            // Add conf info to the list
            if (confInfo != null) {
                Uri.Builder builder = mHost.buildUpon();
                builder.appendPath(mRemoteLatest.getVersion().toString());
                builder.appendPath(CONF_DIRNAME);
                builder.appendPath(langCode + ".conf");
                Uri confUri = builder.build();
                languageFilesInfo.add(new FileInfo(confInfo.getFilename(), confInfo.getHash(),
                    confInfo.getSize(), confUri));
            }
        } catch (NoSuchAlgorithmException e) {
            // Wrapped so callers only handle IOException.
            throw new IOException(e);
        }
        return languageFilesInfo;
    }

    /**
     * Read {@code latest.json} and build information from local configuration.
     *
     * @throws IOException Error while reading remote info or saving filesJson.
     */
    public void sync() throws IOException {
        // Lock held for the whole read so mLocalLatest and mVersions are set together.
        synchronized (mFolderLock) {
            // Make sure the local folder and the latest local file exists...
            ensureLocalFolder();

            final File latestFile = new File(mFolder, LATEST_FILENAME);
            InputStream in = null;
            try {
                in = new FileInputStream(latestFile);
                final String rawLatest = IOUtils.streamToString(in);
                mLocalLatest = new LatestParser().parse(rawLatest);
                mVersions = buildVersionsInfo(false); // We don't want the versions with version folders without files.
            } finally {
                IOUtils.closeQuietly(in);
            }
        }
    }

    /**
     * Get paths (should be references : okay because on android : no write on resources folder)
     * to conf archive as string. This list is ordered with the most up to date version to the oldest one.
     */
    @NonNull
    public List<String> getConfPaths() {
        // Rebuilds mVersions from disk, then walks it from the end because it is sorted ascending;
        // for versions v1 < v2 < v3 the result is the conf paths of v3, v2, v1.
        final List<String> list = new ArrayList<>();
        synchronized (mFolderLock) {
            mVersions = buildVersionsInfo(false);
            // Only versions with a non-empty conf folder are listed, so each returned path points
            // to an existing folder at the time of the scan.
            final int size = mVersions.size();
            for (int i = size; i > 0; i--) {
                final Version tempoVersion = mVersions.get(i - 1);
                final String versionPath = tempoVersion.toString();
                final File versionFolder = new File(mFolder, versionPath);
                final File confDir = new File(versionFolder, CONF_DIRNAME);
                list.add(confDir.getAbsolutePath());
            }
        }
        return list;
    }

    @Nullable
    public String getLatestPath() {
        // Unlike getLatestFile this never seeds from assets; it returns null while latest.json is
        // absent.
        synchronized (mFolderLock) {
            final File latestFile = new File(mFolder, LATEST_FILENAME);
            if (latestFile.isFile()) {
                return latestFile.getAbsolutePath();
            }
        }
        return null;
    }

    @Nullable
    public File getLanguageFolder(final Version version, @NonNull final String languageKey) {
        // Returns null at the first missing level (version, resources, then language folder), so a
        // non-null result is an existing directory.
        synchronized (mFolderLock) {
            final File versionFolder = new File(mFolder, version.toString());
            if (!versionFolder.isDirectory()) {
                return null;
            }

            final File resourcesFolder = new File(versionFolder, RESOURCE_DIRNAME);
            if (!resourcesFolder.isDirectory()) {
                return null;
            }

            final File languageFolder = new File(resourcesFolder, languageKey);
            if (!languageFolder.isDirectory()) {
                return null;
            }
            return languageFolder;
        }
    }

    /**
     * Make new folder hierarchy (mFolder/version/resources/langKey)
     *
     * @param version     Language version
     * @param languageKey Language Key
     * @return The new folder
     */
    public File makeNewLanguageFolder(final Version version, @NonNull final String languageKey) {

        // Creates each missing level in turn, making it readable and traversable by everyone and
        // writable by the owner only (setWritable without a second argument is owner-only).
        synchronized (mFolderLock) {
            final File versionFolder = new File(mFolder, version.toString());
            if (!versionFolder.isDirectory()) {
                versionFolder.mkdirs();
                versionFolder.setReadable(true, false);
                versionFolder.setWritable(true);
                versionFolder.setExecutable(true, false);
            }

            // Create folder if not already created
            final File resourcesFolder = new File(versionFolder, RESOURCE_DIRNAME);
            if (!resourcesFolder.isDirectory()) {
                resourcesFolder.mkdirs();
                resourcesFolder.setReadable(true, false);
                resourcesFolder.setWritable(true);
                resourcesFolder.setExecutable(true, false);
            }

            // Create folder if not already created
            final File languageFolder = new File(resourcesFolder, languageKey);
            if (!languageFolder.isDirectory()) {
                languageFolder.mkdirs();
                languageFolder.setReadable(true, false);
                languageFolder.setWritable(true);
                languageFolder.setExecutable(true, false);
            }
            return languageFolder;
        }
    }

    /**
     * Ensures that the repository is in a good state Sanity checks the repo
     * <p>
     * => (Resource is OK) for each resources language { foreach files (in the version folder)
     * &Resource are associated with correspond conf file } ==> check every files exist ==> if fail
     * => no else => No resources for this language
     * <p>
     * <p>
     * => remove non sanity part. ex. remove files not referenced only conf file, only resource
     * file, folder of files(empty)
     * <p>
     * NOTE : Conf file can NOT exist caz force update. Conf file and Resource file can be removed
     * caz free some space. However MUST have both aka Do not include only conf file
     */
    public void checkRepositorySanity(File repository) throws IOException {
        // Deletes leftovers in the given folder whose names start with tempoVoFiles; this step
        // runs outside the lock and on the argument, while the checks below run on mFolder.
        final File[] files = repository.listFiles();
        if (files != null) {
            for (File file : files) {
                String filename = file.getName();
                if (filename.startsWith("tempoVoFiles")) {
                    FilesUtils.delete(file);
                }
            }
        }
        synchronized (mFolderLock) {
            // Includes version folders whose conf folder exists but is empty, so those are found
            // and deleted below.
            final List<Version> versionsInfo = buildVersionsInfo(true); // version folder with or without files
            for (Version tempoVersion : versionsInfo) {
                boolean isFileStable = true;
                final String versionPath = tempoVersion.toString();
                final File versionFolder = new File(mFolder, versionPath);

                // Check conf File : check conf files
                final File confFolder = new File(versionFolder, CONF_DIRNAME);
                final File[] confFiles = confFolder.listFiles();
                if (confFiles != null && confFiles.length > 0) {
                    // Counts languages in this version that pass every check; zero means the
                    // version folder is removed.
                    int validRootFolders = 0;
                    for (File confFile : confFiles) {
                        isFileStable = true;
                        // A conf name that yields no key leaves isFileStable true, so it is
                        // neither removed nor counted as valid.
                        String langKey = getLangKeyFromConfFileName(confFile.getName());
                        if (langKey != null) {
                            // check resource Folder existence (& resource folder can not be empty)
                            final File resourcesFolder = new File(versionFolder, RESOURCE_DIRNAME);
                            File tempoLanguageFolder = new File(resourcesFolder, langKey);
                            if (tempoLanguageFolder.isDirectory()) {
                                String path = tempoLanguageFolder.getAbsolutePath();
                                final Uri folderPath = Uri.parse(path);
                                final FilesParser filesParser = new FilesParser(folderPath);
                                final File jsonFile = new File(tempoLanguageFolder, FILES_INFO_FILENAME);
                                if (jsonFile.isFile()) {
                                    final String rawFilesInfo = IOUtils.streamToString(new FileInputStream(jsonFile));
                                    final FilesParserResult parserResult = filesParser.parse(rawFilesInfo);
                                    final List<FileInfo> filesInfo = parserResult.getFilesInfo();
                                    // A language is valid only if files.json lists at least one
                                    // file and every listed file exists; hashes are not rechecked.
                                    // With en fully present and fr missing one file, fr is removed
                                    // and the version kept with a count of one.
                                    isFileStable = !filesInfo.isEmpty();
                                    for (FileInfo fileInfo : filesInfo) {
                                        File tmpFile = new File(tempoLanguageFolder, fileInfo.getFilename());
                                        isFileStable &= tmpFile.isFile();
                                    }
                                } else {
                                    // No filesInfo.json
                                    isFileStable = false;
                                }
                                if (isFileStable) {
                                    validRootFolders++;
                                }
                            } else {
                                // no folder in Resources folder
                                isFileStable = false;
                            }
                        }
                        if (!isFileStable) {
                            // found corrupted state (in current versionFolder) : Invalid files --> remove next 2 steps
                            remove(langKey, tempoVersion);
                        }
                    }
                    // Re-listed after the removals above, so an emptied conf folder leads to the
                    // version folder being deleted.
                    final String[] list = confFolder.list();
                    if (list == null || list.length == 0 || validRootFolders == 0) {
                        // No conf file. so remove version Folder
                        FilesUtils.delete(versionFolder);
                    }
                } else {
                    // no conf file. so remove versionFolder
                    FilesUtils.delete(versionFolder);
                }
            }
        }
    }

    public void onDownloadSuccess(final Language language, final DownloadInfo downloadInfo)
        throws IOException, NoSuchAlgorithmException {
        // Moving the conf is the last step of an install; it fails unless every other downloaded
        // file is already in place.
        final String languageKey = language.getLanguageKey();
        synchronized (mFolderLock) {
            moveConfFile(downloadInfo, languageKey);

            // Uses the cached mVersions, so a version folder created since the last rebuild is not
            // considered; removals only target versions older than the local latest.
            final var remoteVersions = findLanguageVersions(languageKey);
            for (Version remoteVersion : remoteVersions) {
                // Keeps the language in the local latest version and newer; with the local latest
                // v3 and the language present in v1 and v3, only v1's copy is removed.
                if (remoteVersion.compareTo(getLocalVersion()) < 0) {
                    remove(languageKey, remoteVersion);
                }
            }
        }
    }

    /**
     * Places one downloaded non-conf file at its destination and verifies its MD5; .conf entries
     * are skipped here because moveConfFile places them last in onDownloadSuccess.
     */
    public void processEachFileDownload(final DownloadInfo downloadInfo, final long key)
        throws IOException, NoSuchAlgorithmException {
        final File destinationFile = downloadInfo.getDestinationFile(key);

        if (!destinationFile.getName().endsWith(".conf")) {
            synchronized (mFolderLock) {
                // Canonical-path check so that a destination name containing .. or leading through
                // a symlink cannot land outside mFolder.
                if (!isInsideLocalFolder(destinationFile)) {
                    throw new IllegalStateException(
                        String.format("Destination outside of the repository: %s", destinationFile.getName()));
                }
                final File from = downloadInfo.getLocalFile(key);
                final File fromTempo = new File(from.getAbsolutePath() + TEMPO_SUFFIX);
                boolean isRenamed;
                try {
                    // Renaming aside first means the move below reads a path the download source
                    // no longer uses; a failed rename falls back to moving the original path.
                    isRenamed = from.renameTo(fromTempo);
                } catch (SecurityException se) {
                    Log.e(TAG, "processEachFileDownload - renameTo failed by SecurityException : ", se);
                    isRenamed = false;
                }
                if (!isRenamed) {
                    Log.d(getTag(), "processEachFileDownload - renameTo failed in id: " + key
                        + " filename: " + from.getAbsolutePath());
                }

                // An existing destination is deleted before the move so the move does not fail on
                // an existing file.
                if (destinationFile.isFile()) {
                    // To avoid to call failure
                    FilesUtils.delete(destinationFile);
                }

                // Create the parent folder just in case the filename contains "/".
                final File parent = destinationFile.getParentFile();
                if (!parent.isDirectory()) {
                    parent.mkdirs();
                    parent.setReadable(true, false);
                    parent.setWritable(true);
                    parent.setExecutable(true, false);
                }

                // Create destination file
                destinationFile.createNewFile();
                // Override with downloaded file
                final File toFile = downloadInfo.getLocalFile(key);
                if (isRenamed) {
                    FilesUtils.move(new File(toFile.getAbsolutePath() + TEMPO_SUFFIX), destinationFile);
                } else {
                    // Raise FileNotFoundException?
                    FilesUtils.move(toFile, destinationFile);
                }
                destinationFile.setReadable(true, false);
                destinationFile.setWritable(true);
                destinationFile.setExecutable(true, false);

                // Check checksum if it is filesJson, conf is already checked before preprocessing.
                boolean check;
                // files.json is hashed as text to match how getRemoteLanguageFilesInfo computed
                // its expected hash; other files are hashed as a byte stream.
                if (destinationFile.getName().endsWith(FILES_INFO_FILENAME)) {
                    check =
                        downloadInfo.getFileHash(key).equals(Md5Helper.getMd5ForString(IOUtils.fileToString(destinationFile)));
                } else {
                    check = checkHash(destinationFile, downloadInfo.getFileHash(key));
                }
                // On mismatch the file is deleted before throwing, so a corrupt file never stays
                // in the repository.
                if (!check) {
                    destinationFile.delete();
                    throw new IllegalStateException(
                        String.format("Checksum check failed, file corrupted: %s", destinationFile.getName()));
                }
            }
        }

    }

    /**
     * Scans every download id of the language: .conf entries are placed, and any other entry must
     * already exist at its destination or an IllegalStateException is thrown. If several .conf
     * entries appear, the last one seen is the one moved.
     */
    private void moveConfFile(DownloadInfo downloadInfo, String languageKey)
        throws IOException, NoSuchAlgorithmException {

        File destinationConf = null;
        File from = null;
        boolean isRenamed = false;
        long confKey = 0;

        // Search for Conf from the download info && filesjson existence check for debug
        for (long key : downloadInfo.getDownloadIds(languageKey)) {
            final File destinationFile = downloadInfo.getDestinationFile(key);
            if (destinationFile.getName().endsWith(".conf")) {
                if (!isInsideLocalFolder(destinationFile)) {
                    throw new IllegalStateException(
                        String.format("Destination outside of the repository: %s", destinationFile.getName()));
                }

                if (destinationFile.isFile()) {
                    // Should not happen
                    Log.d(getTag(), "moveConfFile : STRANGE!! Why conf file is already existing? : " + key
                        + " filename: " + destinationFile.getAbsolutePath());
                    // To avoid to call failure
                    FilesUtils.delete(destinationFile);
                }
                destinationConf = destinationFile;
                confKey = key;
                from = downloadInfo.getLocalFile(key);
                final File fromTempo = new File(from.getAbsolutePath() + TEMPO_SUFFIX);
                try {
                    isRenamed = from.renameTo(fromTempo);
                } catch (SecurityException se) {
                    Log.e(TAG, "moveConfFile - renameTo failed by SecurityException : ", se);
                    isRenamed = false;
                }
                if (!isRenamed) {
                    Log.d(getTag(), "moveConfFile : Conf file renameTo failed id: " + key
                        + " filename: " + from.getAbsolutePath());
                }
            } else {
                // Enforces the call order: processEachFileDownload must have placed every resource
                // before the conf is placed.
                if (!destinationFile.isFile()) {
                    throw new IllegalStateException(
                        String.format("moveConfFile : Error!! Can not find %s from the repository",
                            destinationFile.getName()));
                }
            }
        }
        // A download without a conf cannot complete an install, since the conf is what marks the
        // language as present.
        if (destinationConf == null) {
            throw new IllegalStateException(
                "moveConfFile : Error!! Can not find conf file from the download information");
        }

        // Create the parent folder just in case the filename contains "/".
        final File parentDir = destinationConf.getParentFile();
        if (!parentDir.isDirectory()) {
            parentDir.mkdirs();
            parentDir.setReadable(true, false);
            parentDir.setWritable(true);
            parentDir.setExecutable(true, false);
        }

        // Same rename-aside, create and move sequence as in processEachFileDownload, applied to
        // the conf alone.
        destinationConf.createNewFile();

        final File toFile = downloadInfo.getLocalFile(confKey);

        if (isRenamed) {
            FilesUtils.move(new File(toFile.getAbsolutePath() + TEMPO_SUFFIX), destinationConf);

        } else {
            FilesUtils.move(toFile, destinationConf); // Raise FileNotFoundException?
        }
        destinationConf.setReadable(true, false);
        destinationConf.setWritable(true);
        destinationConf.setExecutable(true, false);

        // Conf is verified by stream MD5; on mismatch it is deleted so the language does not
        // appear installed.
        boolean check = checkHash(destinationConf, downloadInfo.getFileHash(confKey));
        if (!check) {
            destinationConf.delete();
            throw new IllegalStateException(String.format("File corrupted : %s", destinationConf.getName()));
        }
    }

    /**
     * Pulls if needed, then reports false when the remote version's folder already has a .conf
     * file in its conf folder or a non-empty mul subfolder.
     */
    public boolean isFirstDownloadOfVersion() throws IOException {
        if (mRemoteLatest == null) {
            pull();
        }
        boolean isFirstDownload = true;
        // Paths are built before taking the lock; only the directory listings are read under it.
        final File versionFolder = new File(mFolder, mRemoteLatest.getVersion().toString());
        final File confDir = new File(versionFolder, CONF_DIRNAME);
        synchronized (mFolderLock) {
            if (versionFolder.isDirectory() && confDir.isDirectory()) {
                File[] files = confDir.listFiles();
                if (files != null) {
                    for (final File file : files) {
                        if (file.getName().endsWith(".conf")) {
                            isFirstDownload = false;
                            break;
                        }
                    }
                }
                // The mul check runs only when the conf listing succeeded, so it needs both the
                // version and conf folders to exist.
                if (files != null) {
                    File mulDir = new File(versionFolder, "mul");
                    if (mulDir.isDirectory()) {
                        File[] packageFiles = mulDir.listFiles();
                        if (packageFiles != null && packageFiles.length > 0) {
                            isFirstDownload = false;
                        }
                    }
                }
            }
        }
        return isFirstDownload;
    }

    private boolean isInsideLocalFolder(File file) throws IOException {
        // The separator is appended so that a sibling such as <root>2 does not match the <root>
        // prefix and the root itself does not count as inside.
        final String base = mFolder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private boolean checkHash(File filesInfo, String fileHash) throws IOException, NoSuchAlgorithmException {
        // Plain string equality, so the expected hash must use the same format and letter case as
        // Md5Helper's output.
        return Md5Helper.getMd5(new FileInputStream(filesInfo)).equals(fileHash);
    }

    @Nullable
    public Language updateLanguage(final Language language) throws IOException {
        // Runs sync first so mLocalLatest is current for the comparison below.
        sync();
        synchronized (mFolderLock) {
            final String languageKey = language.getLanguageKey();

            // Newest local version holding a conf for this language, or null when none does.
            final Version latestLocalVersion = findLatestLanguageVersion(languageKey);
            // Get files info from latest language configuration
            List<FileInfo> filesInfo = getLanguageFilesInfo(languageKey, latestLocalVersion).getFilesInfo();

            final boolean isUpToDate = isAvailable(languageKey, latestLocalVersion, filesInfo);
            // Three-valued: null when the language has no local version, true when its version is
            // at least the local latest version, false when it is older.
            Boolean isHighestVersion = latestLocalVersion == null ? null :
                (latestLocalVersion.compareTo(getLocalVersion()) >= 0);
            return language.copy(languageKey, language.getDisplayName(), isUpToDate, isHighestVersion);
        }
    }

    /**
     * Scans mVersions from the end, so the first version with the language's conf is the highest
     * one.
     */
    private Version findLatestLanguageVersion(@NonNull String languageKey) {
        if (mVersions == null) {
            mVersions = buildVersionsInfo(false); // We don't want the versions with version folders without files.
        }
        final int size = mVersions.size();
        for (int i = size; i > 0; i--) {
            final Version tempoVersion = mVersions.get(i - 1);
            final String versionPath = tempoVersion.toString();
            final File versionFolder = new File(mFolder, versionPath);

            // Get configuration from local conf archive
            File confFolder = new File(versionFolder, CONF_DIRNAME);

            if (new File(confFolder, languageKey + ".conf").isFile()) {
                return tempoVersion;
            }
        }
        return null;
    }

    private boolean isAvailable(String language, Version version, List<FileInfo> filesInfo) {
        // Only file existence is checked; hashes are not recomputed.
        if (language == null || version == null || filesInfo == null) {
            return false;
        }
        // Check all files are available locally
        boolean isUpToDate = true;

        final String folderVersion = version.toString();
        final File versionFolder = new File(mFolder, folderVersion);

        // Get desired file from local resources archive
        final File resourcesFolder = new File(versionFolder, RESOURCE_DIRNAME);
        final File languageFolder = new File(resourcesFolder, language);
        // An empty listing means only the conf is present, which counts as unavailable.
        if (filesInfo.isEmpty()) {
            // Case of we only have the conf but no package info
            isUpToDate = false;
        } else {
            for (final FileInfo av : filesInfo) {
                final File resourceFile = new File(languageFolder, av.getFilename());
                isUpToDate &= resourceFile.isFile();
            }
        }

        return isUpToDate;
    }

    /**
     * Parses each subfolder name of mFolder as a Version, skipping names that throw
     * IllegalArgumentException. With false only versions whose conf folder has entries are kept;
     * with true an existing but empty conf folder also counts. For a with a non-empty conf, b with
     * an empty conf and c with none, false gives [a] and true gives [a, b].
     */
    @NonNull
    private List<Version> buildVersionsInfo(boolean onlyVersionFolder) {
        final List<Version> versions = new ArrayList<>();
        final String[] list = mFolder.list();
        if (list != null) {
            for (final String versionFolderName : list) {
                final File versionFolder = new File(mFolder, versionFolderName);
                if (versionFolder.isDirectory()) {
                    try {
                        var version = new Version(versionFolderName);
                        final File confFolder = new File(versionFolder, CONF_DIRNAME);
                        if (confFolder.isDirectory()) {
                            File[] subFiles = confFolder.listFiles();
                            if (subFiles != null && subFiles.length > 0) {
                                versions.add(version);
                            } else if (onlyVersionFolder && subFiles != null) {
                                versions.add(version);
                            }
                        }
                    } catch (IllegalArgumentException ile) {
                        Log.w(getTag(), "buildVersionsInfo : failed in adding version : " + versionFolderName);

                    }
                }
            }
            // Sorted ascending by Version's ordering; the newest-first loops elsewhere depend on
            // this.
            Collections.sort(versions);
        }
        return versions;
    }

    /**
     * Returns an empty result when an argument is null or the language folder or its files.json is
     * missing; otherwise returns the parser's result for the local files.json.
     */
    private FilesParserResult getLanguageFilesInfo(final String language, final Version version) throws IOException {
        // Make sure the local folder and the latest local file exists...
        ensureLocalFolder();

        // Placing ensureLocalFolder first means a missing repository is seeded before it is read.
        final FilesParserResult filesInfo = new FilesParserResult();
        if (language != null && version != null) {
            final String folderVersion = version.toString();
            final File versionFolder = new File(mFolder, folderVersion);

            // Get desired file from local resources archive
            final File resourcesFolder = new File(versionFolder, RESOURCE_DIRNAME);
            final File languageFolder = new File(resourcesFolder, language);
            if (languageFolder.isDirectory()) {
                String path = languageFolder.getAbsolutePath();
                final Uri folderPath = Uri.parse(path);
                final FilesParser filesParser = new FilesParser(folderPath);
                final File jsonFile = new File(languageFolder, FILES_INFO_FILENAME);
                if (jsonFile.isFile()) {
                    final String rawFilesInfo = IOUtils.streamToString(new FileInputStream(jsonFile));
                    return filesParser.parse(rawFilesInfo);
                }
            }
        }

        return filesInfo;
    }

    /**
     * Ensures that the local folder and the latest local file exist and are valid. additionally,
     * the files and subfolder of the previous version of latest.json are checked/removed if not
     * exist.
     *
     * @throws IOException If the resources can't be copied to the local folder.
     */
    private void ensureLocalFolder() throws IOException {
        synchronized (mFolderLock) {
            final File latest = new File(mFolder, LATEST_FILENAME);

            // Fast path: nothing to do once the folder and latest.json exist and no app update has
            // been flagged.
            if (mFolder.isDirectory() && latest.isFile() && !mUpdateResource) {
                return; // Call sync() or pull() to fetch remote version
            }

            Map<String, Version> remainedLanguageList = null;
            // Make sure the folder exists...
            if (mFolder.isDirectory()) {
                // For an existing folder, getRemainedLanguageList also prunes broken languages and
                // older duplicates before the assets are copied.
                remainedLanguageList = getRemainedLanguageList();
            } else {
                if (mFolder.isDirectory()) {
                    FilesUtils.delete(mFolder);
                }
                if (!mFolder.isDirectory() && !mFolder.mkdirs()) {
                    // Can't create the folder :/
                    throw new UnknownError("Can't create folder " + mFolder.getAbsolutePath());
                }
            }

            // The map of languages already kept on disk, null on a fresh folder, is handed to the
            // asset copier along with the target folder.
            new AssetsLanguagesManager(mApplication.getAssets(), this)
                .copyAssets(mAssetsPath, mFolder, remainedLanguageList);

            if (latest.isFile()) {
                // Save the asset version of the latest file for future diff check during pull requests.
                // (Allows to know if an update of the latest has happen without erasing the original latest file).
                final File savedLatest = new File(latest.getAbsolutePath() + ".asset");
                FilesUtils.copy(latest, savedLatest);

                savedLatest.setReadable(true, false);
                savedLatest.setWritable(true);
                savedLatest.setExecutable(true, false);
            }

            // Cleared only after the copy succeeds, so a failure above leaves the re-copy pending
            // for the next call.
            mUpdateResource = false;
        }
    }

    private String getTag() {
        // Gives log lines the form RepositoryManager:<repoName>.
        return TAG + ':' + mRepoName;
    }

    @Override
    public String toString() {
        return String.format("RepositoryManager{%s, %s, %s}", mFolder, mRepoName, mHost);
    }

    private String getLangKeyFromConfFileName(final String fileName) {
        // Accepts only names with exactly one dot: en.conf gives en, while a.b.conf splits into
        // three parts and gives null.
        if (fileName == null || !fileName.endsWith(".conf")) {
            return null;
        }
        try {
            String[] splitStr = fileName.split("\\.");
            if (splitStr.length == 2)
                return splitStr[0];
        } catch (Exception e) {
            Log.e(TAG, "Something went wrong while parsing filename " + fileName, e);
        }
        return null;
    }

    /**
     * Find version where the language is available
     */
    public List<Version> findLanguageVersions(@NonNull String language) {
        List<Version> versionList = new ArrayList<>();
        if (mVersions == null) {
            mVersions = buildVersionsInfo(false); // We don't want the versions with version folders without files.
        }
        for (final Version tempoVersion : mVersions) {
            final String versionPath = tempoVersion.toString();
            final File versionFolder = new File(mFolder, versionPath);

            // Get configuration from local conf archive
            File confFolder = new File(versionFolder, CONF_DIRNAME);

            // Only the conf file is checked; the resource folder may be missing, which
            // updateLanguage and the sanity checks handle.
            if (new File(confFolder, language + ".conf").isFile()) {
                versionList.add(tempoVersion);
            }
        }
        return versionList;
    }

    /**
     * Check parameter version information with stored version information. If differ : update the stored version
     * information.
     */
    public void checkPackageVersion(final @NonNull File destFolder) {
        // Decides whether bundled assets must be re-copied. With no package.ver it writes the
        // app's versionName and flags an update. Otherwise the flag is set when the app version is
        // greater than the stored one, or when the stored value is missing or unparseable, and the
        // file is rewritten. The flag only takes effect on the next ensureLocalFolder call.
        synchronized (mFolderLock) {
            File verFile = new File(destFolder, PACKAGE_VER_FILENAME);
            Version localPackageVersion = null;
            if (!verFile.isFile()) {
                // First install if no ver file && the version exists // for the safety
                try {
                    PackageInfo pinfo = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
                    localPackageVersion = new Version(pinfo.versionName);
                } catch (PackageManager.NameNotFoundException nnfe) {
                    Log.e(getTag(), "checkPackageVersion : Failed to retrieve package info : " + nnfe);
                } catch (IllegalArgumentException ile) {
                    Log.e(getTag(), "checkPackageVersion : Error on package version : " + ile);
                }

                // If the app version cannot be read, no file is written, so the next run again
                // takes the first-install branch.
                if (localPackageVersion != null) {
                    final File write = new File(destFolder, PACKAGE_VER_FILENAME);
                    IOUtils.write(localPackageVersion.toString(), write);
                    write.setReadable(true, false);
                }
                mUpdateResource = true;

            } else {
                Version assetPackageVersion;
                Version localPrevPackageVersion = null;
                try {
                    PackageInfo pinfo = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
                    assetPackageVersion = new Version(pinfo.versionName);

                    // Check version file
                    try {
                        // An unparseable stored value is logged and treated like a missing one,
                        // which forces the re-copy below.
                        String localPackageVersionString = IOUtils.read(verFile);
                        if (localPackageVersionString != null) {
                            localPrevPackageVersion = new Version(localPackageVersionString);
                        }
                    } catch (IllegalArgumentException ile) {
                        Log.e(getTag(), "checkPackageVersion : Error on package version : " + ile);
                    }
                } catch (PackageManager.NameNotFoundException nnfe) {
                    Log.e(getTag(), "checkPackageVersion : Failed to retrieve package info : " + nnfe);
                    assetPackageVersion = null;
                } catch (IllegalArgumentException ile) {
                    assetPackageVersion = null;
                    Log.e(getTag(), "checkPackageVersion : Error on package version : " + ile);
                }
                if (localPrevPackageVersion != null) {
                    // Equal versions leave the flag false, so restarting the same app build does
                    // not re-copy assets.
                    mUpdateResource = assetPackageVersion.compareTo(localPrevPackageVersion) > 0;
                } else {
                    mUpdateResource = true;
                }

                if (assetPackageVersion != null) {
                    // The old file is deleted before writing so package.ver holds only the current
                    // app version.
                    FilesUtils.delete(verFile);
                    final File write = new File(destFolder, PACKAGE_VER_FILENAME);
                    IOUtils.write(assetPackageVersion.toString(), write);
                    write.setReadable(true, false);
                }
            }
        }
    }

    /**
     * Returns language key to kept version for languages fully present on disk. Versions are
     * scanned in ascending order and only the newest valid copy of each language survives; broken
     * languages and versions with no valid language are deleted.
     */
    private Map<String, Version> getRemainedLanguageList() throws IOException {
        final List<Version> versionList = new ArrayList<>();
        var hmLang = new HashMap<String, Version>();

        synchronized (mFolderLock) {
            // Only version folders whose conf folder contains files
            final String[] folderNames = mFolder.list();
            if (folderNames != null) {
                for (final String versionFolderName : folderNames) {
                    final File versionFolder = new File(mFolder, versionFolderName);
                    if (versionFolder.isDirectory()) {
                        try {
                            var version = new Version(versionFolderName);
                            final File confFolder = new File(versionFolder, CONF_DIRNAME);
                            if (confFolder.isDirectory()) {
                                File[] subFiles = confFolder.listFiles();
                                if (subFiles != null && subFiles.length > 0) {
                                    versionList.add(version);
                                }
                            }
                        } catch (IllegalArgumentException ile) {
                            Log.w(getTag(), "getRemainedLanguageList : failed in adding version : " + versionFolderName);
                        }
                    }
                }
                // Unlike buildVersionsInfo(true), versions with an empty conf folder are not
                // visited here.
                Collections.sort(versionList);
            }

            for (Version tempoVersion : versionList) {
                boolean isFileStable = true;
                final String versionPath = tempoVersion.toString();
                final File versionFolder = new File(mFolder, versionPath);

                // Check conf File : check conf files
                final File confFolder = new File(versionFolder, CONF_DIRNAME);
                final File[] confFiles = confFolder.listFiles();
                if (confFiles != null && confFiles.length > 0) {
                    int validRootFolders = 0;
                    for (File confFile : confFiles) {
                        isFileStable = true;
                        String langKey = getLangKeyFromConfFileName(confFile.getName());
                        if (langKey != null) {
                            // check resource Folder existence (& resource folder can not be empty)
                            File tempoLanguageFolder = new File(new File(versionFolder, RESOURCE_DIRNAME), langKey);
                            if (tempoLanguageFolder.isDirectory()) {
                                String path = tempoLanguageFolder.getAbsolutePath();
                                final Uri folderPath = Uri.parse(path);
                                final FilesParser filesParser = new FilesParser(folderPath);
                                final File jsonFile = new File(tempoLanguageFolder, FILES_INFO_FILENAME);
                                if (jsonFile.isFile()) {
                                    final String rawFilesInfo = IOUtils.streamToString(new FileInputStream(jsonFile));
                                    final FilesParserResult parserResult = filesParser.parse(rawFilesInfo);
                                    final List<FileInfo> filesInfo = parserResult.getFilesInfo();
                                    isFileStable = !filesInfo.isEmpty();
                                    for (FileInfo fileInfo : filesInfo) {
                                        File tmpFile = new File(tempoLanguageFolder, fileInfo.getFilename());
                                        isFileStable &= tmpFile.isFile();
                                    }
                                } else {
                                    // No filesInfo.json
                                    isFileStable = false;
                                }
                                // Counting happens before deduplication, so a version whose only
                                // language is later superseded still counts as valid here.
                                if (isFileStable) {
                                    validRootFolders++;
                                    // Append to output list
                                    var lang = hmLang.get(langKey);
                                    if (lang != null){
                                        remove(langKey, lang);
                                    }
                                    hmLang.put(langKey, tempoVersion);
                                }
                            } else {
                                // no folder in Resources folder
                                isFileStable = false;
                            }
                        }
                        if (!isFileStable) {
                            // found corrupted state (in current versionFolder) : Invalid files --> remove next 2 steps
                            remove(langKey, tempoVersion);
                        }
                    }
                    // Re-listed after removals; a version left with no conf files or no valid
                    // language is deleted whole.
                    final String[] list = confFolder.list();
                    if (list == null || list.length == 0 || validRootFolders == 0) {
                        // No conf file. so remove version Folder
                        FilesUtils.delete(versionFolder);
                    }
                } else {
                    // no conf file. so remove versionFolder
                    FilesUtils.delete(versionFolder);
                }
            }
        }

        return hmLang;
    }


}
