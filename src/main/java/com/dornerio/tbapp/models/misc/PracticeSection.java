package com.dornerio.tbapp.models.misc;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A subject of a practice course: its name, the ids of its chapters (looked up in the chapters by
 * id) and how many questions those chapters hold together.
 */
public class PracticeSection implements Serializable {
    public String name;
    public int qcount;
    public ArrayList<String> chapterIds = new ArrayList<>();

    public PracticeSection(String name) {
        this.name = name;
    }

    /** Adds a chapter of this subject and counts its questions. */
    public void addChapter(Chapter chapter) {
        chapterIds.add(chapter._id);
        qcount += chapter.qcount;
    }
}
