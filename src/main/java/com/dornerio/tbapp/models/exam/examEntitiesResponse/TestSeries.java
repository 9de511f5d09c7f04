/*
 * Gson model of a test series: the wrapper holds Details, Details holds Sections, and each Section
 * holds Subsections with free and paid test counts. When the server sends no total,
 * setCustomProperties rebuilds the series' counts by summing every subsection, so the count
 * getters give derived values only after it has run.
 */
package com.dornerio.tbapp.models.exam.examEntitiesResponse;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** A test series of an exam or goal page, as the server sends it. */
@Keep
public class TestSeries {
    @SerializedName("details") public Details details;

    public TestSeries() {
    }

    public Details getDetails() {
        return details;
    }

    /** The series' name, look, languages, sections and test counts. */
    @Keep
    public static class Details {
        @SerializedName("_id") public String id;
        @SerializedName("name") public String name;
        @SerializedName("title") public String title;
        @SerializedName("description") public String description;
        @SerializedName("icon") public String icon;
        @SerializedName("colourHex") public String colourHex;
        @SerializedName("freeTestCount") public int freeTestCount;
        @SerializedName("paidTestCount") public int paidTestCount;
        @SerializedName("totalTestCount") public int totalTestCount;
        @SerializedName("showSyllabus") public Boolean showSyllabus;
        @SerializedName("languages") public List<String> languages;
        /**
         * Starts empty so a response without a sections key gives an empty list; the null check in
         * setCustomProperties still covers a null.
         */
        @SerializedName("sections") public List<Section> sections = new ArrayList<>();

        public String getId() { return id; }
        public String getName() { return name; }
        public String getTitle() { return title; }
        public String getIcon() { return icon; }
        public int getFreeTestCount() { return freeTestCount; }
        public int getTotalTestCount() { return totalTestCount; }
        public List<Section> getSections() { return sections; }

        /** Fills the test counts from the sections' sub-sections when the server sent none. */
        public void setCustomProperties() {
            // A positive total from the server is kept as is, free and paid included; with null
            // sections there is nothing to sum and all three counts stay as parsed.
            if (totalTestCount > 0 || sections == null) {
                return;
            }
            int free = 0;
            int paid = 0;
            // Null sections, null subsection lists and null subsections are skipped; an empty
            // section list ends with all three counts at zero.
            for (Section section : sections) {
                if (section == null || section.subsections == null) continue;
                for (Subsection subsection : section.subsections) {
                    if (subsection == null) continue;
                    // Only subsection counts are summed, not the Section's own counts: subsections
                    // (2 free, 3 paid) and (1 free, 0 paid) give free 3, paid 3, total 6.
                    free += subsection.freeTestCount;
                    paid += subsection.paidTestCount;
                }
            }
            freeTestCount = free;
            paidTestCount = paid;
            totalTestCount = free + paid;
        }
    }

    /** A section of a series and its sub-sections. */
    @Keep
    public static class Section {
        @SerializedName("name") public String name;
        @SerializedName("freeTestCount") public int freeTestCount;
        @SerializedName("paidTestCount") public int paidTestCount;
        @SerializedName("subsections") public List<Subsection> subsections = new ArrayList<>();

        public String getName() { return name; }
        public List<Subsection> getSubsections() { return subsections; }
    }

    @Keep
    public static class Subsection {
        @SerializedName("freeTestCount") public int freeTestCount;
        @SerializedName("paidTestCount") public int paidTestCount;

        public int getFreeTestCount() { return freeTestCount; }
        public int getPaidTestCount() { return paidTestCount; }
    }
}
