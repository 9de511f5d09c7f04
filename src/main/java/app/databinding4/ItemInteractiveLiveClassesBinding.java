/*
 * Declares the shared binding type for the live-classes title layout, holding its TextView, and
 * supplies the static factories that inflate or bind that layout. Every overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. The
 * non-deprecated overloads supply DataBindingUtil's default component. Concrete subclasses call
 * the protected constructor with the mapped view.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemInteractiveLiveClassesBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never null-checked, so callers get whatever view the
   * subclass passes.
   */
  @NonNull
  public final TextView titleText;

  protected ItemInteractiveLiveClassesBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static ItemInteractiveLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInteractiveLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemInteractiveLiveClassesBinding>inflateInternal(inflater, R.layout.item_intractive_live_classes, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInteractiveLiveClassesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInteractiveLiveClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemInteractiveLiveClassesBinding>inflateInternal(inflater, R.layout.item_intractive_live_classes, null, false, component);
  }

  public static ItemInteractiveLiveClassesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInteractiveLiveClassesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is not of this type.
    return (ItemInteractiveLiveClassesBinding) bind(component, view, R.layout.item_intractive_live_classes);
  }
}
