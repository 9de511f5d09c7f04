/*
 * Gson envelope of a lesson reply: the server time and a Data object holding the video Entity, its
 * ClassInfo and the NextActivity.
 */
package com.dornerio.tbapp.models.ixbeVex.model;

import androidx.annotation.Keep;
import com.dornerio.tbapp.models.course.NextActivity;
import com.google.gson.annotations.SerializedName;

/** The server's answer with a course lesson, its class and the activity that comes next. */
@Keep
public class IxbeVexEntities {
    @SerializedName("curTime") public String curTime;
    @SerializedName("data") public Data data;

    public IxbeVexEntities() {
    }

    @Keep
    public static class Data {
        @SerializedName("entity") public Entity entity;
        @SerializedName("classInfo") public ClassInfo classInfo;
        @SerializedName("nextActivity") public NextActivity nextActivity;

        /**
         * Plain getter for nextActivity; the field is public too, so both give the same reference.
         */
        public NextActivity getNextActivity() {
            return nextActivity;
        }
    }

    /** The class the lesson belongs to. */
    @Keep
    public static class ClassInfo {
        /**
         * Boxed Boolean, so premium is null when the key is absent.
         */
        @SerializedName("premium") public Boolean premium;
        @SerializedName("_id") public String id;
        @SerializedName("titles") public String titles;
        @SerializedName("url") public String url;
        @SerializedName("availTill") public String availTill;
    }
}
