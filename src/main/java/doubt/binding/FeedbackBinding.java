/*
 * Exposes the five views of a feedback block as typed fields: the root layout, a text view, two
 * AppCompat text views and a plain view. The protected constructor takes the root first and
 * assigns each field once. The subclass supplies the views by casting its mapped slots.
 */
package doubt.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBinding extends ViewDataBinding {
  public final TextView feedbackText;

  public final View feedbackView;

  public final AppCompatTextView negativeFb;

  public final AppCompatTextView positiveFb;

  public final ConstraintLayout solutionFeedBackRootView;

  protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout solutionFeedBackRootView, TextView feedbackText,
      AppCompatTextView negativeFb, AppCompatTextView positiveFb, View feedbackView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackText = feedbackText;
    this.feedbackView = feedbackView;
    this.negativeFb = negativeFb;
    this.positiveFb = positiveFb;
    this.solutionFeedBackRootView = solutionFeedBackRootView;
  }
}
