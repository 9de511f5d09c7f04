/*
 * Gives typed access to the heading, subheading and image of the onboarding list item layout, plus
 * static factories that create a binding for it. The inflate overloads go through inflateInternal
 * with on_boarding_rv_item_view, using either the caller's parent or none. The bind overloads
 * attach to an existing view of that layout. A subclass such as OnBoardingRvItemViewBindingImpl
 * fills the fields through the protected constructor.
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

public abstract class OnBoardingRvItemViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView headingText;

  @NonNull
  public final android.widget.TextView subHeadingText;

  @NonNull
  public final android.widget.ImageView image;

  /**
   * headingText comes first here, the opposite of OnBoardingEnrollBinding, so positional arguments
   * must be checked for each class.
   */
  protected OnBoardingRvItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView headingText, android.widget.TextView subHeadingText, android.widget.ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingText = headingText;
    this.subHeadingText = subHeadingText;
    this.image = image;
  }

  @NonNull
  public static OnBoardingRvItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardingRvItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OnBoardingRvItemViewBinding>inflateInternal(inflater, R.layout.on_boarding_rv_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static OnBoardingRvItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnBoardingRvItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and has no parent layout
    // parameters.
    return ViewDataBinding.<OnBoardingRvItemViewBinding>inflateInternal(inflater, R.layout.on_boarding_rv_item_view, null, false, component);
  }

  public static OnBoardingRvItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnBoardingRvItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnBoardingRvItemViewBinding) bind(component, view, R.layout.on_boarding_rv_item_view);
  }
}
