/*
 * Abstract holder for an onboarding page's heading text, image and subheading text, which the
 * constructor stores from views a subclass resolves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OnBoardingItemBinding extends ViewDataBinding {
  public final TextView headingTv;

  public final ImageView onBoardingImage;

  public final TextView subHeadingTv;

  protected OnBoardingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headingTv, ImageView onBoardingImage, TextView subHeadingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingTv = headingTv;
    this.onBoardingImage = onBoardingImage;
    this.subHeadingTv = subHeadingTv;
  }

  /**
   * Alias getter that returns the same view as the onBoardingImage field.
   */
  public android.widget.ImageView getImageIv() {
    return onBoardingImage;
  }
}
