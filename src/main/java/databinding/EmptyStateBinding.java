/*
 * Gives typed, non-null access to three buttons and three text views of the empty_state layout,
 * plus the static methods that produce such a binding. inflate builds the view tree and binding
 * together, and bind wraps a tree that is already inflated. Each overload without a component
 * argument fills in DataBindingUtil's default component and delegates to a deprecated overload
 * that passes R.layout.empty_state to ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class EmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final MaterialButton goBackButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView title;

  /**
   * The views are stored in the order the subclass passes them; _localFieldCount goes to
   * ViewDataBinding.
   */
  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, MaterialButton ctaButton, MaterialButton goBackButton, TextView subtitle, TextView text1, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.ctaButton = ctaButton;
    this.goBackButton = goBackButton;
    this.subtitle = subtitle;
    this.text1 = text1;
    this.title = title;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null. When attachToRoot is false it only lends layout parameters, and when true
    // the new tree is added to it.
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.empty_state, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving the root view without container layout parameters.
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.empty_state, null, false, component);
  }

  public static EmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyStateBinding) bind(component, view, R.layout.empty_state);
  }
}
