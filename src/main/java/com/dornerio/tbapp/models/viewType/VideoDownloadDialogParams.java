/*
 * Bundles what the video download quality dialog is opened with into one object: five final fields
 * set once by the constructor and read back through getters. Nothing is checked or copied on the
 * way in, so a null argument is kept and returned as given.
 */
package com.dornerio.tbapp.models.viewType;

import com.dornerio.tbapp.models.selvoLia.download.DownloadSize;

import java.util.ArrayList;

/** What the download quality dialog of a video module is opened with. */
public class VideoDownloadDialogParams {
    private final String moduleId;
    private final double duration;
    private final String manifestUrl;
    private final ModuleItemViewType moduleItemViewType;
    /**
     * The constructor keeps the caller's list itself, so later changes to that list show through
     * getDownloadList.
     */
    private final ArrayList<DownloadSize> downloadList;

    public VideoDownloadDialogParams(String moduleId, double duration, String manifestUrl,
                                     ModuleItemViewType moduleItemViewType, ArrayList<DownloadSize> downloadList) {
        this.moduleId = moduleId;
        this.duration = duration;
        this.manifestUrl = manifestUrl;
        this.moduleItemViewType = moduleItemViewType;
        this.downloadList = downloadList;
    }

    public String getModuleId() {
        return moduleId;
    }

    public double getDuration() {
        return duration;
    }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public ModuleItemViewType getModuleItemViewType() {
        return moduleItemViewType;
    }

    public ArrayList<DownloadSize> getDownloadList() {
        return downloadList;
    }
}
