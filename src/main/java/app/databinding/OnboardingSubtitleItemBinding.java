/*
 * Provides a typed binding over the onboarding_subtitle_item layout, which exposes a single
 * TextView field named x. Callers inflate a new tree or bind an existing one through the static
 * methods. Each method ends in a ViewDataBinding helper that receives the fixed layout id. The
 * overloads without a component fill in DataBindingUtil's default component and call the
 * deprecated variants that accept one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OnboardingSubtitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView x;

  /**
   * The single view is assigned once here and stays fixed for the life of the binding.
   */
  protected OnboardingSubtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
  }

  @NonNull
  public static OnboardingSubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingSubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingSubtitleItemBinding>inflateInternal(inflater, R.layout.onboarding_subtitle_item, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingSubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means no layout parameters come from a container, and the view is not
    // attached.
    return ViewDataBinding.<OnboardingSubtitleItemBinding>inflateInternal(inflater, R.layout.onboarding_subtitle_item, null, false, component);
  }

  /**
   * The view must come from onboarding_subtitle_item, because the lookup in the delegate is keyed
   * to that layout id.
   */
  public static OnboardingSubtitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingSubtitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingSubtitleItemBinding) bind(component, view, R.layout.onboarding_subtitle_item);
  }
}
