/*
 * Holds the views of one chapter row in a practice list and fills them from either a Chapter or a
 * BookmarkChapter. The constructor looks up every child view once. Then bindChapter or
 * bindBookmarkChapter sets the title, the count text and the visibility of the divider and
 * shadows. setClickListener and setChapterTag attach the row's click handling and store the
 * bookmark chapter on the container.
 */
package com.dornerio.tbapp.android.practise;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.misc.BookmarkChapter;
import com.dornerio.tbapp.models.misc.Chapter;

import java.util.Locale;

public class PracticeChapterViewHolder extends RecyclerView.ViewHolder {

    View rootView;
    TextView chapterNameView;
    TextView questionsCountView;

    View bottomDivider;
    View bottomShadow;
    View topShadow;
    View chapterContainer;
    /**
     * Only used to resolve the questions suffix string appended to the count.
     */
    private Context context;

    public PracticeChapterViewHolder(Context context , View rootView) {
        super(rootView);
        this.context = context;
        this.rootView = rootView;

        chapterNameView = rootView.findViewById(R.id.practice_chapter_name);
        questionsCountView = rootView.findViewById(R.id.practice_questions_count);
        bottomDivider = rootView.findViewById(R.id.bottom_divider);
        bottomShadow = rootView.findViewById(R.id.bottom_shadow);
        topShadow = rootView.findViewById(R.id.top_shadow);
        chapterContainer = rootView.findViewById(R.id.practice_chapter_container);
    }

    public void setClickListener(View.OnClickListener listener) {
        rootView.setOnClickListener(listener);
    }

    public void setChapterTag(BookmarkChapter chapter) {
        chapterContainer.setTag(chapter);
    }

    public void bindChapter(Chapter chapter, boolean lastItem, boolean bottomNavIsShown, boolean topShadowShown) {
        // Title of the chapter
        chapterNameView.setText(chapter.chapterName);
        // Shows attempted over total followed by the suffix, so 3 attempted of 20 reads "3/20"
        // plus the suffix; Locale.US keeps the digits ASCII whatever the device locale.
        questionsCountView.setText(String.format(Locale.US,
                "%d/%d%s",
                chapter.getAttemptedQuestions(),
                chapter.qcount,
                context.getString(com.dornerio.tbapp.resource_module.R.string.space_questions)
        ));
        // The last row drops its divider so no line sits under the final item.
        bottomDivider.setVisibility(lastItem ? View.GONE : View.VISIBLE);
        bottomShadow.setVisibility(bottomNavIsShown ? View.VISIBLE : View.GONE);
        topShadow.setVisibility(topShadowShown ? View.VISIBLE : View.GONE);
    }

    public void bindBookmarkChapter(BookmarkChapter chapter, boolean lastItem, boolean topShadowPresent) {
        // Title of the chapter
        chapterNameView.setText(chapter.chapterName);
        // Bookmark rows show only the question count with no attempted part, and here the bottom
        // shadow follows lastItem instead of a bottom-navigation flag.
        questionsCountView.setText(chapter.getQCount() + context.getString(com.dornerio.tbapp.resource_module.R.string.space_questions));
        bottomDivider.setVisibility(lastItem ? View.GONE : View.VISIBLE);
        bottomShadow.setVisibility(lastItem ? View.VISIBLE : View.GONE);
        topShadow.setVisibility(topShadowPresent ? View.VISIBLE : View.GONE);
    }
}
