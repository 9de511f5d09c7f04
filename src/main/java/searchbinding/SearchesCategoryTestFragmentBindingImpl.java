/*
 * Fills the category test screen binding. Four view ids map to slots 1 through 4, mapBindings
 * collects them from the root into a 5-slot array, and the private constructor casts them in order
 * into the two containers, the tab strip and the pager. No variables or observables are bound, so
 * invalidateAll and executeBindings only set and clear the dirty flag that hasPendingBindings
 * reads.
 */
package searchbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public class SearchesCategoryTestFragmentBindingImpl extends SearchesCategoryTestFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchContainer, 1);
    sViewsWithIds.put(R.id.statusContainer, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  /**
   * Stays all bits set until the constructor's invalidateAll sets it to 0x1; any nonzero value
   * means a rebind is pending.
   */
  private long mDirtyFlags = -1;

  public SearchesCategoryTestFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SearchesCategoryTestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (TabLayout) bindings[3]
        , (ViewPager2) bindings[4]);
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
    // Returns false for every id because this layout declares no variables, which tells callers
    // the value was not applied.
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
