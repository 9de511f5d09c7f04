package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for the question header row; it has no child bindings.
 */
public abstract class QuestionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView questionNoText;

  @NonNull
  public final TextView markQuestionText;

  @NonNull
  public final ImageView markQuestionIcon;

  @NonNull
  public final TextView reportQuestionText;

  @NonNull
  public final View verticalDivider;

  /**
   * The Impl passes slots 3, 4, 2, 5, 6, 1, not the declared order, so both sides must change
   * together.
   */
  protected QuestionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView questionIcon, TextView questionNoText, TextView markQuestionText,
      ImageView markQuestionIcon, TextView reportQuestionText, View verticalDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionIcon = questionIcon;
    this.questionNoText = questionNoText;
    this.markQuestionText = markQuestionText;
    this.markQuestionIcon = markQuestionIcon;
    this.reportQuestionText = reportQuestionText;
    this.verticalDivider = verticalDivider;
  }
}
