/*
 * Declares the typed view handles for an answer action row: a root layout, the answer text, a menu
 * icon, share and upvote labels and the solved badge. A subclass locates these views and passes
 * them to the protected constructor, which stores them in final fields that callers read directly.
 * DoubtDetailBinding holds one of these as its included action row.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerCommentBinding extends ViewDataBinding {

    /**
     * Stores each argument as given; the subclass fills these parameters by position, so their
     * order must match its super call.
     */
    protected AnswerCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , TextView answerCommentText
        , ImageView menuImage
        , TextView shareText
        , TextView upvoteText
        , TextView markedSolvedTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.answerCommentText = answerCommentText;
        this.menuImage = menuImage;
        this.shareText = shareText;
        this.upvoteText = upvoteText;
        this.markedSolvedTv = markedSolvedTv;
    }

    public final ConstraintLayout root;

    public final TextView answerCommentText;

    public final ImageView menuImage;

    public final TextView shareText;

    public final TextView upvoteText;

    /** The "marked solved" badge shown on a best answer. */
    public final TextView markedSolvedTv;
}
