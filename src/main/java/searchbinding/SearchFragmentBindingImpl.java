/*
 * Implements the search screen binding over nine slots. sIncludes places four included layouts
 * into slots 7, 1, 6 and 4, and sViewsWithIds places four direct views into slots 2, 3, 5 and 8.
 * Slot 0 is the root. The constructor registers each nested binding as contained. From then on,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings cascade to all four
 * nested bindings. There are no variables of its own.
 */
package searchbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class SearchFragmentBindingImpl extends SearchFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 9 to match the slot count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The includes hang under slot 0, the root. They pair by position: toolbar_searchbinding to
    // slot 7, empty_state_container to 1, searching_layout to 6 and search_tab_layout to 4.
    sIncludes.setIncludes(0, new String[] {"toolbar_searchbinding", "empty_state_container", "searching_layout", "search_tab_layout"}, new int[] {7, 1, 6, 4}, new int[] {R.layout.toolbar_searchbinding, R.layout.empty_state_container, R.layout.searching_layout, R.layout.search_tab_layout});
    sViewsWithIds = new SparseIntArray();
    // These indexes fill the slots the includes leave free: 2, 3, 5 and 8.
    sViewsWithIds.put(R.id.layoutNetwork, 2);
    sViewsWithIds.put(R.id.searchLoader, 3);
    sViewsWithIds.put(R.id.searchTermList, 5);
    sViewsWithIds.put(R.id.tvSeeAll, 8);
  }

  /**
   * All bits are set until invalidateAll stores 1. Non-zero means this binding's own rebind is
   * pending.
   */
  private long mDirtyFlags = -1;

  public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root, four includes and four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local field slots are reserved, equal in number to the included layouts. Each cast
    // reads the slot that sIncludes or sViewsWithIds assigned.
    super(bindingComponent, root, 4
        , (EmptyStateContainerBinding) bindings[1]
        , (View) bindings[2]
        , (ProgressBar) bindings[3]
        , (SearchTabLayoutBinding) bindings[4]
        , (RecyclerView) bindings[5]
        , (SearchingLayoutBinding) bindings[6]
        , (ToolbarBinding) bindings[7]
        , (TextView) bindings[8]);
    // Registering each nested binding as contained ties its rebinding to this parent binding.
    setContainedBinding(this.emptyStateContainer);
    setContainedBinding(this.searchTabLayout);
    setContainedBinding(this.searchingLayout);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Each nested binding is invalidated too, so a full invalidate refreshes the included layouts
    // as well.
    emptyStateContainer.invalidateAll();
    searchTabLayout.invalidateAll();
    searchingLayout.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The screen counts as pending if any nested binding still has work, even after this binding's
    // own flag is cleared.
    if (emptyStateContainer.hasPendingBindings()) {
      return true;
    }
    if (searchTabLayout.hasPendingBindings()) {
      return true;
    }
    if (searchingLayout.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is refused.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Each nested binding gets the same owner, so included layouts observe on the same lifecycle
    // as the parent.
    emptyStateContainer.setLifecycleOwner(lifecycleOwner);
    searchTabLayout.setLifecycleOwner(lifecycleOwner);
    searchingLayout.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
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
    // Runs any pending bindings of the four nested bindings after this binding's own flag is
    // cleared.
    executeBindingsOn(emptyStateContainer);
    executeBindingsOn(searchTabLayout);
    executeBindingsOn(searchingLayout);
    executeBindingsOn(toolbar);
  }
}
