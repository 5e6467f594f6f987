/*
 * Holds what a file listing parse produces: a Version, the list of FileInfo entries and a separate
 * configuration entry. Getters return the stored objects without copying them.
 */
package com.evtatec.atk.resourcemanager.internal.bean;

import com.evtatec.atk.resourcemanager.utils.Version;

import java.util.ArrayList;
import java.util.List;

public class FilesParserResult {

    private Version mVersion;
    private List<FileInfo> mFilesInfo = new ArrayList<>();
    private FileInfo mConfInfo;

    public Version getVersion() {
        return mVersion;
    }

    public void setVersion(Version version) {
        this.mVersion = version;
    }

    public List<FileInfo> getFilesInfo() {
        return mFilesInfo;
    }

    public void setFilesInfo(List<FileInfo> filesInfo) {
        mFilesInfo = filesInfo;
    }

    /**
     * Returns the first entry whose filename ends with id, so "a.conf" matches both "dir/a.conf"
     * and "xa.conf". Returns null when none match.
     */
    public FileInfo getFileInfo(String id) {
        for (FileInfo fileInfo : mFilesInfo) {
            if (fileInfo.getFilename().endsWith(id)) {
                return fileInfo;
            }
        }

        return null;
    }

    public void setConfInfo(FileInfo confInfo){
        mConfInfo = confInfo;
    }

    public FileInfo getConfInfo() {
        return mConfInfo;
    }

}
