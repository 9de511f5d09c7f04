/*
 * Concrete binding for the user library search layout. It extends the abstract type of the same
 * simple name in the databinding package. The constructor maps seven slots. Two of them hold
 * included layouts, an action bar and an empty state, whose bindings become contained children.
 * The others hold a FrameLayout, a ProgressBar, a TabLayout and a ViewPager2. Each lifecycle
 * method then applies to this binding and forwards to both children.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;
import databinding.ActionBarBinding;
import databinding.UserLibrarySearchEmptyStateBinding;

/**
 * The superclass is written with its full name because this class shares its simple name.
 */
public class UserLibrarySearchFragmentBinding extends databinding.UserLibrarySearchFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Both includes sit directly under the root (slot 0). action_bar fills slot 1 and
    // user_library_search_empty_state fills slot 3, which leaves slot 2 for the container found by
    // id.
    sIncludes.setIncludes(0, new String[] {"action_bar", "user_library_search_empty_state"}, new int[] {1, 3}, new int[] {R.layout.action_bar, R.layout.user_library_search_empty_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentContainer, 2);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }

  private long mDirtyFlags = -1;

  public UserLibrarySearchFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UserLibrarySearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 as the local field count, followed by the six casts in the parent's parameter
    // order: action bar, container, empty state, progress bar, tabs, pager.
    super(bindingComponent, root, 2
        , (ActionBarBinding) bindings[1]
        , (FrameLayout) bindings[2]
        , (UserLibrarySearchEmptyStateBinding) bindings[3]
        , (ProgressBar) bindings[4]
        , (TabLayout) bindings[5]
        , (ViewPager2) bindings[6]);
    // Must follow super so the fields are assigned. It routes each child's rebind requests through
    // this binding.
    setContainedBinding(this.actionBar);
    setContainedBinding(this.emptyState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    actionBar.invalidateAll();
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (actionBar.hasPendingBindings()) {
      return true;
    }
    if (emptyState.hasPendingBindings()) {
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
    // Calls super first and then both children, so the nested bindings share the owner given to
    // this one.
    super.setLifecycleOwner(lifecycleOwner);
    actionBar.setLifecycleOwner(lifecycleOwner);
    emptyState.setLifecycleOwner(lifecycleOwner);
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
    // Runs each child's pending bindings within this pass, after this binding's flag has been
    // cleared.
    executeBindingsOn(actionBar);
    executeBindingsOn(emptyState);
  }
}
