/*
 * Binds a confirmation screen made of one RecyclerView and four included layouts: an error state,
 * a loading state, a no-network state and a submit layout. mapBindings fills a 6-slot array. The
 * private constructor passes the slots to the superclass and registers each included binding as
 * contained before tagging the root and invalidating. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each cover all four included bindings in the same fixed
 * order, so the state layouts and the submit layout are refreshed and scoped with the parent.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.SuperCommonService;
import databinding.TestAttemptDetailsErrorStateBinding;
import databinding.TestAttemptDetailsLoadingStateBinding;
import databinding.TestAttemptDetailsNoNetworkStateBinding;
import databinding.TestAttemptDetailsSubmitLayoutBinding;

public class FragmentTestAttemptDetailsConfirmationBinding extends SuperCommonService {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Under the root, the error, loading and no-network state layouts fill slots 1, 2 and 3, and
    // the submit layout fills slot 5.
    sIncludes.setIncludes(0, new String[] {"test_attempt_details_error_state", "test_attempt_details_loading_state", "test_attempt_details_no_network_state", "test_attempt_details_submit_layout"}, new int[] {1, 2, 3, 5}, new int[] {R.layout.test_attempt_details_error_state, R.layout.test_attempt_details_loading_state, R.layout.test_attempt_details_no_network_state, R.layout.test_attempt_details_submit_layout});
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is the only id-mapped view and takes slot 4, between the include slots.
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  private long mDirtyFlags = -1;

  public FragmentTestAttemptDetailsConfirmationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 6 is the root, four includes and the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTestAttemptDetailsConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 4 equals the number of included bindings.
    super(bindingComponent, root, 4
        , (TestAttemptDetailsErrorStateBinding) bindings[1]
        , (TestAttemptDetailsLoadingStateBinding) bindings[2]
        , (TestAttemptDetailsNoNetworkStateBinding) bindings[3]
        , (RecyclerView) bindings[4]
        , (TestAttemptDetailsSubmitLayoutBinding) bindings[5]);
    // Every include must exist in the layout, because each field is dereferenced in invalidateAll
    // straight after construction.
    setContainedBinding(this.errorState);
    setContainedBinding(this.loadingState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.submitLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // All four nested bindings are dirtied before one requestRebind schedules the parent pass.
    errorState.invalidateAll();
    loadingState.invalidateAll();
    noNetworkState.invalidateAll();
    submitLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Any nested binding with pending work makes the whole screen report true, even when the
    // parent flag is clear.
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
    if (submitLayout.hasPendingBindings()) {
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
    super.setLifecycleOwner(lifecycleOwner);
    // Each included layout is given the parent's owner, so its observers follow the same
    // lifecycle.
    errorState.setLifecycleOwner(lifecycleOwner);
    loadingState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
    submitLayout.setLifecycleOwner(lifecycleOwner);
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
    // Nested rebinds run in the same pass after the parent flag is cleared, in the same order used
    // by invalidateAll.
    executeBindingsOn(errorState);
    executeBindingsOn(loadingState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(submitLayout);
  }
}
