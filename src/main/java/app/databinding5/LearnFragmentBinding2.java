/*
 * Binds a fragment layout that includes a nested empty-view binding and maps five other views,
 * with no variables of its own. Invalidation, pending checks, the lifecycle owner and execution
 * are each forwarded to the nested binding, so the child stays in step with the parent.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import databinding.LearnFragmentBinding;

public class LearnFragmentBinding2 extends LearnFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the seven binding slots; the include under the root layout (index 0) goes to slot 1
    // with its layout resource.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"layout_exam_screen_empty_view"}, new int[] {1}, new int[] {R.layout.layout_exam_screen_empty_view});
    sViewsWithIds = new SparseIntArray();
    // These ids map to slots 2 to 6, matching the casts in the private constructor.
    sViewsWithIds.put(R.id.loadingLayout, 2);
    sViewsWithIds.put(R.id.loadingView, 3);
    sViewsWithIds.put(R.id.recycler, 4);
    sViewsWithIds.put(R.id.shimmerLayout, 5);
    sViewsWithIds.put(R.id.space2, 6);
  }

  private long mDirtyFlags = -1;

  public LearnFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LearnFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LayoutExamScreenEmptyViewBinding) bindings[1]
        , (FrameLayout) bindings[2]
        , (View) bindings[3]
        , (RecyclerView) bindings[4]
        , (ShimmerFrameLayout) bindings[5]
        , (View) bindings[6]);
    // Registers emptyView as a child binding of this one.
    setContainedBinding(this.emptyView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the child dirty as well, so its views refresh on the next pass.
    emptyView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work when only the child is dirty, even if this binding's own flag is clear.
    if (emptyView.hasPendingBindings()) {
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
    // Passes the owner down so the included layout observes the same lifecycle.
    emptyView.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's bindings after this binding's flag has been cleared.
    executeBindingsOn(emptyView);
  }
}
