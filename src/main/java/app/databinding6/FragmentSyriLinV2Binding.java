package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.PypSearchEmptyStateBinding;
import databinding.ErrorStateBinding;
import databinding.FragmentPypSearchBinding;
import databinding.ResultsLayoutBinding;

/**
 * Binding for the search screen whose fields come from FragmentPypSearchBinding: a compose strip,
 * a loading container, a search box, two RecyclerViews, a loading indicator and four included
 * child bindings. mapBindings fills an eleven-slot array, and the constructor hands each slot to
 * the parent in order. Every lifecycle step is forwarded to the four children: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings. This keeps the included layouts
 * rebinding together with the parent.
 */
public class FragmentSyriLinV2Binding extends FragmentPypSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Entry 0 says the root view holds four included layouts, placed in slots 2, 3, 5 and 7. The
    // error_state layout appears twice, once in slot 3 and once in slot 5. The 10 sizes the
    // per-parent table, and only index 0 is filled.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[] {"pyp_search_empty_state", "error_state", "error_state", "results_layout"}, new int[] {2, 3, 5, 7}, new int[] {R.layout.pyp_search_empty_state, R.layout.error_state, R.layout.error_state, R.layout.results_layout});
    // Plain views go into the remaining slots: 1, 4, 6, 8, 9 and 10. Together with slot 0 for the
    // root and the four includes, that makes the count of 11 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomStripContainer, 1);
    sViewsWithIds.put(R.id.loadingContainer, 4);
    sViewsWithIds.put(R.id.pypSearchBox, 6);
    sViewsWithIds.put(R.id.rvSyriLin, 8);
    sViewsWithIds.put(R.id.searchTermList, 9);
    sViewsWithIds.put(R.id.loadingIndicator, 10);
  }

  private long mDirtyFlags = -1;

  public FragmentSyriLinV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentSyriLinV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares 4 local fields, a number separate from the eleven view slots.
    super(bindingComponent, root, 4
        , (androidx.compose.ui.platform.ComposeView) bindings[1]
        , (PypSearchEmptyStateBinding) bindings[2]
        , (ErrorStateBinding) bindings[3]
        , (FrameLayout) bindings[4]
        , (ErrorStateBinding) bindings[5]
        , (SearchView) bindings[6]
        , (ResultsLayoutBinding) bindings[7]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[9]
        , (android.view.View) bindings[10]);
    // Links each included binding to this one, so that when a child requests a rebind, the request
    // goes through this parent.
    setContainedBinding(this.emptyState);
    setContainedBinding(this.errorState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.resultsLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated after the flag is set and before requestRebind, so the coming pass
    // covers them too.
    emptyState.invalidateAll();
    errorState.invalidateAll();
    noNetworkState.invalidateAll();
    resultsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The own flag is checked first; each child is asked only if the flag is zero, and the first
    // pending child ends the search.
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
    if (resultsLayout.hasPendingBindings()) {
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
    // Each included layout observes LiveData under the same owner as the parent.
    emptyState.setLifecycleOwner(lifecycleOwner);
    errorState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
    resultsLayout.setLifecycleOwner(lifecycleOwner);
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
    // Drives the children's pending bindings from this pass, in the order they were included.
    executeBindingsOn(emptyState);
    executeBindingsOn(errorState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(resultsLayout);
  }
}
