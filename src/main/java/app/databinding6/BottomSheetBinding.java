/*
 * Base type for the bottom_sheet layout. It holds the expired-state container, the message text,
 * the explore-courses text and the new-batch button, and BottomSheetBindingImpl supplies those
 * views. The factories let callers inflate with or without a parent, or bind to an existing view.
 * The overloads that take no component fill in DataBindingUtil's default one before reaching
 * inflateInternal or bind.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

public abstract class BottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout expiredContainer;

  @NonNull
  public final TextView expiredMessageTv;

  @NonNull
  public final TextView exploreCoursesTv;

  @NonNull
  public final MaterialButton newBatchButton;

  protected BottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout expiredContainer, TextView expiredMessageTv, TextView exploreCoursesTv,
      MaterialButton newBatchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expiredContainer = expiredContainer;
    this.expiredMessageTv = expiredMessageTv;
    this.exploreCoursesTv = exploreCoursesTv;
    this.newBatchButton = newBatchButton;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating here means every inflate path ends in one of the two inflateInternal calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a free-standing tree that the caller must add
    // to a parent.
    return ViewDataBinding.<BottomSheetBinding>inflateInternal(inflater, R.layout.bottom_sheet, null, false, component);
  }

  public static BottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for bottom_sheet being a BottomSheetBinding subclass.
    return (BottomSheetBinding) bind(component, view, R.layout.bottom_sheet);
  }
}
