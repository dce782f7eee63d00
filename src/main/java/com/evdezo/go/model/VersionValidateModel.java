/*
 * Plain result of an app version check: whether the app is current, whether an update is forced,
 * and an update link and release note.
 */
package com.evdezo.go.model;

public class VersionValidateModel {

    private boolean isUpToDate;
    /**
     * Only meaningful together with isUpToDate; a forced update means the user cannot continue on
     * the old version.
     */
    private boolean isForceUpdate;
    private String url;
    private String releaseNote;

    public boolean isUpToDate() {
        return isUpToDate;
    }

    public void setUpToDate(boolean upToDate) {
        isUpToDate = upToDate;
    }

    public boolean isForceUpdate() {
        return isForceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }
}
