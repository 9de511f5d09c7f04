/*
 * Entry points for the attempted_live_test_footer layout, which has no view fields or variables.
 * inflate builds the layout, optionally attaching it to root, and bind wraps a view already built
 * from it. Overloads without a component use DataBindingUtil's default component, and the
 * single-argument inflate leaves the tree detached.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * Abstract with only a constructor, so inflate and bind always return a concrete subclass.
 */
public abstract class AttemptedLiveTestFooterBinding extends ViewDataBinding {
  protected AttemptedLiveTestFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AttemptedLiveTestFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedLiveTestFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is returned
    // unattached.
    return ViewDataBinding.<AttemptedLiveTestFooterBinding>inflateInternal(inflater, R.layout.attempted_live_test_footer, root, attachToRoot, component);
  }

  @NonNull
  public static AttemptedLiveTestFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedLiveTestFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null root and false attach mean the caller must add the returned view to a parent.
    return ViewDataBinding.<AttemptedLiveTestFooterBinding>inflateInternal(inflater, R.layout.attempted_live_test_footer, null, false, component);
  }

  public static AttemptedLiveTestFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttemptedLiveTestFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if view belongs to a binding of another type.
    return (AttemptedLiveTestFooterBinding) bind(component, view, R.layout.attempted_live_test_footer);
  }
}
