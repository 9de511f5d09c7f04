package doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views for a draft doubt row. All are final and set once in the constructor.
 */
public abstract class DraftDoubtBinding extends ViewDataBinding {
  public final TextView doubtDateSinceTv;

  public final ImageView draftIV;

  public final ImageView menuImg;

  public final ConstraintLayout solvedTvContainer;

  public final TextView titleTv;

  protected DraftDoubtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doubtDateSinceTv, ImageView draftIV, ImageView menuImg,
      ConstraintLayout solvedTvContainer, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubtDateSinceTv = doubtDateSinceTv;
    this.draftIV = draftIV;
    this.menuImg = menuImg;
    this.solvedTvContainer = solvedTvContainer;
    this.titleTv = titleTv;
  }
}
