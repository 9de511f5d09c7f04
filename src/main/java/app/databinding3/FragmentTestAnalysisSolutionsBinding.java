/*
 * Binds a solutions screen made of a DrawerLayout, a MaterialButton inside a FrameLayout, a
 * TabLayout and a ViewPager2, plus an included toolbar layout. mapBindings fills a 7-slot array,
 * and the private constructor casts it into the superclass fields and registers the toolbar as a
 * contained binding. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * also act on the toolbar binding, so it is refreshed and scoped together with the screen.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import bindings.ToolbarBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class FragmentTestAnalysisSolutionsBinding extends bindings.FragmentTestAnalysisSolutionsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // The toolbar_bindings layout is included directly under the root at slot 5, which the
    // constructor casts to ToolbarBinding.
    sIncludes.setIncludes(0, new String[] {"toolbar_bindings"}, new int[] {5}, new int[] {R.layout.toolbar_bindings});
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views take slots 1 to 4 and 6, leaving slot 5 to the include.
    sViewsWithIds.put(R.id.drawerLayout, 1);
    sViewsWithIds.put(R.id.startTestBtn, 2);
    sViewsWithIds.put(R.id.startTestLayout, 3);
    sViewsWithIds.put(R.id.tabLayout, 4);
    sViewsWithIds.put(R.id.view_pager, 6);
  }

  private long mDirtyFlags = -1;

  public FragmentTestAnalysisSolutionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentTestAnalysisSolutionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 equals the one included binding.
    super(bindingComponent, root, 1
        , (DrawerLayout) bindings[1]
        , (MaterialButton) bindings[2]
        , (FrameLayout) bindings[3]
        , (TabLayout) bindings[4]
        , (ToolbarBinding) bindings[5]
        , (ViewPager2) bindings[6]);
    // The toolbar must be present in the layout, because invalidateAll below calls
    // toolbar.invalidateAll.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The toolbar is dirtied along with this binding, so one rebind pass covers both.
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
    // A pending toolbar rebind alone is enough to report pending work here.
    if (toolbar.hasPendingBindings()) {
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
    // The toolbar observes with the same owner as the screen.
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
    // The toolbar is rebound in the same pass, right after this binding's flag is cleared.
    executeBindingsOn(toolbar);
  }
}
