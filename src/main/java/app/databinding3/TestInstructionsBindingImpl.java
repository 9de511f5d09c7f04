/*
 * Finds the twelve slots of an instructions layout in one mapBindings pass and wires them into the
 * parent fields. Slot 0 is the root ConstraintLayout, slots 1 to 4 are included child layouts, and
 * slots 5 to 11 are views found by id. The four children are registered as contained bindings, and
 * every lifecycle method forwards to them in the same order: toolbar, no-network, error, shimmer.
 * There are no variables or observable fields, so dirty tracking only drives the first rebind and
 * lets hasPendingBindings cover the children.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.ui.R;

import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ToolbarTestInstructionBinding;

public class TestInstructionsBindingImpl extends TestInstructionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // All four includes sit under slot 0 and map in order to slots 1 to 4. Their layout ids come
    // from two R classes because the last layout is declared in a different one.
    sIncludes.setIncludes(0, new String[] {"toolbar_test_instruction", "empty_state_no_network", "empty_state_error", "item_test_attempt_shimmer_loading"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.toolbar_test_instruction, R.layout.empty_state_no_network, R.layout.empty_state_error, com.dornerio.tbapp.test.R.layout.item_test_attempt_shimmer_loading});
    sViewsWithIds = new SparseIntArray();
    // Slots 5 to 11 follow the includes, so the largest slot is 11 and mapBindings is asked for
    // twelve.
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.fragment_test_instructions_rv, 5);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.select_language_cv, 6);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.selected_lang_tv, 7);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.drop_down_iv, 8);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.optional_section_rv, 9);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.agree_and_continue_mb, 10);
    sViewsWithIds.put(com.dornerio.tbapp.test.R.id.live_test_not_started, 11);
  }

  public TestInstructionsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarInclude);
    executeBindingsOn(emptyNetworkState);
    executeBindingsOn(emptyErrorState);
    executeBindingsOn(shimmerLoading);
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flag under the lock first, then asks each child in turn outside the lock, and
    // stops at the first child with pending work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarInclude.hasPendingBindings()) {
        return true;
    }
    if (emptyNetworkState.hasPendingBindings()) {
        return true;
    }
    if (emptyErrorState.hasPendingBindings()) {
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
        // Marks this binding and all four children dirty before a single requestRebind, so the
        // scheduled pass finds every child pending.
        mDirtyFlags = 0x10L;
    }
    toolbarInclude.invalidateAll();
    emptyNetworkState.invalidateAll();
    emptyErrorState.invalidateAll();
    shimmerLoading.invalidateAll();
    requestRebind();
  }

  private TestInstructionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes its arguments in field order, not slot order, so each slot is cast to the
    // type its id maps to. For example, slot 11 becomes liveTestButton and slot 10 becomes
    // agreeAndContinueMb.
    super(bindingComponent, root, 4
        , (MaterialButton) bindings[10]
        , (ImageView) bindings[8]
        , (EmptyStateErrorBinding) bindings[3]
        , (RecyclerView) bindings[5]
        , (MaterialButton) bindings[11]
        , (EmptyStateNoNetworkBinding) bindings[2]
        , (RecyclerView) bindings[9]
        , (ShimmerLoadingBinding) bindings[4]
        , (ConstraintLayout) bindings[6]
        , (TextView) bindings[7]
        , (ToolbarTestInstructionBinding) bindings[1]
        );
    setContainedBinding(emptyErrorState);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(emptyNetworkState);
    setContainedBinding(shimmerLoading);
    setContainedBinding(toolbarInclude);
    setRootTag(root);
    // Runs after all four children are registered, so the invalidation it forwards reaches fully
    // linked bindings.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
