/*
 * Abstract binding that keeps typed references to a checkbox row's views, namely an included
 * horizontal divider binding and the CheckBox itself. A subclass maps both out of the inflated
 * layout and passes them in.
 */
package app.databinding3;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

public abstract class FilterCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final DividerHorizontalBinding dividerBinding;

  @NonNull
  public final CheckBox filterCheckbox;

  protected FilterCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DividerHorizontalBinding dividerBinding, CheckBox filterCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBinding = dividerBinding;
    this.filterCheckbox = filterCheckbox;
  }
}
