/*
 * Abstract binding for a bottom sheet with three buttons: confirm, discard and stay. The buttons
 * are final fields set once by the constructor from views the concrete subclass locates. The
 * static inflate and bind overloads all end in the base class's inflateInternal or bind with the
 * leave_without_saving_bottom_sheet resource id, using DataBindingUtil's default component when
 * none is passed.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class LeaveWithoutSavingBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton discardButton;

  @NonNull
  public final MaterialButton stayButton;

  /**
   * The subclass passes confirm, discard and stay in that order, and each is assigned only here.
   */
  protected LeaveWithoutSavingBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton confirmButton, MaterialButton discardButton, MaterialButton stayButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.discardButton = discardButton;
    this.stayButton = stayButton;
  }

  @NonNull
  public static LeaveWithoutSavingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the parent may be null, and attachToRoot decides whether the
    // sheet's root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaveWithoutSavingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The result is cast to this type, which relies on the resource id mapping to this class.
    return ViewDataBinding.<LeaveWithoutSavingBottomSheetBinding>inflateInternal(inflater, R.layout.leave_without_saving_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LeaveWithoutSavingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeaveWithoutSavingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root, for example in a dialog.
    return ViewDataBinding.<LeaveWithoutSavingBottomSheetBinding>inflateInternal(inflater, R.layout.leave_without_saving_bottom_sheet, null, false, component);
  }

  public static LeaveWithoutSavingBottomSheetBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeaveWithoutSavingBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the view belongs to a layout bound by another class.
    return (LeaveWithoutSavingBottomSheetBinding) bind(component, view, R.layout.leave_without_saving_bottom_sheet);
  }
}
