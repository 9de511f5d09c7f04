/*
 * Concrete binding for super_search_fragment that coordinates five included layouts. The static
 * tables map each include and each view id to an array slot, and the constructor casts those slots
 * into the base fields and registers every nested binding as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this binding first and
 * then on the five children in the same order. Because of that, one rebind of the parent also
 * refreshes the children. No data of its own is bound: executeBindings clears the flag and
 * delegates.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;
import searchbinding.ToolbarBinding;

public class SuperSearchFragmentBindingImpl extends SuperSearchFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots cover the root at 0 and the nine fields that follow.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The five included layouts sit under the root (slot 0). mapBindings turns each into a child
    // binding at slots 1, 2, 3, 5 and 6, following the order of the names and layout ids; for
    // example, error_state goes to slot 2, which the constructor casts to ErrorStateBinding.
    sIncludes.setIncludes(0, new String[] {"super_search_empty_state", "error_state", "no_network_state", "toolbar_searchbinding", "searching_for"}, new int[] {1, 2, 3, 5, 6}, new int[] {R.layout.super_search_empty_state, R.layout.error_state, R.layout.no_network_state, R.layout.toolbar_searchbinding, R.layout.searching_for});
    sViewsWithIds = new SparseIntArray();
    // Views with ids take the remaining slots 4, 7, 8 and 9, so with the root and the includes all
    // ten slots are used.
    sViewsWithIds.put(R.id.resultsContainer, 4);
    sViewsWithIds.put(R.id.superSearchTermRv, 7);
    sViewsWithIds.put(R.id.tabLayout, 8);
    sViewsWithIds.put(R.id.view_pager, 9);
  }

  private long mDirtyFlags = -1;

  public SuperSearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 10 must cover the highest slot, 9; a smaller count would leave the array too
    // short for the later entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SuperSearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to the type the static tables imply, and a mismatch would throw
    // ClassCastException here.
    super(bindingComponent, root, 5
        , (SuperSearchEmptyStateBinding) bindings[1]
        , (ErrorStateBinding) bindings[2]
        , (NoNetworkStateBinding) bindings[3]
        , (FrameLayout) bindings[4]
        , (ToolbarBinding) bindings[5]
        , (SearchingForBinding) bindings[6]
        , (RecyclerView) bindings[7]
        , (TabLayout) bindings[8]
        , (ViewPager2) bindings[9]);
    // Makes this binding the container of each child, so rebind requests raised by a child are
    // routed through this binding.
    setContainedBinding(this.emptyState);
    setContainedBinding(this.errorState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.searchBar);
    setContainedBinding(this.searchingFor);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated before requestRebind, so the single scheduled pass finds all of
    // them dirty.
    emptyState.invalidateAll();
    errorState.invalidateAll();
    noNetworkState.invalidateAll();
    searchBar.invalidateAll();
    searchingFor.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The first child still pending returns true at once; false means this binding and all five
    // children are clean.
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
    if (searchBar.hasPendingBindings()) {
      return true;
    }
    if (searchingFor.hasPendingBindings()) {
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
    // Passes the same owner to every included binding, so their observers follow the parent's
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    emptyState.setLifecycleOwner(lifecycleOwner);
    errorState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
    searchBar.setLifecycleOwner(lifecycleOwner);
    searchingFor.setLifecycleOwner(lifecycleOwner);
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
    // Flags are cleared first, then each child runs its own pending bindings, in the same order as
    // elsewhere.
    executeBindingsOn(emptyState);
    executeBindingsOn(errorState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(searchBar);
    executeBindingsOn(searchingFor);
  }
}
