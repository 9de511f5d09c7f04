/*
 * Binds a quiz view-pager layout to the fields of TestTypeQuizViewPagerBinding. That layout holds
 * a tab layout, a ViewPager2, next and previous labels, a calculator view and four nested
 * bindings: toolbar, error, loading and no-network states. mapBindings fills ten slots; the four
 * includes take slots 9, 2, 3 and 5, and the plain views take the rest. Every lifecycle call
 * handles this binding's own flag first, then repeats on the four children in one order: error,
 * loading, no-network, toolbar.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;
import databinding.ErrorStateBinding;
import databinding.LoadingStateBinding;
import databinding.NoNetworkStateBinding;
import databinding.TestTypeQuizViewPagerBinding;
import databinding.ToolbarBinding;

public class FragmentTestTypeQuizViewPagerLayoutBinding extends TestTypeQuizViewPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 10 matches the slot count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The three arrays are parallel. Entry i gives an include's layout name, its slot and its
    // layout resource, e.g. error_state goes to slot 2 and toolbar_databinding to slot 9.
    sIncludes.setIncludes(0, new String[] {"toolbar_databinding", "error_state", "loading_state", "no_network_state"}, new int[] {9, 2, 3, 5}, new int[] {R.layout.toolbar_databinding, R.layout.error_state, R.layout.loading_state, R.layout.no_network_state});
    // Only slots 1, 4, 6, 7 and 8 hold plain views; slots 2, 3, 5 and 9 are taken by includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.calculatorView, 1);
    sViewsWithIds.put(R.id.nextTv, 4);
    sViewsWithIds.put(R.id.previousTv, 6);
    sViewsWithIds.put(R.id.quizTabLayout, 7);
    sViewsWithIds.put(R.id.quizVp, 8);
  }

  private long mDirtyFlags = -1;

  public FragmentTestTypeQuizViewPagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentTestTypeQuizViewPagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 lines up with the four included bindings. Slot 1 is cast to a plain View, and slots 2,
    // 3, 5 and 9 to child bindings.
    super(bindingComponent, root, 4
        , (View) bindings[1]
        , (ErrorStateBinding) bindings[2]
        , (LoadingStateBinding) bindings[3]
        , (TextView) bindings[4]
        , (NoNetworkStateBinding) bindings[5]
        , (TextView) bindings[6]
        , (TabLayout) bindings[7]
        , (ViewPager2) bindings[8]
        , (ToolbarBinding) bindings[9]);
    // Each include is registered as a child of this binding before the first invalidateAll.
    setContainedBinding(this.errorState);
    setContainedBinding(this.loadingState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // All four children are marked dirty before requestRebind, so one scheduled pass refreshes
    // them together.
    errorState.invalidateAll();
    loadingState.invalidateAll();
    noNetworkState.invalidateAll();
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
    // Stops at the first pending child; the result is true if any of the four still has work.
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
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
    // Each include is given the same owner as the parent.
    super.setLifecycleOwner(lifecycleOwner);
    errorState.setLifecycleOwner(lifecycleOwner);
    loadingState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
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
    // Children are flushed in the same order in which they were invalidated.
    executeBindingsOn(errorState);
    executeBindingsOn(loadingState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(toolbar);
  }
}
