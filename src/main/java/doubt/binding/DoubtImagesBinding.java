/*
 * Gives callers typed access to the views of a doubt images block: a description text, three image
 * views, an image list, another text view and a placeholder view. The fields are assigned only by
 * the protected constructor. It takes the root layout first, in an order that differs from the
 * field declarations.
 */
package doubt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DoubtImagesBinding extends ViewDataBinding {
  public final TextView descriptionTv;

  public final View noImageView;

  public final ImageView firstIv;

  public final RecyclerView imagesRv;

  public final ImageView secondIv;

  public final TextView moreImagesCountTv;

  public final ConstraintLayout contentCl;

  public final ImageView thirdIv;

  protected DoubtImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentCl, TextView descriptionTv, View noImageView,
      ImageView firstIv, RecyclerView imagesRv, ImageView secondIv, TextView moreImagesCountTv,
      ImageView thirdIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.noImageView = noImageView;
    this.firstIv = firstIv;
    this.imagesRv = imagesRv;
    this.secondIv = secondIv;
    this.moreImagesCountTv = moreImagesCountTv;
    this.contentCl = contentCl;
    this.thirdIv = thirdIv;
  }
}
