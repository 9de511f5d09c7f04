/*
 * Concrete binding for the practice layout. The constructor finds four child views by id, passes
 * them to PracticeShimmerBaseBinding, tags the root and marks itself dirty. The layout binds no
 * variables or expressions, so a dirty flag is the only state: invalidateAll sets it and schedules
 * a rebind, and executeBindings just clears it, after which hasPendingBindings returns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class PurchasedPracticeBinding extends PracticeShimmerBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 of the bindings array is the root view, so the ids take slots 1 to 4 and mapBindings
    // is asked for 5 slots; a new id needs the next slot and a larger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.loadingLayout, 2);
    sViewsWithIds.put(R.id.parentRecyclerView, 3);
    sViewsWithIds.put(R.id.shimmerLayout, 4);
  }

  /**
   * The initial -1 is replaced by invalidateAll in the constructor before anything reads it.
   */
  private long mDirtyFlags = -1;

  public PurchasedPracticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree once and returns the views by slot; the private constructor then
    // casts each slot to its declared type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PurchasedPracticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]);
    // Tagging the root lets DataBindingUtil.getBinding on that view return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under this object's monitor, so a call from another thread does
    // not race with executeBindings.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind defers executeBindings to a later frame rather than running it here.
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
    // This layout has no variables, so false reports that the id was not used.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With nothing to bind, clearing the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
}
