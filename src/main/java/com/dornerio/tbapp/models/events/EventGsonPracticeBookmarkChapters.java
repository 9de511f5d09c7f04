package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import com.dornerio.tbapp.models.misc.BookmarkChapter;

import java.util.ArrayList;

/** The vault's answer to the bookmarked-chapters request: each chapter with bookmarked practice questions. */
@Keep
public class EventGsonPracticeBookmarkChapters {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    @Keep
    public static class Data {
        @SerializedName("chapterWiseQuestions") public ArrayList<BookmarkChapter> chapterWiseQuestions;
    }

    public EventGsonPracticeBookmarkChapters() {
    }

    /** A failed request: no data, the message to show. */
    public EventGsonPracticeBookmarkChapters(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
