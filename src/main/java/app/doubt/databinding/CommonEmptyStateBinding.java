/*
 * Abstract binding for common_empty_state with no view fields; it only offers static ways to
 * inflate or attach a binding. Overloads without a component pass DataBindingUtil's default
 * component on, and the deprecated overloads call ViewDataBinding with
 * R.layout.common_empty_state.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CommonEmptyStateBinding extends ViewDataBinding {
  protected CommonEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommonEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the new view layout params from that parent
    // without adding it there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyStateBinding>inflateInternal(inflater, R.layout.common_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static CommonEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller gets a tree that is not attached and must add getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonEmptyStateBinding>inflateInternal(inflater, R.layout.common_empty_state, null, false, component);
  }

  public static CommonEmptyStateBinding bind(@NonNull View view) {
    // Use on a view already inflated from common_empty_state, to get its binding without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonEmptyStateBinding) bind(component, view, R.layout.common_empty_state);
  }
}
