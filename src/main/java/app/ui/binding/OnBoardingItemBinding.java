package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * View references for one onboarding page: heading, image and subheading.
 */
public abstract class OnBoardingItemBinding extends ViewDataBinding {
  public final TextView onBoardingHeading;

  public final ImageView onBoardingImage;

  public final TextView onBoardingSubHeading;

  protected OnBoardingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView onBoardingHeading, ImageView onBoardingImage, TextView onBoardingSubHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onBoardingHeading = onBoardingHeading;
    this.onBoardingImage = onBoardingImage;
    this.onBoardingSubHeading = onBoardingSubHeading;
  }
}
