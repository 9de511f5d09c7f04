/*
 * Gives typed access to the include_item_next_activity_super layout through the data binding
 * library, and holds no view fields or variables of its own. Every inflate overload ends in
 * inflateInternal with that layout resource. Both bind overloads wrap a view tree already inflated
 * from it, and the shorter forms supply DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NextActivitySuperBinding extends ViewDataBinding {
  /**
   * _localFieldCount sizes the base class's table of observed fields, so a subclass passes how
   * many observable values its layout watches.
   */
  protected NextActivitySuperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NextActivitySuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivitySuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, a non-null root only
    // supplies layout params for the returned root view.
    return ViewDataBinding.<NextActivitySuperBinding>inflateInternal(inflater, R.layout.include_item_next_activity_super, root, attachToRoot, component);
  }

  @NonNull
  public static NextActivitySuperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivitySuperBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout params until the caller adds it
    // to a container.
    return ViewDataBinding.<NextActivitySuperBinding>inflateInternal(inflater, R.layout.include_item_next_activity_super, null, false, component);
  }

  public static NextActivitySuperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextActivitySuperBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from this same layout, since the base bind returns
    // whatever binding type belongs to the layout resource passed.
    return (NextActivitySuperBinding) bind(component, view, R.layout.include_item_next_activity_super);
  }
}
