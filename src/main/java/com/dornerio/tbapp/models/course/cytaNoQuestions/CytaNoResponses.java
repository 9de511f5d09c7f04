/*
 * Plain mutable state for a practice screen. Each piece is set and read through its own accessor
 * pair, with no checks or copying. Most references start null, but the two question responses
 * start as empty instances. The question map and the filtered list are final and handed out by
 * reference, so callers fill and clear them in place. getShowLanguageIcon is the one accessor with
 * logic: an explicit true wins, and otherwise it counts the languages that have questions.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions;

import androidx.annotation.Keep;

import com.dornerio.tbapp.models.course.cytaNoInfo.CytaNoInfoResponse;
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses;
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats;
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse;
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse;
import com.dornerio.tbapp.models.selvoLia.ProgressModule;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Everything a practice screen shows, gathered from the practice info, its questions, the student's
 * earlier responses and the class progress, plus what is worked out from them.
 */
@Keep
public class CytaNoResponses {
    /**
     * Null until set. Unlike the two responses below it has no empty default, so readers must
     * check it.
     */
    private CytaNoInfoResponse practiceInfoResponse;
    /**
     * Starts as an empty response with no questions and success false, so a read before any set
     * sees an empty list rather than null.
     */
    private CytaNoQuestionsResponse questionsResponse = new CytaNoQuestionsResponse();
    private CytaNoQuestionsResponses questionsResponses = new CytaNoQuestionsResponses();
    private SelvoLiaScheduleProgressResponse classProgress;
    private CytaNoBundle cytaNoBundle;
    private ProgressModule module;
    private CytaNoQuestionsStats questionsStats;
    private CytaNoQuestion continueQuestion;
    private CytaNoQuestion startingQuestion;
    /**
     * Final, keyed by string, with no setter. The getter returns the map itself, so callers change
     * its entries in place, and it is never replaced.
     */
    private final HashMap<String, CytaNoQuestion> questionsHashMap = new HashMap<>();
    /**
     * Same ownership as the map: a final list returned by reference, so callers clear and refill
     * it through the getter.
     */
    private final ArrayList<CytaNoQuestion> filteredQuestionsResponse = new ArrayList<>();
    /**
     * Stored as given; nothing here ties it to the filtered list's size.
     */
    private int filterCount;
    /**
     * Question counts per language key. While it is null, getShowLanguageIcon returns the stored
     * flag.
     */
    private HashMap<String, Integer> langQuestionCountHashMap;
    private boolean showLanguageIcon;
    /**
     * Held as a plain Object, so readers cast it back to whatever type was set.
     */
    private Object cytaNoAnalysis;
    private CytaNoSummaryResponse.Data cytaNoSummaryData;
    /**
     * Both attempted flags are public as well as behind accessors, so writes through a field and
     * through its setter land in the same value.
     */
    public boolean practiceAttempted;
    public boolean practiceAttemptedInLesson;

    public CytaNoInfoResponse getPracticeInfoResponse() { return practiceInfoResponse; }
    public void setPracticeInfoResponse(CytaNoInfoResponse v) { practiceInfoResponse = v; }
    public CytaNoQuestionsResponse getQuestionsResponse() { return questionsResponse; }
    public void setQuestionsResponse(CytaNoQuestionsResponse v) { questionsResponse = v; }
    public CytaNoQuestionsResponses getQuestionsResponses() { return questionsResponses; }
    public void setQuestionsResponses(CytaNoQuestionsResponses v) { questionsResponses = v; }
    public SelvoLiaScheduleProgressResponse getClassProgress() { return classProgress; }
    public void setClassProgress(SelvoLiaScheduleProgressResponse v) { classProgress = v; }
    public CytaNoBundle getCytaNoBundle() { return cytaNoBundle; }
    public void setCytaNoBundle(CytaNoBundle v) { cytaNoBundle = v; }
    public ProgressModule getModule() { return module; }
    public void setModule(ProgressModule v) { module = v; }
    public CytaNoQuestionsStats getQuestionsStats() { return questionsStats; }
    public void setQuestionsStats(CytaNoQuestionsStats v) { questionsStats = v; }
    public CytaNoQuestion getContinueQuestion() { return continueQuestion; }
    public void setContinueQuestion(CytaNoQuestion v) { continueQuestion = v; }
    public CytaNoQuestion getStartingQuestion() { return startingQuestion; }
    public void setStartingQuestion(CytaNoQuestion v) { startingQuestion = v; }
    public HashMap<String, CytaNoQuestion> getQuestionsHashMap() { return questionsHashMap; }
    public ArrayList<CytaNoQuestion> getFilteredQuestionsResponse() { return filteredQuestionsResponse; }
    public int getFilterCount() { return filterCount; }
    public void setFilterCount(int v) { filterCount = v; }
    public HashMap<String, Integer> getLangQuestionCountHashMap() { return langQuestionCountHashMap; }
    public void setLangQuestionCountHashMap(HashMap<String, Integer> v) { langQuestionCountHashMap = v; }
    /** Set, or worked out: the practice has questions in more than one language. */
    public boolean getShowLanguageIcon() {
        // An explicit true wins. With no map, the stored flag, false by default, is returned.
        if (showLanguageIcon || langQuestionCountHashMap == null) return showLanguageIcon;
        int languages = 0;
        for (Integer count : langQuestionCountHashMap.values()) {
            // Only languages whose count is non-null and above zero are counted; zero or null
            // entries are skipped.
            if (count != null && count > 0) languages++;
        }
        // Example: {en=10, hn=0} counts one language and gives false, while {en=10, hn=4} counts
        // two and gives true. An empty map gives false.
        return languages > 1;
    }
    /**
     * Setting false does not force false: when a map is present, the language count still decides.
     */
    public void setShowLanguageIcon(boolean v) { showLanguageIcon = v; }
    public Object getCytaNoAnalysis() { return cytaNoAnalysis; }
    public void setCytaNoAnalysis(Object v) { cytaNoAnalysis = v; }
    public CytaNoSummaryResponse.Data getCytaNoSummaryData() { return cytaNoSummaryData; }
    public void setCytaNoSummaryData(CytaNoSummaryResponse.Data v) { cytaNoSummaryData = v; }
    public boolean isPracticeAttempted() { return practiceAttempted; }
    public void setPracticeAttempted(boolean v) { practiceAttempted = v; }
    public boolean isPracticeAttemptedInLesson() { return practiceAttemptedInLesson; }
    public void setPracticeAttemptedInLesson(boolean v) { practiceAttemptedInLesson = v; }
}
