package com.dornerio.tbapp.models.misc;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The question model of the older practice, revision and reported-question screens, with the
 * states a question can be shown in and the helpers that turn its stored text into HTML.
 */
@Keep
public class Questions {

    /** How the student did on a question, as coloured in the question lists. */
    public enum QuestionState {
        CORRECT, OVERTIME, PARTIAL, PERSONALITY_QUESTION, SKIPPED, UNSEEN, WRONG
    }

    /** How the time spent on a question compares with the expected time. */
    public enum TimeState {
        ONTIME, SLOW, SUPERFAST
    }

    private static final Pattern IMG_SRC =
            Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");

    /**
     * Gives protocol-relative image sources ("//host/a.png") an https scheme so a WebView loading
     * the HTML from a local base can fetch them. Null and empty input are returned as they are.
     */
    public static String correctImagesSrc(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        StringBuffer out = new StringBuffer();
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            String tag = matcher.group();
            String url = matcher.group(1);
            if (url.startsWith("//")) {
                tag = tag.replace(url, "https:" + url);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(tag));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    /**
     * The lower and upper bound of a numerical answer written as "lower-upper" (or "lower,upper");
     * a single value is both bounds. Null or empty input gives an empty array.
     */
    public static String[] getNumericalBounds(String answer) {
        if (TextUtils.isEmpty(answer)) {
            return new String[0];
        }
        String trimmed = answer.trim();
        // A leading minus belongs to the lower bound, so the separator is searched after it.
        int separator = trimmed.indexOf(',');
        if (separator < 0) {
            separator = trimmed.indexOf('-', 1);
        }
        if (separator < 0) {
            return new String[]{trimmed, trimmed};
        }
        return new String[]{
                trimmed.substring(0, separator).trim(), trimmed.substring(separator + 1).trim()
        };
    }

    /**
     * Parses stored options, a JSON array of [prompt, value] string pairs, back into rows of
     * {prompt, value}. Null, empty or unreadable input gives null.
     */
    public static String[][] stringToArray(String options) {
        if (TextUtils.isEmpty(options)) {
            return null;
        }
        try {
            return new Gson().fromJson(options, String[][].class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** The inverse of stringToArray. */
    public static String arrayToString(String[][] options) {
        return options == null ? null : new Gson().toJson(options);
    }

    /**
     * One question. Besides what the server sends, it keeps screen state: whether it is
     * bookmarked, its votes, its page in the list and the state it is shown in.
     */
    @Keep
    public static class Question {
        @SerializedName("_id")
        public String _id;
        @SerializedName("type")
        public String type;
        @SerializedName("lang")
        public String lang;
        @SerializedName("questionTitle")
        public String questionTitle = "";
        @SerializedName("en")
        public Content en;
        @SerializedName("hn")
        public Content hn;
        @SerializedName("response")
        public Response response;
        /** The options the student ticked on a multiple-answer question. */
        public String[] userMultiMarkedOption;
        public boolean isBookmarked;
        /** 1-based position in the list; -1 when not numbered. */
        public int pageNumber = -1;
        public int votes;
        public QuestionState questionState;

        public Question() {
        }

        public Question(String id) {
            this._id = id;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        /** Time spent on the question, in milliseconds; 0 before it is answered. */
        public int getTimeSpent() {
            return response == null ? 0 : response.time;
        }

        public void setVotes(int votes) {
            this.votes = votes;
        }

        /** UNSEEN until a state has been set. */
        public QuestionState getQuestionState() {
            return questionState == null ? QuestionState.UNSEEN : questionState;
        }

        /** Whether the question has text in English (english true) or in Hindi (english false). */
        public boolean containsLanguage(boolean english) {
            Content content = english ? en : hn;
            return content != null && !TextUtils.isEmpty(content.value);
        }

        /** Trims the whitespace and empty line breaks around the question's texts. */
        public void validateAndStripAll() {
            TestQuestion.stripContent(en);
            TestQuestion.stripContent(hn);
        }

        /** Keeps the screen state of an earlier copy of this question. */
        public void merge(Question other) {
            if (other == null) {
                return;
            }
            isBookmarked = other.isBookmarked;
            votes = other.votes;
            if (questionState == null) {
                questionState = other.questionState;
            }
        }

        /** "English" picks the English text; any other language name picks Hindi when present. */
        private Content contentFor(String language) {
            if ("English".equalsIgnoreCase(language) || hn == null) {
                return en != null ? en : hn;
            }
            return hn;
        }

        public String getHTMLValue(String language) {
            Content content = contentFor(language);
            return content == null || content.value == null ? "" : content.value;
        }

        public String getComprehension(String language) {
            Content content = contentFor(language);
            return content == null ? null : content.comp;
        }

        /** The options as stored, for Questions.stringToArray. */
        public String getOptionsColumn(String language) {
            Content content = contentFor(language);
            return content == null ? null : content.optionsColumn;
        }
    }

    /** A question's text in one language. */
    @Keep
    public static class Content {
        @SerializedName("value")
        public String value;
        @SerializedName("comp")
        public String comp;
        @SerializedName("optionsColumn")
        public String optionsColumn;
    }

    /** The student's answer: the marked option, or the marked options of a multiple-answer question. */
    @Keep
    public static class Response {
        @SerializedName("mo")
        public String mo;
        @SerializedName("mmo")
        public String[] mmo;
        @SerializedName("time")
        public int time;
    }
}
