package com.dornerio.tbapp.android.selvoLia.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DoubtClassActiveBinding extends ViewDataBinding {
  protected DoubtClassActiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DoubtClassActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtClassActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DoubtClassActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_doubt_class_active, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtClassActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtClassActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DoubtClassActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_doubt_class_active, null, false, component);
  }

  public static DoubtClassActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtClassActiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (DoubtClassActiveBinding) bind(component, view, R.layout.purchased_course_item_doubt_class_active);
  }
}
