/*
 * Concrete binding for the all-series layout. Its static block places the two included layouts in
 * binding slots 1 and 2 and the four id'd views in slots 3 to 6. mapBindings fills a 7-slot array,
 * which the private constructor casts into the base fields. It has no variables. Its only state is
 * one dirty flag, and invalidation, pending checks, the lifecycle owner and executeBindings are
 * all passed on to the two included bindings.
 */
package masterclassbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.ItemHeadingHolderBinding;

public class ActivityAllSeriesBindingImpl extends ActivityAllSeriesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Both includes hang off the root at index 0 and land in slots 1 and 2, in the same order as
    // the constructor's casts of bindings[1] and bindings[2].
    sIncludes.setIncludes(0, new String[] {"layout_masterclass_empty", "item_heading_holder"}, new int[] {1, 2}, new int[] {R.layout.layout_masterclass_empty, R.layout.item_heading_holder});
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 6 must stay in step with the casts of bindings[3] to bindings[6] in the
    // constructor.
    sViewsWithIds.put(R.id.z, 3);
    sViewsWithIds.put(R.id.A, 4);
    sViewsWithIds.put(R.id.B, 5);
    sViewsWithIds.put(R.id.C, 6);
  }

  /**
   * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
   * narrows the flag to 0x1.
   */
  private long mDirtyFlags = -1;

  public ActivityAllSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0 plus the six mapped entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityAllSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (LayoutMasterclassEmptyBinding) bindings[1]
        , (ItemHeadingHolderBinding) bindings[2]
        , (RecyclerView) bindings[3]
        , (RecyclerView) bindings[4]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
        , (android.view.View) bindings[6]);
    // The included bindings are linked to this one before invalidateAll, which calls into both of
    // them.
    setContainedBinding(this.x);
    setContainedBinding(this.y);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The included bindings are marked dirty too, so a single rebind refreshes all three.
    x.invalidateAll();
    y.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding's own flag is checked first, then each included binding; any one of them being
    // pending is enough.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (x.hasPendingBindings()) {
      return true;
    }
    if (y.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every id is refused.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    x.setLifecycleOwner(lifecycleOwner);
    y.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared under the lock before the included bindings run, so an invalidateAll
      // that arrives meanwhile sets it again and is not lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(x);
    executeBindingsOn(y);
  }
}
