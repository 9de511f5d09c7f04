/*
 * Concrete subclass of databinding.FragmentIndividualYearwisePypBinding that finds five views by
 * id and hands them to the parent: a chip group, a ComposeView, two FrameLayout containers and a
 * RecyclerView. It then tags the root with itself and invalidates. Since the layout has no
 * variables, included layouts or observed fields, rebinding only resets the dirty flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.chip.ChipGroup;

public class FragmentIndividualYearwisePypBinding extends databinding.FragmentIndividualYearwisePypBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 5 follow the parent constructor's parameter order; slot 0 is the root, so
    // mapBindings gets 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chipGroup, 1);
    sViewsWithIds.put(R.id.compose_view, 2);
    sViewsWithIds.put(R.id.emptyStateContainer, 3);
    sViewsWithIds.put(R.id.filtersContainer, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }

  private long mDirtyFlags = -1;

  public FragmentIndividualYearwisePypBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentIndividualYearwisePypBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The two FrameLayouts share a type, so swapping emptyStateContainer (slot 3) and
    // filtersContainer (slot 4) would compile but send each container to the other's parent field.
    super(bindingComponent, root, 0
        , (ChipGroup) bindings[1]
        , (ComposeView) bindings[2]
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[4]
        , (RecyclerView) bindings[5]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id because the layout declares no variables.
    return false;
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
  }
}
