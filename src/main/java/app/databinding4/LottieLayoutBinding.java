/*
 * Abstract base storing four views for a layout with an animation as public final fields, set once
 * from the subclass constructor: two ConstraintLayouts, a title TextView and a
 * LottieAnimationView. Only the first three arguments reach ViewDataBinding.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout layout;

  protected LottieLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView titleText, LottieAnimationView lottieView,
      ConstraintLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleText = titleText;
    this.lottieView = lottieView;
    this.layout = layout;
  }
}
