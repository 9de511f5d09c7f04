/*
 * Connects a fragment layout's views to typed fields: a recycler view, a swipe-refresh layout and
 * an included follow-toolbar binding, each taken by index from the array that mapBindings builds
 * from the inflated root. Rebind state is one dirty-flag word here plus the toolbar's own state.
 * Invalidation, the pending check, lifecycle updates and rebinding are all forwarded to the
 * toolbar, so the two always move together.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding5.ToolbarFollowBinding;
import com.dornerio.tbapp.R;

/**
 * Extends the class of the same simple name in another package, which declares the recyclerView,
 * swipeRefreshLayout and toolbarFollow fields filled by the super call below.
 */
public class FragmentBlogCategoryArticlesBinding extends app.databinding5.FragmentBlogCategoryArticlesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Slot 0 is the root; the included toolbar_follow layout is stored at index 3 of the bindings
    // array.
    sIncludes.setIncludes(0, new String[] {"toolbar_follow"}, new int[] {3}, new int[] {R.layout.toolbar_follow});
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 hold the views found by id, which is why mapBindings is asked for four slots
    // in total.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then sets it to 1, so a new binding
   * reports pending work until executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public FragmentBlogCategoryArticlesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentBlogCategoryArticlesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count passed to the base; the casts fail with ClassCastException if
    // the layout's views at those slots have other types.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[2]
        , (ToolbarFollowBinding) bindings[3]);
    // Registers the toolbar as a child binding so that it rebinds with this one.
    setContainedBinding(this.toolbarFollow);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Without this the toolbar would keep stale values after a full invalidation of the parent.
    toolbarFollow.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the toolbar counts as pending for the whole screen, even when this binding's
    // own flags are clear.
    if (toolbarFollow.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts no variables: every id is rejected with false.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included toolbar gets the same owner, so any LiveData it observes follows this
    // fragment's lifecycle.
    toolbarFollow.setLifecycleOwner(lifecycleOwner);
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
    // This binding has no expressions of its own, so a rebind only clears the flag and runs the
    // toolbar's pending bindings.
    executeBindingsOn(toolbarFollow);
  }
}
