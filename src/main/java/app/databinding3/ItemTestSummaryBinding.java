/*
 * Abstract holder for the views of a summary item layout: ConstraintLayouts, TextViews, ImageViews
 * and one LinearLayout. A subclass finds the views and passes them to the protected constructor,
 * which stores each in its field. Besides the constructor, getIconTwo is the only method, and it
 * returns the iconFive field, so both refer to the same view.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTestSummaryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView clCorrect;

  @NonNull
  public final TextView clMediumText1;

  @NonNull
  public final TextView clMediumText2;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView clQuestionNumberText;

  @NonNull
  public final ImageView clQuestionNumberTextInfo;

  @NonNull
  public final TextView clQuestionStatusText;

  @NonNull
  public final TextView clQuestionText;

  @NonNull
  public final ConstraintLayout clQuestions;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final TextView clQuestionsText;

  @NonNull
  public final TextView clWrong;

  /**
   * The four fully qualified fields name the same classes as the imported TextView and
   * LinearLayout; the qualification changes nothing at runtime.
   */
  @NonNull
  public final android.widget.TextView labelText;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView valueText;

  /**
   * Parameter order differs from assignment order: labelText, contentLayout, timeText and
   * valueText come last but are assigned first. clMediumText1 and clMediumText2, and the adjacent
   * ImageView parameters, share types, so a swapped argument compiles and binds the wrong view.
   */
  protected ItemTestSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, TextView clCorrect, TextView clMediumText1,
      TextView clMediumText2, ImageView iconFour,
      ImageView iconThree, TextView clQuestionNumberText,
      ImageView clQuestionNumberTextInfo, TextView clQuestionStatusText, TextView clQuestionText,
      ConstraintLayout clQuestions, ImageView iconOne, ImageView iconFive,
      TextView clQuestionsText, TextView clWrong, android.widget.TextView labelText, android.widget.LinearLayout contentLayout, android.widget.TextView timeText, android.widget.TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
    this.valueText = valueText;
    this.clContainer = clContainer;
    this.clCorrect = clCorrect;
    this.clMediumText1 = clMediumText1;
    this.clMediumText2 = clMediumText2;
    this.iconFour = iconFour;
    this.iconThree = iconThree;
    this.clQuestionNumberText = clQuestionNumberText;
    this.clQuestionNumberTextInfo = clQuestionNumberTextInfo;
    this.clQuestionStatusText = clQuestionStatusText;
    this.clQuestionText = clQuestionText;
    this.clQuestions = clQuestions;
    this.iconOne = iconOne;
    this.iconFive = iconFive;
    this.clQuestionsText = clQuestionsText;
    this.clWrong = clWrong;
  }

  /**
   * Returns the iconFive field itself; no separate iconTwo field exists, so changes made through
   * either reach the same ImageView.
   */
  public android.widget.ImageView getIconTwo() {
    return iconFive;
  }
}
