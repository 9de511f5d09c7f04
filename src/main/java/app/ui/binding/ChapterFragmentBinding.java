/*
 * Finds the tab strip, the pager and one more view of its layout by id and passes them to
 * TabPagerBinding. It has no variables and keeps only a dirty flag, which invalidateAll sets and
 * executeBindings clears without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public class ChapterFragmentBinding extends TabPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot order must match TabPagerBinding's constructor: 1 is the TabLayout, 2 the
    // ViewPager2 and 3 a plain View.
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.view_pager, 2);
    sViewsWithIds.put(R.id.view23, 3);
  }

  /**
   * -1 marks the binding as pending from construction, and invalidateAll then narrows the flag to
   * bit 0.
   */
  private long mDirtyFlags = -1;

  public ChapterFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ChapterFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TabLayout) bindings[1]
        , (ViewPager2) bindings[2]
        , (View) bindings[3]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The flag stays set after this call and is cleared only when executeBindings runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero flag, including the starting -1, reports pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
