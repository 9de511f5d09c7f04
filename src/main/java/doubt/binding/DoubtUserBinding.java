/*
 * Exposes nine views of a doubt user row as typed fields, six text views and three image views, so
 * callers can fill and wire them without lookups. The protected constructor assigns each field
 * once from the subclass's casts. The layout's root is not among these fields.
 */
package doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DoubtUserBinding extends ViewDataBinding {
  public final ImageView addToMyDoubtsIv;

  public final TextView dateTv;

  public final TextView userNameTv;

  public final TextView markAsBestTv;

  public final ImageView moreOptionsIv;

  public final TextView solvedTv;

  public final TextView solvedTvPercent;

  public final TextView subjectTv;

  public final ImageView userIv;

  /**
   * Parameters follow their own order, not the fields' order. Matching is by position, so two
   * same-typed arguments that are swapped would still compile.
   */
  protected DoubtUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addToMyDoubtsIv, TextView dateTv, TextView userNameTv,
      TextView markAsBestTv, ImageView moreOptionsIv, TextView solvedTv, TextView solvedTvPercent,
      TextView subjectTv, ImageView userIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyDoubtsIv = addToMyDoubtsIv;
    this.dateTv = dateTv;
    this.userNameTv = userNameTv;
    this.markAsBestTv = markAsBestTv;
    this.moreOptionsIv = moreOptionsIv;
    this.solvedTv = solvedTv;
    this.solvedTvPercent = solvedTvPercent;
    this.subjectTv = subjectTv;
    this.userIv = userIv;
  }
}
