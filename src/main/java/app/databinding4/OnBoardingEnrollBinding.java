/*
 * Holds typed references to the four views of the onboarding enroll-now item layout and supplies
 * static ways to get a binding. A binding can come from inflating the layout, with or without a
 * parent, or from binding a view already inflated from it. The overloads without a component pass
 * the library's default component. All of them name the same layout resource, so a change of
 * layout has to be made in each one.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OnBoardingEnrollBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView subHeadingText;

  @NonNull
  public final android.widget.TextView headingText;

  @NonNull
  public final android.widget.ImageView enrollImage;

  @NonNull
  public final com.google.android.material.button.MaterialButton enrollNowButton;

  /**
   * Each field is final and set once here. subHeadingText comes before headingText, the reverse of
   * OnBoardingRvItemViewBinding, so positional callers must follow this order.
   */
  protected OnBoardingEnrollBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView subHeadingText, android.widget.TextView headingText, android.widget.ImageView enrollImage, com.google.android.material.button.MaterialButton enrollNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subHeadingText = subHeadingText;
    this.headingText = headingText;
    this.enrollImage = enrollImage;
    this.enrollNowButton = enrollNowButton;
  }

  @NonNull
  public static OnBoardingEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardingEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OnBoardingEnrollBinding>inflateInternal(inflater, R.layout.tb_select_onboarding_enrollnow_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnBoardingEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardingEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false, so the caller adds the
    // returned root to a hierarchy itself.
    return ViewDataBinding.<OnBoardingEnrollBinding>inflateInternal(inflater, R.layout.tb_select_onboarding_enrollnow_item, null, false, component);
  }

  public static OnBoardingEnrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardingEnrollBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnBoardingEnrollBinding) bind(component, view, R.layout.tb_select_onboarding_enrollnow_item);
  }
}
