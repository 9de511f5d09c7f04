/*
 * Abstract binding for the filter sheet layout, exposing its close icon, title, list and three
 * included child bindings as public final fields. A subclass pulls each of these from its slot
 * array and passes them to the constructor, which only stores them.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding6.DividerHorizontalBinding;

public abstract class FilterSheetBinding extends ViewDataBinding {
  @NonNull
  public final VelroTiaDialogBinding dividerBinding;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final DividerHorizontalBinding onlyOvertimeBinding;

  @NonNull
  public final BottomNavBinding bottomNavBinding;

  /**
   * FilterSheetBindingImpl supplies dividerBinding from slot 4 (filter_bottom_nav),
   * onlyOvertimeBinding from slot 2 (divider_horizontal) and bottomNavBinding from slot 3
   * (filter_only_overtime). This parameter order and those casts must change together.
   */
  protected FilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VelroTiaDialogBinding dividerBinding, ImageView crossIcon, TextView filterTitle,
      RecyclerView filtersList, DividerHorizontalBinding onlyOvertimeBinding,
      BottomNavBinding bottomNavBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerBinding = dividerBinding;
    this.crossIcon = crossIcon;
    this.filterTitle = filterTitle;
    this.filtersList = filtersList;
    this.onlyOvertimeBinding = onlyOvertimeBinding;
    this.bottomNavBinding = bottomNavBinding;
  }
}
