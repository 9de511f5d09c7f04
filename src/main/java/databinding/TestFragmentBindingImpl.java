/*
 * Builds the test fragment binding. It maps three views by ID and one included empty-view layout
 * into a five-slot array. It then stores them through the parent constructor, links the included
 * binding, tags the root and marks itself dirty. No variables are bound, so the dirty flag only
 * goes from set to cleared and no view is updated.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class TestFragmentBindingImpl extends TestFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The table is sized 5 to match the five-slot bindings array.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    // The include sits inside slot 0, the root, and its binding goes to slot 4. So bindings[4]
    // holds a LayoutExamScreenEmptyViewBinding rather than a View.
    sIncludes.setIncludes(0, new String[] {"layout_exam_screen_empty_view"}, new int[] {4}, new int[] {com.dornerio.tbapp.R.layout.layout_exam_screen_empty_view});
    sViewsWithIds = new SparseIntArray();
    // Only the three plain views are mapped here. Slot 4 is filled from the include table above.
    sViewsWithIds.put(R.id.loadingView, 1);
    sViewsWithIds.put(R.id.recycler, 2);
    sViewsWithIds.put(R.id.shimmerLayout, 3);
  }

  private long mDirtyFlags = -1;

  public TestFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 5 covers the root plus slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (RecyclerView) bindings[2]
        , (ShimmerFrameLayout) bindings[3]
        , (app.databinding5.LayoutExamScreenEmptyViewBinding) bindings[4]);
    // Registers emptyView as contained in this binding, so its rebind requests are routed through
    // this one.
    setContainedBinding(this.emptyView);
    setRootTag(root);
    // Setting the flag and requesting a rebind schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
  }
}
