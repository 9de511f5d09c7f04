/*
 * Gives typed access to the fragment_test_series_branch_selection_bottom_sheet layout: a
 * RecyclerView, two MaterialButtons and a TextView. It also provides static factories that inflate
 * the layout or bind a root that already exists. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the variant that takes one. That variant
 * passes the layout resource to ViewDataBinding and returns the concrete subclass typed as this
 * class.
 */
package databinding;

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

public abstract class TestSeriesBranchSelectionBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView branchRv;

  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final MaterialButton proceedBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * closeBtn and proceedBtn share a type, so only the argument order keeps them apart. The
   * subclass must pass them in the order declared here.
   */
  protected TestSeriesBranchSelectionBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView branchRv, MaterialButton closeBtn, MaterialButton proceedBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.branchRv = branchRv;
    this.closeBtn = closeBtn;
    this.proceedBtn = proceedBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TestSeriesBranchSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesBranchSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null, the inflated view gets no parent layout params, and attachToRoot has no
    // effect.
    return ViewDataBinding.<TestSeriesBranchSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_test_series_branch_selection_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesBranchSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesBranchSelectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result has no parent, so the caller must attach getRoot() to a container.
    return ViewDataBinding.<TestSeriesBranchSelectionBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_test_series_branch_selection_bottom_sheet, null, false, component);
  }

  public static TestSeriesBranchSelectionBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesBranchSelectionBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_test_series_branch_selection_bottom_sheet, because the
    // result is cast to this type.
    return (TestSeriesBranchSelectionBottomSheetBinding) bind(component, view, R.layout.fragment_test_series_branch_selection_bottom_sheet);
  }
}
