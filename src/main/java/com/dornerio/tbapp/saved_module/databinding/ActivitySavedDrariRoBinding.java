/*
 * Binding for a layout whose only exposed view is a FrameLayout container. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with the same layout resource. The
 * overloads without a component argument pass DataBindingUtil's default component. The concrete
 * subclass fills the container field through the protected constructor.
 */
package com.dornerio.tbapp.saved_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ActivitySavedDrariRoBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned; callers place fragments or other
   * content inside it.
   */
  @NonNull
  public final FrameLayout saveDrariRoFragmentContainer;

  protected ActivitySavedDrariRoBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout saveDrariRoFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveDrariRoFragmentContainer = saveDrariRoFragmentContainer;
  }

  @NonNull
  public static ActivitySavedDrariRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySavedDrariRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySavedDrariRoBinding>inflateInternal(inflater, R.layout.activity_saved_study_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySavedDrariRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySavedDrariRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivitySavedDrariRoBinding>inflateInternal(inflater, R.layout.activity_saved_study_notes, null, false, component);
  }

  public static ActivitySavedDrariRoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySavedDrariRoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, which is cast to this layout's type.
    return (ActivitySavedDrariRoBinding) bind(component, view, R.layout.activity_saved_study_notes);
  }
}
