/*
 * Declares the typed view handles for a doubt detail card. These cover the author avatar, name and
 * date, the doubt text and image list, a best-answer label and animation, a feedback area with two
 * buttons, and the nested action row binding. The subclass passes sixteen views and that one
 * binding into the constructor, which stores them in final fields. One more text view is looked up
 * on demand instead of being stored.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DoubtDetailBinding extends ViewDataBinding {
    /**
     * Parameters are filled by position from the subclass's bindings array, so reordering them
     * without changing its super call would put views in the wrong fields.
     */
    protected DoubtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout answerDataCl
        , TextView dotBeforeLogo
        , AnswerCommentBinding actionsInclude
        , TextView doubtDateSince
        , TextView doubtTextTv
        , TextView userNameTv
        , ConstraintLayout feedbackContainer
        , TextView feedbackText
        , RecyclerView imageRecycler
        , View goalTagDivider
        , View loadMoreInclude
        , LottieAnimationView markAnswerBestAnimation
        , TextView markAsBestTv
        , AppCompatTextView negativeFeedback
        , AppCompatTextView positiveFeedback
        , ImageView zalteTiaLogo
        , ImageView userIv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerDataCl = answerDataCl;
        this.dotBeforeLogo = dotBeforeLogo;
        this.actionsInclude = actionsInclude;
        this.doubtDateSince = doubtDateSince;
        this.doubtTextTv = doubtTextTv;
        this.userNameTv = userNameTv;
        this.feedbackContainer = feedbackContainer;
        this.feedbackText = feedbackText;
        this.imageRecycler = imageRecycler;
        this.goalTagDivider = goalTagDivider;
        this.loadMoreInclude = loadMoreInclude;
        this.markAnswerBestAnimation = markAnswerBestAnimation;
        this.markAsBestTv = markAsBestTv;
        this.negativeFeedback = negativeFeedback;
        this.positiveFeedback = positiveFeedback;
        this.zalteTiaLogo = zalteTiaLogo;
        this.userIv = userIv;
    }

    public final ConstraintLayout answerDataCl;

    public final TextView dotBeforeLogo;

    /**
     * Binding for the included action row; its own views are reached through it, and the subclass
     * invalidates and rebinds it together with this binding.
     */
    public final AnswerCommentBinding actionsInclude;

    public final TextView doubtDateSince;

    public final TextView doubtTextTv;

    public final TextView userNameTv;

    public final ConstraintLayout feedbackContainer;

    public final TextView feedbackText;

    public final RecyclerView imageRecycler;

    public final View goalTagDivider;

    /**
     * Held as a plain View, so callers must cast it to use anything beyond View methods.
     */
    public final View loadMoreInclude;

    public final LottieAnimationView markAnswerBestAnimation;

    public final TextView markAsBestTv;

    public final AppCompatTextView negativeFeedback;

    public final AppCompatTextView positiveFeedback;

    public final ImageView zalteTiaLogo;

    public final ImageView userIv;

  /**
   * Searches the view tree on every call instead of reading a stored field, because this id is not
   * in the subclass's id map; findViewById returns null when no view under the root has this id.
   */
  public android.widget.TextView getGoalTagTv() {
    return getRoot().findViewById(com.dornerio.tbapp.doubt.R.id.goal_tag_tv);
  }
}
