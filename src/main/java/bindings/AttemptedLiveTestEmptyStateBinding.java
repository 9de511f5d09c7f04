/*
 * Gives typed access to the single button in attempted_live_test_empty_state and provides static
 * ways to get an instance. inflate builds the view tree from the layout, optionally attached under
 * root, and bind wraps a tree that was built earlier. Overloads without a component substitute
 * DataBindingUtil's default component before calling the deprecated versions.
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
import com.google.android.material.button.MaterialButton;

public abstract class AttemptedLiveTestEmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton emptyStateButton;

  /**
   * ViewDataBinding receives the component, root and field count, and the button is kept in this
   * class.
   */
  protected AttemptedLiveTestEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton emptyStateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateButton = emptyStateButton;
  }

  @NonNull
  public static AttemptedLiveTestEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedLiveTestEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only shapes layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<AttemptedLiveTestEmptyStateBinding>inflateInternal(inflater, R.layout.attempted_live_test_empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static AttemptedLiveTestEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AttemptedLiveTestEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the returned view has no parent until the caller adds it.
    return ViewDataBinding.<AttemptedLiveTestEmptyStateBinding>inflateInternal(inflater, R.layout.attempted_live_test_empty_state, null, false, component);
  }

  public static AttemptedLiveTestEmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AttemptedLiveTestEmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if view belongs to a binding of another type.
    return (AttemptedLiveTestEmptyStateBinding) bind(component, view, R.layout.attempted_live_test_empty_state);
  }
}
