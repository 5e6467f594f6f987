/*
 * Copies a tree of bundled assets into a target directory, walking folders recursively in sorted
 * name order and making each created folder and copied file readable by everyone. Each top-level
 * folder name becomes a Version that stays current while its subtree is copied. When a .conf file
 * names a language that is already installed, the versions decide the outcome. An older asset
 * version records the language in mRemoveLanguages and skips that .conf. Otherwise the installed
 * copy is removed through the RepositoryManager and the asset is copied. copyAssets resets this
 * shared state, so each call starts fresh.
 */
package com.evtatec.atk.resourcemanager.internal.manager;

import android.content.res.AssetManager;

import com.evtatec.android.utils.AssetManagerExt;
import com.evtatec.atk.resourcemanager.utils.Version;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AssetsLanguagesManager {

    private final AssetManager mAssets;

    private final RepositoryManager mRepositoryManager;

    /**
     * Language keys whose asset .conf was older than the installed copy, mapped to the asset
     * version current at that moment; a later nested folder of the same name under an equal
     * version is skipped and its entry dropped.
     */
    private final Map<String, Version> mRemoveLanguages = new HashMap<>();

    private Version currentVer = null;

    public AssetsLanguagesManager(AssetManager assets, RepositoryManager repositoryManager) {
        mAssets = assets;
        mRepositoryManager = repositoryManager;
    }

    public void copyAssets(String assetsDir, File targetDir, Map<String, Version> installedLanguages) throws IOException {
        mRemoveLanguages.clear();
        currentVer = null;
        copyAssetsFolder(assetsDir, targetDir, installedLanguages, true);

    }
    private void copyAssetsFolder(String path, File aTempoDirsPath, Map<String, Version> installedLanguages, boolean firstFolder)
        throws IOException {
        // Folders get execute for everyone as well as read, since a directory can't be traversed
        // without it; write stays owner-only.
        aTempoDirsPath.mkdirs();
        aTempoDirsPath.setReadable(true, false);
        aTempoDirsPath.setWritable(true);
        aTempoDirsPath.setExecutable(true, false);

        String fileList[] = mAssets.list(path);
        ArrayList<String> fileName = new ArrayList<>(Arrays.asList(fileList));
        // Sorting fixes the walk order whatever order list returns, and the removal map depends on
        // that order.
        Collections.sort(fileName);
        for (String s : fileName) {
            String fileOrDirectory = path + File.separator + s;

            // An asset path with entries below it is a folder, otherwise a file
            String subfilesList[] = mAssets.list(fileOrDirectory); // if is a folder not a leave
            // An empty asset folder has no entries either, so it takes the file branch.
            if (subfilesList.length > 0)  // If the path has subfolder
            {
                if (firstFolder) {
                    // At the top level each folder name is a version; everything below is compared
                    // against it until the next top-level folder.
                    currentVer = new Version(s);
                } else {
                    Version removedVersion = mRemoveLanguages.get(s);
                    if (removedVersion != null && currentVer != null && currentVer.compareTo(removedVersion)==0){
                        mRemoveLanguages.remove(s);
                        continue;
                    }
                }
                File aTempoOutFile = new File(aTempoDirsPath, s);
                copyAssetsFolder(fileOrDirectory, aTempoOutFile, installedLanguages, false);

            } else {
                File tempoFile = new File(aTempoDirsPath, s);
                // An existing target file is deleted and copied again, and in that case the
                // version check is skipped even for a .conf.
                if(tempoFile.isFile()){
                    tempoFile.delete();
                }else if (s.endsWith(".conf")){
                    // The key is the text before the first dot, so "fr.conf" looks up "fr".
                    String[] names = s.split("\\.");
                    Version installedVersion = null;
                    if(installedLanguages != null){
                        installedVersion = installedLanguages.get(names[0]);
                    }
                    if (installedVersion != null && currentVer != null) {
                        // Only a strictly older asset version keeps the installed copy; equal
                        // versions fall to the else branch and replace it.
                        if (currentVer.compareTo(installedVersion) < 0){
                            mRemoveLanguages.put(names[0], currentVer);
                            continue;
                        }else{
                            // installed version is not newer than the assets one -> remove it
                            mRepositoryManager.remove(names[0], installedVersion);
                        }
                    }
                }
                tempoFile = new File(aTempoDirsPath, s);
                AssetManagerExt.copyAsset(mAssets, fileOrDirectory, tempoFile);
                tempoFile.setReadable(true, false);
                tempoFile.setWritable(true);
                tempoFile.setExecutable(true, false);
            }
        }
    }
}
