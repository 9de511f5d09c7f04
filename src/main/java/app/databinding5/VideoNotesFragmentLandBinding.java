/*
 * Binds a layout made of a RecyclerView and an included empty-state layout, and keeps that child
 * binding in step with itself. Invalidation, pending checks, the lifecycle owner and each binding
 * pass are all passed on to it after this binding's own dirty bit is handled. Both views are
 * handed to the base class, which exposes the child as emptyStateLayout.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class VideoNotesFragmentLandBinding extends VideoPageBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include sits directly under the root (index 0) and fills slot 1. The table is sized to
    // the three slots that mapBindings fills.
    sIncludes.setIncludes(0, new String[] {"empty_state_layout_databinding5"}, new int[] {1}, new int[] {R.layout.empty_state_layout_databinding5});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notesRecyclerView, 2);
  }

  private long mDirtyFlags = -1;

  public VideoNotesFragmentLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VideoNotesFragmentLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (EmptyStateLayoutBinding) bindings[1]
        , (RecyclerView) bindings[2]);
    // Registering the child as contained routes its rebind requests through this binding.
    setContainedBinding(this.emptyStateLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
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
    // Pending work in the included layout counts too, even when this binding itself is clean.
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
    // The child is bound last, after this binding's own flags are cleared.
    executeBindingsOn(emptyStateLayout);
  }
}
