/*
 * A data-binding class for the tb_pass_super_item layout, which exposes a single ComposeView in
 * field x. Each inflate and bind factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id. The overloads that take no component argument supply
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads only forward with a
 * component.
 */
package v50;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SuperItemBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView x;

  /**
   * Concrete subclasses call this with the ComposeView already found in the inflated layout, and x
   * keeps it exactly as passed.
   */
  protected SuperItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.x = x;
  }

  @NonNull
  public static SuperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SuperItemBinding>inflateInternal(inflater, R.layout.tb_pass_super_item, root, attachToRoot, component);
  }

  @NonNull
  public static SuperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the root's XML layout params are ignored
    // until the caller adds the view somewhere.
    return ViewDataBinding.<SuperItemBinding>inflateInternal(inflater, R.layout.tb_pass_super_item, null, false, component);
  }

  public static SuperItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type needs the view to be the root of a tb_pass_super_item inflation.
    return (SuperItemBinding) bind(component, view, R.layout.tb_pass_super_item);
  }
}
