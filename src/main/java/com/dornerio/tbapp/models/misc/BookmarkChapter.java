package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** A chapter with practice questions the student bookmarked, and the ids of those questions. */
@Keep
public class BookmarkChapter {
    @SerializedName("chapterId") public String chapterId;
    @SerializedName("chapterName") public String chapterName;
    @SerializedName("qids") public String[] qids;

    public BookmarkChapter() {
    }

    public BookmarkChapter(String chapterId, String chapterName, String[] qids) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.qids = qids;
    }

    /** How many questions of the chapter are bookmarked. */
    public int getQCount() {
        return qids == null ? 0 : qids.length;
    }
}
