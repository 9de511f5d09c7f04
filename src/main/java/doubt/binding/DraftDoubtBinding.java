/*
 * Gives callers typed access to five views of a draft doubt row: two text views, two image views
 * and a container layout. The protected constructor assigns each field once, from arguments the
 * subclass casts out of its mapped slots.
 */
package doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DraftDoubtBinding extends ViewDataBinding {
  public final TextView timeTv;

  public final ImageView draftIV;

  public final ImageView moreOptionsIv;

  public final ConstraintLayout solvedTvContainer;

  public final TextView titleTv;

  protected DraftDoubtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeTv, ImageView draftIV, ImageView moreOptionsIv,
      ConstraintLayout solvedTvContainer, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeTv = timeTv;
    this.draftIV = draftIV;
    this.moreOptionsIv = moreOptionsIv;
    this.solvedTvContainer = solvedTvContainer;
    this.titleTv = titleTv;
  }
}
