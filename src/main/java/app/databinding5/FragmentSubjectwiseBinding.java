/*
 * Concrete binding that fills a ThreeListBinding base from an 11-slot binding array. The array
 * holds four RecyclerViews, three Views, a FrameLayout, a ProgressBar, and one included
 * include_item_next_activity layout bound as ListHeaderBinding and stored as secondListTitle. It
 * has no variables of its own, and each invalidation, pending check, lifecycle owner change and
 * rebind is also applied to the included binding.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class FragmentSubjectwiseBinding extends ThreeListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include takes slot 5, so the ID map skips that slot: the IDs use slots 1 to 4 and 6 to
    // 10.
    sIncludes.setIncludes(0, new String[] {"include_item_next_activity"}, new int[] {5}, new int[] {R.layout.include_item_next_activity});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvDasboardList, 1);
    sViewsWithIds.put(R.id.firstSeparator, 2);
    sViewsWithIds.put(R.id.includedHeader, 3);
    sViewsWithIds.put(R.id.rvDashboard, 4);
    sViewsWithIds.put(R.id.secondSeparator, 6);
    sViewsWithIds.put(R.id.thirdList, 7);
    sViewsWithIds.put(R.id.cardDivider, 8);
    sViewsWithIds.put(R.id.progressBar, 9);
    sViewsWithIds.put(R.id.subjectwiseTabs, 10);
  }

  private long mDirtyFlags = -1;

  public FragmentSubjectwiseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 is root slot 0, plus one include, plus nine ID-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentSubjectwiseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the base constructor, which here matches slot order 1 to 10; the
    // one local field is for the included binding.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (View) bindings[2]
        , (FrameLayout) bindings[3]
        , (RecyclerView) bindings[4]
        , (ListHeaderBinding) bindings[5]
        , (View) bindings[6]
        , (RecyclerView) bindings[7]
        , (View) bindings[8]
        , (ProgressBar) bindings[9]
        , (RecyclerView) bindings[10]);
    // Registers the included header as contained, so its rebinds go through this binding.
    setContainedBinding(this.secondListTitle);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    secondListTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (secondListTitle.hasPendingBindings()) {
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
    // Passes the owner on, so the included header follows the same lifecycle as this binding.
    secondListTitle.setLifecycleOwner(lifecycleOwner);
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
    // Rebinds the included header right after this binding's flag is cleared.
    executeBindingsOn(secondListTitle);
  }
}
