/*
 * Base score record for one question, with a key built from its parent Section's number and its
 * local index.
 */
package app.scoring;

import app.sections.Section;

public abstract class QuestionScore {
    public int rank;
    public Section parent;
    //local index
    public int index;
    public int key;

    public QuestionScore(
            Section parent, int rank, int index) {
        this.rank = rank;
        this.parent = parent;
        this.index = index;
        // For example, section 3 with index 7 gives 307; the key stays unique only while index is
        // between 0 and 99. A null parent throws NullPointerException here.
        key = (parent.getNumber() * 100) + index;
    }

}
