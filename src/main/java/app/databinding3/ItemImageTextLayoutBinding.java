/*
 * Holds the same ImageView and TextView pair as ItemImageTextBinding, plus a ConstraintLayout in
 * tvLayout. Both classes extend ViewDataBinding directly and share no other base, so code written
 * for one cannot take the other.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ConstraintLayout tvLayout;

  protected ItemImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLabel, TextView tvLabel, ConstraintLayout tvLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLabel = imageLabel;
    this.tvLabel = tvLabel;
    this.tvLayout = tvLayout;
  }
}
