/*
 * Typed handles for R.layout.what_is_covered_content_fragment: a tab strip, a ViewPager2 and one
 * field typed as another binding. Inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal. bind does the same through the library lookup on an existing
 * view. A subclass fills all three final fields through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class WhatIsCoveredContentFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a binding, not a View, so the views inside it are reached through its own fields.
   */
  @NonNull
  public final EnrollCourseIncludeBinding enrollCourseInclude;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nothing here connects viewPager to tabLayout, so any link between pages and tabs is made by
   * the code using this binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each argument is stored once in a final field and stays fixed for the binding's life.
   */
  protected WhatIsCoveredContentFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EnrollCourseIncludeBinding enrollCourseInclude, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enrollCourseInclude = enrollCourseInclude;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static WhatIsCoveredContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatIsCoveredContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is forwarded to inflateInternal unchanged.
    return ViewDataBinding.<WhatIsCoveredContentFragmentBinding>inflateInternal(inflater, R.layout.what_is_covered_content_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WhatIsCoveredContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhatIsCoveredContentFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the view with no parent.
    return ViewDataBinding.<WhatIsCoveredContentFragmentBinding>inflateInternal(inflater, R.layout.what_is_covered_content_fragment, null, false, component);
  }

  public static WhatIsCoveredContentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhatIsCoveredContentFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this type, so view is expected to come from
    // R.layout.what_is_covered_content_fragment.
    return (WhatIsCoveredContentFragmentBinding) bind(component, view, R.layout.what_is_covered_content_fragment);
  }
}
