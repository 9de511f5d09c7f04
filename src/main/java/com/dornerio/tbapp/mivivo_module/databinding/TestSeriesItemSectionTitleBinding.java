/*
 * Abstract binding for the test_series_item_section_title layout, exposing its title TextView. The
 * static inflate and bind methods are the entry points. Each reaches the data binding framework
 * with a component, using DataBindingUtil.getDefaultComponent() when none is given. The framework
 * then builds the concrete binding for this layout id.
 */
package com.dornerio.tbapp.mivivo_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TestSeriesItemSectionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * A subclass passes in the TextView it already located in the inflated view.
   */
  protected TestSeriesItemSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static TestSeriesItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads forward to the deprecated ones with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding the framework creates for that
    // layout.
    return ViewDataBinding.<TestSeriesItemSectionTitleBinding>inflateInternal(inflater, R.layout.test_series_item_section_title, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the view is inflated detached with no parent
    // layout params.
    return ViewDataBinding.<TestSeriesItemSectionTitleBinding>inflateInternal(inflater, R.layout.test_series_item_section_title, null, false, component);
  }

  public static TestSeriesItemSectionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesItemSectionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework looks up the binding for this view under this layout id, and the result is
    // cast to this class.
    return (TestSeriesItemSectionTitleBinding) bind(component, view, R.layout.test_series_item_section_title);
  }
}
