/*
 * Filters a list of questions by status keywords and hands back the page indices that match. The
 * constraint text is split on spaces into a keyword set. Each question is found through
 * questionIds and questionMap, and it matches if its bookmark flag or its state fits one of the
 * keywords. As an Android Filter, performFiltering builds the index list off the UI thread, and
 * publishResults passes that list to the listener. For example, "correct incorrect" keeps the
 * questions in CORRECT or WRONG state, and an empty constraint keeps every question.
 */
package com.dornerio.tbapp.android.practise;

import android.text.TextUtils;
import android.widget.Filter;

import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

class QuestionFilter extends Filter {

    /**
     * Receives the matching indices, which point into questionIds, from publishResults.
     */
    private FilterResultListener listener;

    public interface FilterResultListener {
        void onFilterResults(ArrayList<Integer> results);
    }

    public QuestionFilter(ArrayList<String> questionIds, HashMap<String, Questions.Question> questionMap,
                          FilterResultListener listener) {
        this.questionIds = questionIds;
        this.questionMap = questionMap;
        this.listener = listener;
    }

    /**
     * Defines the order of the questions, so every index in the results points into this list.
     */
    private ArrayList<String> questionIds;
    /**
     * Questions are looked up by id, and an id with no entry here counts as unattempted.
     */
    private HashMap<String, Questions.Question> questionMap;

    /**
     * Joins two keywords with one space, e.g. "correct" and "partial" give "correct partial",
     * which splitInto splits back into two keywords.
     */
    public static String joinWords(String a, String b) {
        return a + " " + b;
    }

    /**
     * Returns true as soon as one keyword has text. An empty constraint splits into [""], so it
     * returns false and the filter keeps every question.
     */
    private boolean hasNonEmpty(HashSet<String> keywords) {
        for (String str : keywords) {
            if (!TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits on single spaces only, so "a  b" gives "a", "" and "b". The set drops duplicate
     * words, and the match is exact and case-sensitive.
     */
    private static void splitInto(CharSequence constraint, HashSet<String> keywords) {
        List<String> words = Arrays.asList(constraint.toString().split(" "));
        keywords.addAll(words);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<Integer> positions = new ArrayList<>();
        HashSet<String> keywords = new HashSet<>();
        splitInto(constraint, keywords);
        // The count starts at 0 and goes up once at every add, so it always equals the size of
        // positions.
        results.count = positions.size();
        results.values = positions;

        if (hasNonEmpty(keywords)) {

            for (int i = 0; i < questionIds.size(); i++) {
                Questions.Question q = questionMap.get(questionIds.get(i));
                // A question with no map entry has no state to check, so it matches only the
                // "unattempted" keyword.
                if (q == null) {
                    if (keywords.contains("unattempted")) {
                        results.count++;
                        positions.add(i);
                    }
                    continue;
                }

                // When "bookmarked" is asked for, a bookmarked question is added here once and its
                // state is not checked again.
                if (keywords.contains("bookmarked") && q.isBookmarked) {
                    // include all bookmarked
                    results.count++;
                    positions.add(i);

                } else {
                    switch (q.getQuestionState()) {
                        case UNSEEN:
                            if (keywords.contains("unattempted")) {
                                results.count++;
                                positions.add(i);
                            }
                            break;

                        case CORRECT:
                            if (keywords.contains("correct")) {
                                results.count++;
                                positions.add(i);
                            }
                            break;

                        case PARTIAL:
                            if (keywords.contains("partial")) {
                                results.count++;
                                positions.add(i);
                            }
                            break;

                        case WRONG:
                            if (keywords.contains("incorrect")) {
                                results.count++;
                                positions.add(i);
                            }
                            break;
                        // Skipped questions match either "skip" or "unattempted".
                        case SKIPPED:
                            if (keywords.contains("skip") || keywords.contains("unattempted")) {
                                results.count++;
                                positions.add(i);
                            }
                        default:
                    }
                }
            }
        } else { //Empty filter
            for (int i = 0; i < questionIds.size(); i++) {
                positions.add(i);
                results.count++;
            }
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence s, FilterResults filterResults) {
        // Passes the list that performFiltering stored in values on to the listener.
        ArrayList<Integer> positions = (ArrayList) filterResults.values;
        listener.onFilterResults(positions);

    }

}
