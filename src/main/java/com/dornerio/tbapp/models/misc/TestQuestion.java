package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/**
 * A question of a test as the older test screens load it, with its text in English and Hindi and
 * its 1-based position inside its section.
 */
@Keep
public class TestQuestion {
    @SerializedName("_id") public String _id;
    @SerializedName("type") public String type;
    @SerializedName("en") public Questions.Content en;
    @SerializedName("hn") public Questions.Content hn;
    @SerializedName("posMarks") public double posMarks;
    @SerializedName("negMarks") public double negMarks;
    /** Set on loading: the number of the question inside its section. */
    public int position;

    public TestQuestion() {
    }

    /** Stored options as a JSON array of [prompt, value] rows; see Questions.arrayToString. */
    public static String ArrayToString(String[][] options) {
        return Questions.arrayToString(options);
    }

    /** Trims the whitespace and empty line breaks around the text, comprehension and options. */
    public void stripAll() {
        stripContent(en);
        stripContent(hn);
    }

    static void stripContent(Questions.Content content) {
        if (content == null) return;
        content.value = strip(content.value);
        content.comp = strip(content.comp);
        content.optionsColumn = strip(content.optionsColumn);
    }

    /** Removes leading and trailing whitespace, "&nbsp;" and "<br>" tags from an HTML text. */
    static String strip(String html) {
        if (html == null) return null;
        return html.replaceAll("^(\\s|&nbsp;|<br\\s*/?>)+", "")
                .replaceAll("(\\s|&nbsp;|<br\\s*/?>)+$", "");
    }
}
