/*
 * Binds the include_next_activity_schedule layout: a section title, a free-demo label, and a
 * next-activity block made of a container, its title, a text view and a button.
 * TabbedContentBinding also holds an instance of it as tabBinding, so these views are reached
 * through that field there. The static overloads inflate or bind with DataBindingUtil's default
 * component unless the caller gives one.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TabSectionBinding extends ViewDataBinding {
  /**
   * Fields use fully qualified type names instead of the imports. android.view.View and the
   * imported View are the same class.
   */
  @NonNull
  public final android.widget.TextView sectionTitleText;

  @NonNull
  public final android.widget.TextView tvFreeDemo;

  @NonNull
  public final android.view.View nextActivityContainer;

  @NonNull
  public final android.widget.TextView nextActivityTitleText;

  @NonNull
  public final android.widget.TextView tvNextActivity;

  /**
   * A plain View, separate from the nextActivityButton field of TabbedContentBinding.
   */
  @NonNull
  public final android.view.View nextActivityButton;

  /**
   * Four of the six arguments are TextViews, so their order must match the declaration, or the
   * wrong text view is stored without a compile error.
   */
  protected TabSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView sectionTitleText,
      android.widget.TextView tvFreeDemo,
      android.view.View nextActivityContainer,
      android.widget.TextView nextActivityTitleText,
      android.widget.TextView tvNextActivity,
      android.view.View nextActivityButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitleText = sectionTitleText;
    this.tvFreeDemo = tvFreeDemo;
    this.nextActivityContainer = nextActivityContainer;
    this.nextActivityTitleText = nextActivityTitleText;
    this.tvNextActivity = tvNextActivity;
    this.nextActivityButton = nextActivityButton;
  }

  @NonNull
  public static TabSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TabSectionBinding>inflateInternal(inflater, R.layout.include_next_activity_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static TabSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller must add the returned root to a
    // parent.
    return ViewDataBinding.<TabSectionBinding>inflateInternal(inflater, R.layout.include_next_activity_schedule, null, false, component);
  }

  public static TabSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabSectionBinding) bind(component, view, R.layout.include_next_activity_schedule);
  }
}
