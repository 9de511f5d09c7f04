/*
 * Gives typed access to the greeting text, header container, tab strip and pager of the
 * onboarding_rv_fragment layout. It also supplies static factories to inflate that layout or bind
 * to a view built from it. Each factory that lacks a component fetches one from
 * DataBindingUtil.getDefaultComponent(). The call then goes on to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the same layout id. The subclass locates the four views and hands
 * them to the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class OnboardingRvFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView greetingTv;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The views arrive in alphabetical field order and are kept in final fields.
   */
  protected OnboardingRvFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView greetingTv, FrameLayout headerContainer, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.greetingTv = greetingTv;
    this.headerContainer = headerContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The fixed layout id means the result always matches onboarding_rv_fragment.
    return ViewDataBinding.<OnboardingRvFragmentBinding>inflateInternal(inflater, R.layout.onboarding_rv_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingRvFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached view for the caller to place.
    return ViewDataBinding.<OnboardingRvFragmentBinding>inflateInternal(inflater, R.layout.onboarding_rv_fragment, null, false, component);
  }

  public static OnboardingRvFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingRvFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from onboarding_rv_fragment.
    return (OnboardingRvFragmentBinding) bind(component, view, R.layout.onboarding_rv_fragment);
  }
}
