/*
 * Abstract holder for a score summary card. It has attempt, correct, speed and accuracy sections,
 * each with a container, a label and a score TextView; an incorrect label and score without a
 * container; three constraint guidelines; two images; and the root card. The constructor stores
 * all twenty views, which a subclass resolves, in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ScoreSummaryBinding extends ViewDataBinding {
  public final CardView accuracyFl;

  public final TextView accuracyScoreTv;

  public final TextView accuracyTv;

  public final LinearLayout attempt;

  public final TextView attemptScoreTv;

  public final TextView attemptTv;

  public final LinearLayout correct;

  public final TextView correctScoreTv;

  public final TextView correctTv;

  /**
   * Guidelines only position sibling views inside a ConstraintLayout and draw nothing themselves.
   */
  public final Guideline guideline33;

  public final Guideline guideline50;

  public final Guideline guideline66;

  public final ImageView imageView3;

  public final ImageView imageView4;

  public final TextView incorrectScoreTv;

  public final TextView incorrectTv;

  /**
   * This is the root view of the layout, not a child; the subclass fills it from slot 0.
   */
  public final CardView rootCard;

  public final CardView speedFl;

  public final TextView speedScoreTv;

  public final TextView speedTv;

  /**
   * Parameters follow field-name order. Ten of them are TextViews, so a swapped argument still
   * compiles but shows a score where a label belongs.
   */
  protected ScoreSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView accuracyFl, TextView accuracyScoreTv, TextView accuracyTv, LinearLayout attempt,
      TextView attemptScoreTv, TextView attemptTv, LinearLayout correct, TextView correctScoreTv,
      TextView correctTv, Guideline guideline33, Guideline guideline50, Guideline guideline66,
      ImageView imageView3, ImageView imageView4, TextView incorrectScoreTv, TextView incorrectTv,
      CardView rootCard, CardView speedFl, TextView speedScoreTv, TextView speedTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyFl = accuracyFl;
    this.accuracyScoreTv = accuracyScoreTv;
    this.accuracyTv = accuracyTv;
    this.attempt = attempt;
    this.attemptScoreTv = attemptScoreTv;
    this.attemptTv = attemptTv;
    this.correct = correct;
    this.correctScoreTv = correctScoreTv;
    this.correctTv = correctTv;
    this.guideline33 = guideline33;
    this.guideline50 = guideline50;
    this.guideline66 = guideline66;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.incorrectScoreTv = incorrectScoreTv;
    this.incorrectTv = incorrectTv;
    this.rootCard = rootCard;
    this.speedFl = speedFl;
    this.speedScoreTv = speedScoreTv;
    this.speedTv = speedTv;
  }
}
