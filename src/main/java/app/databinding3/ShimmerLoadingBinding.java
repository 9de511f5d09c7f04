/*
 * An abstract binding for the item_test_attempt_shimmer_loading layout that holds no view fields.
 * It adds only the static inflate and bind entry points for that layout id. The overloads without
 * a component fill in DataBindingUtil's default component and forward to the deprecated overloads,
 * which call ViewDataBinding's inflateInternal or bind.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ShimmerLoadingBinding extends ViewDataBinding {
  protected ShimmerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // No view parameters are taken, since no child of this layout is exposed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so every path reaches the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true, root must be non-null for the view to be added; with a null root
    // the view stays detached.
    return ViewDataBinding.<ShimmerLoadingBinding>inflateInternal(inflater, R.layout.item_test_attempt_shimmer_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false gives a standalone hierarchy.
    return ViewDataBinding.<ShimmerLoadingBinding>inflateInternal(inflater, R.layout.item_test_attempt_shimmer_loading, null, false, component);
  }

  public static ShimmerLoadingBinding bind(@NonNull View view) {
    // Uses the default component, then the deprecated bind overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShimmerLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from item_test_attempt_shimmer_loading.
    return (ShimmerLoadingBinding) bind(component, view, R.layout.item_test_attempt_shimmer_loading);
  }
}
