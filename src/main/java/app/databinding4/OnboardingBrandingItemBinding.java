/*
 * Exposes the branding image and subheading text of the onboarding branding item layout, along
 * with static factories that produce a binding for it. The inflate overloads either attach to a
 * given parent or inflate detached, and the bind overloads wrap an existing view of the layout.
 * Each path ends in the library's inflateInternal or bind with onboarding_branding_item, falling
 * back to DataBindingUtil's default component when none is given.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OnboardingBrandingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView brandingIv;

  @NonNull
  public final TextView subHeadingTv;

  /**
   * Both views are annotated non-null and stored once; the local field count is forwarded
   * unchanged to ViewDataBinding.
   */
  protected OnboardingBrandingItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView brandingIv, TextView subHeadingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandingIv = brandingIv;
    this.subHeadingTv = subHeadingTv;
  }

  @NonNull
  public static OnboardingBrandingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingBrandingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingBrandingItemBinding>inflateInternal(inflater, R.layout.onboarding_branding_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingBrandingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingBrandingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the returned root has no parent, so the caller must add it.
    return ViewDataBinding.<OnboardingBrandingItemBinding>inflateInternal(inflater, R.layout.onboarding_branding_item, null, false, component);
  }

  public static OnboardingBrandingItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingBrandingItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of onboarding_branding_item.
    return (OnboardingBrandingItemBinding) bind(component, view, R.layout.onboarding_branding_item);
  }
}
