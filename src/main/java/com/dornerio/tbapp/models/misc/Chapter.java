package com.dornerio.tbapp.models.misc;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A practice chapter: its name, how many questions it has and how many the student attempted. */
@Keep
public class Chapter implements Serializable {
    @SerializedName("_id") public String _id;
    @SerializedName("chapterName") public String chapterName;
    @SerializedName("subjectName") public String subjectName;
    @SerializedName("qcount") public int qcount;
    @SerializedName("attempted") public int attempted;
    /** The course whose practice listed the chapter; its questions are asked for under it. */
    public String courseId;

    public Chapter() {
    }

    public int getAttemptedQuestions() {
        return attempted;
    }
}
