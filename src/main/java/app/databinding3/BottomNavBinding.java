/*
 * Gives typed access to the status switch in the filter_only_overtime layout and creates instances
 * either by inflating that layout or by wrapping a view already inflated from it. Every overload
 * without a component argument supplies DataBindingUtil's default component and delegates to its
 * deprecated twin, which hands the layout id to the library. FilterOnlyOvertimeBinding is the
 * concrete subclass that finds the switch in the mapped view tree and fills this field.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat statusSwitch;

  /**
   * Stores the switch located by the subclass before this constructor runs; the field is final and
   * set only here.
   */
  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat statusSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusSwitch = statusSwitch;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.filter_only_overtime, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.filter_only_overtime, null, false, component);
  }

  /**
   * Expects a view inflated from filter_only_overtime; the library's result is cast to this
   * abstract type.
   */
  public static BottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomNavBinding) bind(component, view, R.layout.filter_only_overtime);
  }
}
