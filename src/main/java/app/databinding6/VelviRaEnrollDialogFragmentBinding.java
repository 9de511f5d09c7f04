/*
 * Binds a dialog layout made of plain views plus five included layouts, and keeps those included
 * bindings in step with itself. The constructor fills an eleven-slot array from id lookups and
 * include entries, passes the views and child bindings to MiveRoBinding, links each child as
 * contained and queues a first pass. From then on, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each do their own work first and then forward to the same
 * five children in the same order.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class VelviRaEnrollDialogFragmentBinding extends MiveRoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The includes are registered against slot 0, so they sit directly under the root. The name,
    // slot and layout arrays run in parallel; for example, empty_state_error goes to slot 5 with
    // R.layout.empty_state_error, and the constructor casts slot 5 to EmptyStateErrorBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, new String[] {"course_selling_buy_course_item", "empty_state_error", "bottom_sheet", "empty_state_no_network", "progress_bar"}, new int[] {3, 5, 6, 8, 9}, new int[] {R.layout.course_selling_buy_course_item, R.layout.empty_state_error, R.layout.bottom_sheet, R.layout.empty_state_no_network, R.layout.progress_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_iv, 1);
    sViewsWithIds.put(R.id.dividerView, 2);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.buyButton, 7);
    sViewsWithIds.put(R.id.title_tv, 10);
  }

  private long mDirtyFlags = -1;

  public VelviRaEnrollDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private VelviRaEnrollDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5
        , (ImageView) bindings[1]
        , (View) bindings[2]
        , (BuyCourseInfoBinding) bindings[3]
        , (RecyclerView) bindings[4]
        , (EmptyStateErrorBinding) bindings[5]
        , (BottomSheetBinding) bindings[6]
        , (MaterialButton) bindings[7]
        , (EmptyStateNoNetworkBinding) bindings[8]
        , (ProgressBarBinding) bindings[9]
        , (TextView) bindings[10]);
    // Marks each child as contained so that its rebind requests are routed through this binding
    // instead of being scheduled on their own.
    setContainedBinding(this.buyCourseInfoBinding);
    setContainedBinding(this.errorStateBinding);
    setContainedBinding(this.emptyStateBinding);
    setContainedBinding(this.noNetworkStateBinding);
    setContainedBinding(this.progressBarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated before requestRebind so that the single pass that follows refreshes
    // them too.
    buyCourseInfoBinding.invalidateAll();
    errorStateBinding.invalidateAll();
    emptyStateBinding.invalidateAll();
    noNetworkStateBinding.invalidateAll();
    progressBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // After this binding's own flag, any child with pending work makes the whole binding pending,
    // and the first such child ends the check.
    if (buyCourseInfoBinding.hasPendingBindings()) {
      return true;
    }
    if (errorStateBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyStateBinding.hasPendingBindings()) {
      return true;
    }
    if (noNetworkStateBinding.hasPendingBindings()) {
      return true;
    }
    if (progressBarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The parent call comes first so this binding observes the new owner. Each child then gets the
    // same owner, which keeps lifecycle-aware data in the included layouts on one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    buyCourseInfoBinding.setLifecycleOwner(lifecycleOwner);
    errorStateBinding.setLifecycleOwner(lifecycleOwner);
    emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    noNetworkStateBinding.setLifecycleOwner(lifecycleOwner);
    progressBarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings immediately, in the same order used by invalidateAll.
    executeBindingsOn(buyCourseInfoBinding);
    executeBindingsOn(errorStateBinding);
    executeBindingsOn(emptyStateBinding);
    executeBindingsOn(noNetworkStateBinding);
    executeBindingsOn(progressBarBinding);
  }
}
