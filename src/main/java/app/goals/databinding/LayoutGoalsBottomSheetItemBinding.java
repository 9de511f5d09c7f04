/*
 * Holds the views of the goals bottom-sheet item layout: its container, a check box and a title
 * text, each exposed as a field. The inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that already exists. The
 * variants without a component argument pass DataBindingUtil's default component.
 */
package app.goals.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LayoutGoalsBottomSheetItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout itemContainer;

  /**
   * The field is typed CheckBox despite its name, so callers use the CheckBox API for its checked
   * state.
   */
  @NonNull
  public final CheckBox radioButton;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive already located by the superclass machinery and are marked NonNull, so the
   * layout is expected to hold all three.
   */
  protected LayoutGoalsBottomSheetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout itemContainer, CheckBox radioButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.radioButton = radioButton;
    this.titleText = titleText;
  }

  @NonNull
  public static LayoutGoalsBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoalsBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutGoalsBottomSheetItemBinding>inflateInternal(inflater, R.layout.layout_goals_bottom_sheet_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGoalsBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutGoalsBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a parent.
    return ViewDataBinding.<LayoutGoalsBottomSheetItemBinding>inflateInternal(inflater, R.layout.layout_goals_bottom_sheet_item, null, false, component);
  }

  public static LayoutGoalsBottomSheetItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoalsBottomSheetItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the item layout id so the result matches this layout before the cast.
    return (LayoutGoalsBottomSheetItemBinding) bind(component, view, R.layout.layout_goals_bottom_sheet_item);
  }
}
