/*
 * Typed handles to the views of R.layout.user_library_search_fragment, including two fields that
 * are themselves bindings, plus the inflate and bind entry points. Inflate overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call
 * ViewDataBinding.inflateInternal. bind works the same way on an existing view through the library
 * lookup. A concrete subclass supplies every field through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class UserLibrarySearchFragmentBinding extends ViewDataBinding {
  /**
   * Typed as another binding, not a View, so the action bar's views are reached through this
   * object.
   */
  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Typed as the abstract UserLibrarySearchEmptyStateBinding, so its text is reached as
   * emptyState.text1. This binding has no direct field for that text view.
   */
  @NonNull
  public final UserLibrarySearchEmptyStateBinding emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * viewPager and tabLayout are separate fields, and nothing here connects them, so any link
   * between pages and tabs is made by the code using this binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each argument is stored in the matching final field, so these references stay fixed for the
   * binding's life.
   */
  protected UserLibrarySearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ActionBarBinding actionBar, FrameLayout contentContainer, UserLibrarySearchEmptyStateBinding emptyState, ProgressBar progressBar, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.contentContainer = contentContainer;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static UserLibrarySearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLibrarySearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is only forwarded to inflateInternal; this class keeps no reference to it.
    return ViewDataBinding.<UserLibrarySearchFragmentBinding>inflateInternal(inflater, R.layout.user_library_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UserLibrarySearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserLibrarySearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false returns the view unattached.
    return ViewDataBinding.<UserLibrarySearchFragmentBinding>inflateInternal(inflater, R.layout.user_library_search_fragment, null, false, component);
  }

  public static UserLibrarySearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserLibrarySearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast to this abstract type, so view is expected to come from
    // R.layout.user_library_search_fragment.
    return (UserLibrarySearchFragmentBinding) bind(component, view, R.layout.user_library_search_fragment);
  }
}
