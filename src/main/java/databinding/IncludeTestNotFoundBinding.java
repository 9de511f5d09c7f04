/*
 * Abstract binding for the include_test_not_found layout, exposing a plain View and a retry
 * MaterialButton as final fields. A subclass supplies these fields once. The inflate overloads
 * inflate the layout fresh, while the bind overloads attach to a view that already exists. Both
 * paths pass R.layout.include_test_not_found to ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class IncludeTestNotFoundBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View goToSelect;

  @NonNull
  public final MaterialButton retryBtn;

  /**
   * The two views arrive in the order the subclass casts them from its bindings array, with
   * goToSelect before retryBtn.
   */
  protected IncludeTestNotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount, View goToSelect, MaterialButton retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goToSelect = goToSelect;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public static IncludeTestNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTestNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes the chosen component through so the binding can use it for any binding adapters.
    return ViewDataBinding.<IncludeTestNotFoundBinding>inflateInternal(inflater, R.layout.include_test_not_found, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTestNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTestNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<IncludeTestNotFoundBinding>inflateInternal(inflater, R.layout.include_test_not_found, null, false, component);
  }

  public static IncludeTestNotFoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTestNotFoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this abstract type; the instance is the concrete subclass chosen
    // for this layout.
    return (IncludeTestNotFoundBinding) bind(component, view, R.layout.include_test_not_found);
  }
}
