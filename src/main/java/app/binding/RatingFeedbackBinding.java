/*
 * Holds final references to the views of a rating and feedback layout. These are five Lottie star
 * views in a star row, a Lottie thumbs-up view, the heading, reason, rate-us and submit texts, and
 * two linear layouts for feedback items. The protected constructor stores each view it is given in
 * the same-named field and keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RatingFeedbackBinding extends ViewDataBinding {

    /**
     * Filled from the view with id cl_feedback_container at slot 1, not from the inflated root.
     */
    public final ConstraintLayout rootLayout;

    public final LinearLayout feedbackChecklistContainer;

    public final LinearLayout feedbackList;

    /**
     * The five stars are separate fields rather than an array, so code that treats them as a
     * rating scale must refer to them by name, ratingStar1 to ratingStar5.
     */
    public final LottieAnimationView ratingStar1;

    public final LottieAnimationView ratingStar2;

    public final LottieAnimationView ratingStar3;

    public final LottieAnimationView ratingStar4;

    public final LottieAnimationView ratingStar5;

    public final LinearLayout starLayout;

    /**
     * Filled from the view with id thumbsup.
     */
    public final LottieAnimationView thumbsUpIcon;

    public final TextView feedbackHeadingText;

    public final TextView rateUsText;

    public final TextView reasonHeadingText;

    public final TextView submitFeedbackText;

    protected RatingFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, LinearLayout feedbackChecklistContainer,
        LinearLayout feedbackList, LottieAnimationView ratingStar1,
        LottieAnimationView ratingStar2, LottieAnimationView ratingStar3,
        LottieAnimationView ratingStar4, LottieAnimationView ratingStar5,
        LinearLayout starLayout, LottieAnimationView thumbsUpIcon,
        TextView feedbackHeadingText, TextView rateUsText,
        TextView reasonHeadingText, TextView submitFeedbackText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.feedbackChecklistContainer = feedbackChecklistContainer;
        this.feedbackList = feedbackList;
        this.ratingStar1 = ratingStar1;
        this.ratingStar2 = ratingStar2;
        this.ratingStar3 = ratingStar3;
        this.ratingStar4 = ratingStar4;
        this.ratingStar5 = ratingStar5;
        this.starLayout = starLayout;
        this.thumbsUpIcon = thumbsUpIcon;
        this.feedbackHeadingText = feedbackHeadingText;
        this.rateUsText = rateUsText;
        this.reasonHeadingText = reasonHeadingText;
        this.submitFeedbackText = submitFeedbackText;
    }
}
