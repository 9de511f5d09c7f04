/*
 * Abstract binding for a question header row, holding two ImageViews, three TextViews and a
 * vertical divider View. Its constructor stores each argument in the field of the same name, so
 * which view ends up in which field depends only on the argument positions the subclass uses.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView reportQuestionIv;

  @NonNull
  public final TextView markQuestionTv;

  @NonNull
  public final TextView markQuestionText;

  @NonNull
  public final ImageView markQuestionIv;

  @NonNull
  public final TextView reportQuestionTv;

  @NonNull
  public final View verticalDivider;

  /**
   * The Impl passes slots 5, 4, 2, 3, 6, 1, not the declared order, so both sides must change
   * together.
   */
  protected QuestionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView reportQuestionIv, TextView markQuestionTv, TextView markQuestionText,
      ImageView markQuestionIv, TextView reportQuestionTv, View verticalDivider) {
    // Each field is final and set only here, so the view references cannot change for the life of
    // the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.reportQuestionIv = reportQuestionIv;
    this.markQuestionTv = markQuestionTv;
    this.markQuestionText = markQuestionText;
    this.markQuestionIv = markQuestionIv;
    this.reportQuestionTv = reportQuestionTv;
    this.verticalDivider = verticalDivider;
  }
}
