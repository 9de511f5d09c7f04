package app.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dornerio.tbapp.models.misc.Chapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The practice chapters opened last, newest first, kept per exam in the app's preferences (at
 * most MAX_CHAPTERS per exam; opening a chapter again moves it to the front).
 */
public class RecentChaptersStore {

    private static final String PREFS_NAME = "recent_practice_chapters";
    private static final int MAX_CHAPTERS = 3;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public RecentChaptersStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The recent chapters of the exam, newest first; an empty array when there are none. */
    public Chapter[] getRecentChapters(String examId) {
        if (TextUtils.isEmpty(examId)) {
            return new Chapter[0];
        }
        String json = prefs.getString(examId, null);
        if (TextUtils.isEmpty(json)) {
            return new Chapter[0];
        }
        try {
            Chapter[] chapters = gson.fromJson(json, Chapter[].class);
            return chapters == null ? new Chapter[0] : chapters;
        } catch (JsonSyntaxException e) {
            return new Chapter[0];
        }
    }

    /** Puts the chapter first among the exam's recent chapters. */
    public void addRecentChapter(String examId, Chapter chapter) {
        if (TextUtils.isEmpty(examId) || chapter == null || chapter._id == null) {
            return;
        }
        ArrayList<Chapter> chapters = new ArrayList<>();
        chapters.add(chapter);
        for (Chapter recent : getRecentChapters(examId)) {
            if (chapters.size() >= MAX_CHAPTERS) {
                break;
            }
            if (!chapter._id.equals(recent._id)) {
                chapters.add(recent);
            }
        }
        prefs.edit().putString(examId, gson.toJson(chapters.toArray(new Chapter[0]))).apply();
    }
}
