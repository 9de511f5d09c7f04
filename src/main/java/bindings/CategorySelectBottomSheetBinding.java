/*
 * Typed view holder for the category_select_bottom_sheet layout, exposing its cancel and done
 * buttons, a RecyclerView and a title label as final fields. Instances come only from the static
 * factories. inflate creates the view tree from the layout id, and bind wraps a root already
 * inflated from it. The overloads without a component argument supply DataBindingUtil's default
 * component before forwarding.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class CategorySelectBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Stores views resolved by the subclass and hands _localFieldCount to ViewDataBinding unchanged.
   */
  protected CategorySelectBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, MaterialButton doneButton, RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, a non-null root is
    // only used to supply layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CategorySelectBottomSheetBinding>inflateInternal(inflater, R.layout.category_select_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container until it is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategorySelectBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CategorySelectBottomSheetBinding>inflateInternal(inflater, R.layout.category_select_bottom_sheet, null, false, component);
  }

  public static CategorySelectBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategorySelectBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from category_select_bottom_sheet.
    return (CategorySelectBottomSheetBinding) bind(component, view, R.layout.category_select_bottom_sheet);
  }
}
