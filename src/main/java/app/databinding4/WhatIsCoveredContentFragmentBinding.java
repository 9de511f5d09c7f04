/*
 * Concrete binding for a layout that holds one included sub-layout plus a TabLayout and a
 * ViewPager2. It extends a same-named class from another package, so the superclass is written
 * fully qualified. The constructor maps four slots, passes slots 1 to 3 to the superclass,
 * registers the include as a contained binding and marks everything dirty. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all handle one dirty bit and then
 * forward to enrollCourseInclude. No variables exist, so setVariable and onFieldChange always
 * return false.
 */
package app.databinding4;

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
import databinding.EnrollCourseIncludeBinding;

public class WhatIsCoveredContentFragmentBinding extends databinding.WhatIsCoveredContentFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The single include hangs off the root (index 0), and its tag "enroll_course_include" fills
    // slot 1.
    sIncludes.setIncludes(0, new String[] {"enroll_course_include"}, new int[] {1}, new int[] {R.layout.enroll_course_include});
    sViewsWithIds = new SparseIntArray();
    // The tab layout and view pager are looked up by id into slots 2 and 3. Together with the root
    // and the include, that gives four slots.
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  /**
   * Starts with all bits set. invalidateAll resets it to 0x1, and executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1;

  public WhatIsCoveredContentFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WhatIsCoveredContentFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 is passed to the superclass, even though onFieldChange below never
    // reacts to a field.
    super(bindingComponent, root, 1
        , (EnrollCourseIncludeBinding) bindings[1]
        , (TabLayout) bindings[2]
        , (ViewPager2) bindings[3]);
    // Makes the include a child of this binding, so it is rebound as part of this layout.
    setContainedBinding(this.enrollCourseInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    enrollCourseInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending include makes the whole layout pending, even when this binding's own flags are
    // zero.
    if (enrollCourseInclude.hasPendingBindings()) {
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
    // Forwarding the owner keeps the include's lifecycle-aware bindings tied to the same owner as
    // the parent.
    enrollCourseInclude.setLifecycleOwner(lifecycleOwner);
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
    // Only the include has work to run; this binding sets no view values itself.
    executeBindingsOn(enrollCourseInclude);
  }
}
