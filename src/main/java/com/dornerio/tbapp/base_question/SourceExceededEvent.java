/*
 * Analytics event that records whether a source's file size is over a 1 MiB limit, offered both as
 * a property map and as an Android Bundle. buildProperties and getBundle write the same two keys:
 * source_des, the source name and description joined by an underscore, and exceeded, true only
 * when the size is strictly above the limit. getProperties just delegates to buildProperties, and
 * only the FIREBASE provider accepts the event.
 */
package com.dornerio.tbapp.base_question;

import android.os.Bundle;

import app.analytics.events.AnalyticsEvent3;

import com.dornerio.tbapp.analytics.AnalyticsTracker;

import java.util.HashMap;

public class SourceExceededEvent extends AnalyticsEvent3 {

    /**
     * 1024 * 1024 = 1048576 bytes; the int size is widened to long for the comparison, so a size
     * of 1048577 gives exceeded = true.
     */
    private final long sizeLimitBytes = 1024 * 1024;
    private String sourceName;
    private String sourceDescription;
    private int fileSize;

    public SourceExceededEvent(String sourceName, String sourceDescription, int size) {
        this.sourceName = sourceName;
        this.sourceDescription = sourceDescription;
        this.fileSize = size;
    }

    @Override
    public HashMap<String, Object> getProperties() {
        return buildProperties();
    }

    @Override
    public HashMap buildProperties() {
        this.binding = new HashMap();
        // binding is replaced with a fresh map on each call, so keys from an earlier call never
        // carry over; a null sourceName or sourceDescription makes concat throw
        // NullPointerException.
        if (fileSize > sizeLimitBytes) {
            putProperty("source_des", sourceName.concat("_").concat(sourceDescription));
            putProperty("exceeded", true);
        } else {
            putProperty("source_des", sourceName.concat("_").concat(sourceDescription));
            putProperty("exceeded", false);
        }
        return this.binding;
    }

    @Override
    public boolean isEnabledFor(AnalyticsTracker.Provider c_) {
        // Every provider except FIREBASE falls to the default and is refused.
        switch (c_) {
            case FIREBASE:
                return true;
            default:
                return false;
        }
    }

    @Override
    public String getEventName() {
        return "parcelable_event";
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Strictly greater, as in buildProperties, so exactly 1048576 bytes is not exceeded here.
        if (fileSize > sizeLimitBytes) {
            // Properties are written to the returned bundle.
            bundle.putString("source_des", sourceName.concat("_").concat(sourceDescription));
            bundle.putBoolean("exceeded", true);
        } else {
            bundle.putString("source_des", sourceName.concat("_").concat(sourceDescription));
            bundle.putBoolean("exceeded", false);
        }
        return bundle;
    }
}
