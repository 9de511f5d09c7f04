/*
 * Concrete binding for a layout that includes two child layouts, next_activity_container and
 * no_results_layout, plus four ID-tagged views. Both included bindings are marked as contained,
 * and then each lifecycle call reaches both in the same order. invalidateAll sets this binding's
 * flag and invalidates both children. hasPendingBindings is true if this flag or either child has
 * work pending. setLifecycleOwner hands the owner to both, and executeBindings clears the flag and
 * then runs nextActivityUI's pass before noResultsLayout's. The layout has no variables, so
 * setVariable always returns false.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;
import databinding.NoResultsLayoutBinding;

public class FragmentCourseSearchBinding extends databinding.FragmentCourseSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: root 0, contentLayout 1, loadingView 2, the two includes at 3 and 4, tabLayout
    // 5 and view_pager 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Both includes sit inside the root (index 0). The arrays are parallel, so entry i of the
    // names, slots and layout ids describe the same include.
    sIncludes.setIncludes(0, new String[] {"next_activity_container", "no_results_layout"}, new int[] {3, 4}, new int[] {R.layout.next_activity_container, R.layout.no_results_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.loadingView, 2);
    sViewsWithIds.put(R.id.tabLayout, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }

  /**
   * All bits set, so the binding is pending from construction.
   */
  private long mDirtyFlags = -1;

  public FragmentCourseSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentCourseSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields are reserved, matching the two included bindings. Slots 3 and 4 are cast to
    // binding types rather than views.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[1]
        , (View) bindings[2]
        , (NextActivityContainerBinding) bindings[3]
        , (NoResultsLayoutBinding) bindings[4]
        , (TabLayout) bindings[5]
        , (ViewPager2) bindings[6]);
    // Both children are registered as contained before the root is tagged and invalidateAll runs.
    setContainedBinding(this.nextActivityUI);
    setContainedBinding(this.noResultsLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating both children makes a full rebind refresh the included layouts too.
    nextActivityUI.invalidateAll();
    noResultsLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The checks short-circuit: the first binding with pending work returns true.
    if (nextActivityUI.hasPendingBindings()) {
      return true;
    }
    if (noResultsLayout.hasPendingBindings()) {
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
    // The owner is applied to this binding first, then to each included binding.
    super.setLifecycleOwner(lifecycleOwner);
    nextActivityUI.setLifecycleOwner(lifecycleOwner);
    noResultsLayout.setLifecycleOwner(lifecycleOwner);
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
    // The included passes run in declaration order after the local flag is cleared.
    executeBindingsOn(nextActivityUI);
    executeBindingsOn(noResultsLayout);
  }
}
