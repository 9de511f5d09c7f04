package doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the doubt text, three image slots and an image list. Fields are final and set once in the
 * constructor.
 */
public abstract class DoubtImagesBinding extends ViewDataBinding {
  public final TextView doubtTv;

  public final View emptyIvSeparator;

  public final ImageView firstIv;

  public final RecyclerView imageRv;

  public final ImageView secondIv;

  public final TextView thirdImageTv;

  public final ConstraintLayout doubtImagesRootLayout;

  public final ImageView thirdIv;

  /**
   * The root layout comes first in the parameter list. Callers pass values by position.
   */
  protected DoubtImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout doubtImagesRootLayout, TextView doubtTv, View emptyIvSeparator,
      ImageView firstIv, RecyclerView imageRv, ImageView secondIv, TextView thirdImageTv,
      ImageView thirdIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doubtTv = doubtTv;
    this.emptyIvSeparator = emptyIvSeparator;
    this.firstIv = firstIv;
    this.imageRv = imageRv;
    this.secondIv = secondIv;
    this.thirdImageTv = thirdImageTv;
    this.doubtImagesRootLayout = doubtImagesRootLayout;
    this.thirdIv = thirdIv;
  }
}
