/*
 * Builds the search tab binding around an included child binding. The include table has
 * mapBindings put the child binding at slot 1, while the id table puts the tab strip and pager at
 * slots 2 and 3. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings are each
 * passed on to the child, so a rebind of this layout also flushes the button layout and the pair
 * reports pending work as one unit.
 */
package searchbinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public class SearchTabLayoutBindingImpl extends SearchTabLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Under the root view (slot 0), the include tagged search_masterclass_btn_layout is bound at
    // slot 1 with that layout resource, so bindings[1] holds a binding object rather than a view.
    sIncludes.setIncludes(0, new String[] {"search_masterclass_btn_layout"}, new int[] {1}, new int[] {R.layout.search_masterclass_btn_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  private long mDirtyFlags = -1;

  public SearchTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SearchTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SearchMasterclassBtnLayoutBinding) bindings[1]
        , (TabLayout) bindings[2]
        , (ViewPager2) bindings[3]);
    // Registers this binding as the child's container, so rebinds the child requests are routed
    // through this binding; it runs before invalidateAll, which also invalidates the child.
    setContainedBinding(this.searchMasterclassBtnLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    searchMasterclassBtnLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (searchMasterclassBtnLayout.hasPendingBindings()) {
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
    searchMasterclassBtnLayout.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(searchMasterclassBtnLayout);
  }
}
