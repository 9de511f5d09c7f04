/*
 * Abstract base for a live-class card binding that stores six views as public final fields, set
 * once from the subclass constructor: a root layout, a card, two images and two text views. It
 * adds no behavior. The first three arguments go straight to ViewDataBinding, and each view
 * argument is assigned to the field of the same name.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class LiveClassCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView videoThumbnailIv;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView instructorNameTv;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView videoNameTv;

  protected LiveClassCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView videoThumbnailIv, MaterialCardView cardView, TextView instructorNameTv,
      ImageView arrowIcon, TextView videoNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.videoThumbnailIv = videoThumbnailIv;
    this.cardView = cardView;
    this.instructorNameTv = instructorNameTv;
    this.arrowIcon = arrowIcon;
    this.videoNameTv = videoNameTv;
  }
}
