/*
 * Builds the all-doubts binding by mapping the inflated tree into an eight-slot array. It creates
 * the included empty-state binding as a child and tracks one dirty bit. Invalidation, pending
 * checks, lifecycle ownership and rebinding each first act on this binding and then on the
 * empty-state child, so the two stay in step. No variables or observed fields exist, so
 * setVariable and onFieldChange always return false. The only view work done on rebind is the
 * child's flush.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public class FragmentAllDoubtsBindingImpl extends FragmentAllDoubtsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include tagged empty_state_layout_databinding inside the root in slot 0 becomes a child
    // binding in slot 2, which the constructor casts to EmptyStateLayoutBinding.
    sIncludes.setIncludes(0, new String[] {"empty_state_layout_databinding"}, new int[] {2}, new int[] {R.layout.empty_state_layout_databinding});
    sViewsWithIds = new SparseIntArray();
    // The remaining slots 1 and 3 to 7 are filled by view id, in the order of the constructor
    // arguments.
    sViewsWithIds.put(R.id.allDoubtsRv, 1);
    sViewsWithIds.put(R.id.filterChipGroup, 3);
    sViewsWithIds.put(R.id.filterChipGroupContainer, 4);
    sViewsWithIds.put(R.id.filter_tv, 5);
    sViewsWithIds.put(R.id.networkErrorContainer, 6);
    sViewsWithIds.put(R.id.networkStatesLayout, 7);
  }

  /**
   * All bits set at start, so pending work is reported before the first rebind.
   */
  private long mDirtyFlags = -1;

  public FragmentAllDoubtsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, six id-mapped views and one included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentAllDoubtsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared here, matching the other layout that holds an include.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (EmptyStateLayoutBinding) bindings[2]
        , (ChipGroup) bindings[3]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[5]
        , (FrameLayout) bindings[6]
        , (LinearLayout) bindings[7]);
    // The empty-state binding is marked as contained, so its rebind requests go through this
    // binding.
    setContainedBinding(this.emptyStateLayout);
    // Tagging the root lets a later lookup on this view return this binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child too means a full refresh reaches the empty-state views.
    emptyStateLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child rebind counts even when this binding's own bit is clear.
    if (emptyStateLayout.hasPendingBindings()) {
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
    // Keeps the empty-state child on the same lifecycle as this binding.
    emptyStateLayout.setLifecycleOwner(lifecycleOwner);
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
    // Flushes the child's pending bindings right after this binding's own bit is cleared.
    executeBindingsOn(emptyStateLayout);
  }
}
