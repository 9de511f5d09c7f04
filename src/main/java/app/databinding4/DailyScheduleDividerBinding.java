/*
 * Abstract binding for the item_tbselect_class_divider layout, which exposes one plain View as its
 * divider. The static inflate and bind overloads either create that layout, detached or under a
 * parent, or wrap a view already inflated from it. Each variant without a component argument uses
 * DataBindingUtil's default component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class DailyScheduleDividerBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * Keeps the divider reference handed in by the concrete subclass; it is final and never
   * replaced.
   */
  protected DailyScheduleDividerBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  @NonNull
  public static DailyScheduleDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyScheduleDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root the view is added to root; otherwise it is
    // returned unattached.
    return ViewDataBinding.<DailyScheduleDividerBinding>inflateInternal(inflater, R.layout.item_tbselect_class_divider, root, attachToRoot, component);
  }

  @NonNull
  public static DailyScheduleDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyScheduleDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a root without layout params from any parent.
    return ViewDataBinding.<DailyScheduleDividerBinding>inflateInternal(inflater, R.layout.item_tbselect_class_divider, null, false, component);
  }

  public static DailyScheduleDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyScheduleDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding match the view to this layout's binding before
    // the cast.
    return (DailyScheduleDividerBinding) bind(component, view, R.layout.item_tbselect_class_divider);
  }
}
