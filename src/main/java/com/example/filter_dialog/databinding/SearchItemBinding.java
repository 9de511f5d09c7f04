/*
 * Binding for the search_item layout: a CheckBox and two TextViews, countText and nameText. Each
 * inflate overload either inflates into an optional parent or inflates detached. The bind
 * overloads wrap an existing view. Every path ends in ViewDataBinding with R.layout.search_item,
 * and the deprecated overloads take the binding component explicitly.
 */
package com.example.filter_dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SearchItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  /**
   * The three views come from the subclass's mapBindings array; _localFieldCount is 0 there.
   */
  protected SearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkbox, TextView countText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.countText = countText;
    this.nameText = nameText;
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The framework picks the concrete subclass for R.layout.search_item and returns it.
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.search_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchItemBinding>inflateInternal(inflater, R.layout.search_item, null, false, component);
  }

  /**
   * view must be an inflated search_item root for the cast below to hold.
   */
  public static SearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchItemBinding) bind(component, view, R.layout.search_item);
  }
}
