/*
 * Concrete FragmentTestQuestionsBinding for a layout with three included layouts and several views
 * found by id. The public constructor has ViewDataBinding.mapBindings walk the root into an
 * 11-slot array using the include table and id table from the static block. The private
 * constructor then casts each slot into the base-class fields. The three included bindings are
 * registered as contained, and invalidateAll, executeBindings and hasPendingBindings each forward
 * to all three. No variables or observed fields exist, so setVariable and onFieldChange always
 * return false.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class FragmentAsmTestFixedPageCompQuestionsLayoutBinding extends FragmentTestQuestionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit flags of pending work; any nonzero value, including the initial -1L, makes
   * hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;

  static {
    // Both tables use the slot numbers of the casts below: slot 0 is the root ConstraintLayout,
    // the includes listed here fill slots 2, 3 and 4, and the id entries fill slots 1 and 5 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The layout names, target slots and layout ids are parallel arrays, so the three arrays must
    // keep the same order and length.
    sIncludes.setIncludes(0, new String[] {"empty_state_no_network", "empty_state_error", "item_fixed_comp_shimmer_loading"}, new int[] {2, 3, 4}, new int[] {R.layout.empty_state_no_network, R.layout.empty_state_error, com.dornerio.tbapp.test.R.layout.item_fixed_comp_shimmer_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.divider_ll, 1);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_comp_rv, 5);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_questions_sv, 6);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.ll_main, 7);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_questions_rv, 8);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.save_and_next_mb, 9);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.previous_iv, 10);
  }

  public FragmentAsmTestFixedPageCompQuestionsLayoutBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Passes 11 as the slot count, so the returned array covers indices 0 to 10 used by the casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentAsmTestFixedPageCompQuestionsLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the local field count for ViewDataBinding; each cast must match the actual view or
    // binding at that slot, or a ClassCastException is thrown.
    super(bindingComponent, root, 3
        , (android.view.View) bindings[1]
        , (app.databinding6.EmptyStateErrorBinding) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.HorizontalScrollView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (app.databinding6.EmptyStateNoNetworkBinding) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (app.databinding3.ShimmerQuestionBindingBase) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        );
    // Registers each included binding as contained by this one, so the includes are rebound
    // together with this binding.
    this.setContainedBinding(this.errorState);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the plain tag on the root layout; setRootTag below then records this binding on the
    // root view.
    this.mboundView0.setTag(null);
    this.setContainedBinding(this.noNetworkState);
    this.setContainedBinding(this.shimmerLoading);
    this.setRootTag(root);
    // Marks this binding and all three includes dirty and requests a rebind, so executeBindings
    // runs before the views are first used.
    this.invalidateAll();
  }

  // Clears the dirty flags and runs the included layouts' bindings.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Reset under the same lock that hasPendingBindings and invalidateAll take, so the reads
        // and writes of mDirtyFlags do not interleave.
        this.mDirtyFlags = 0;
    }
    // Runs any pending bindings of each include in turn; this binding has no variables of its own
    // to bind.
    ViewDataBinding.executeBindingsOn(this.noNetworkState);
    ViewDataBinding.executeBindingsOn(this.errorState);
    ViewDataBinding.executeBindingsOn(this.shimmerLoading);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks the includes in order (no network, error, loading) and returns true at the first one
    // with pending work; false only when all three report none.
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (shimmerLoading.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value marks pending work until executeBindings resets it to 0; the includes
      // are invalidated too, so they rebind with this one.
      mDirtyFlags = 8;
    }
    this.noNetworkState.invalidateAll();
    this.errorState.invalidateAll();
    this.shimmerLoading.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is reported as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
