/*
 * Builds LessonViewModel by finding the four views of onboarding_state_exams_fragment through a
 * static id-to-slot table and handing them to the parent constructor in slot order. The binding
 * has no variables or observed fields. Its dirty flag only tracks a requested pass: invalidateAll
 * sets it and schedules a pass, executeBindings clears it, and hasPendingBindings reads it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class LessonViewModelImpl extends LessonViewModel {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 4, and the constructor casts them in the same order as the parent's
    // parameters.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.Lpi, 1);
    sViewsWithIds.put(R.id.flBottomLayoutExamsCard, 2);
    sViewsWithIds.put(R.id.rvExamsGrid, 3);
    sViewsWithIds.put(R.id.sbSearchBox, 4);
  }

  /**
   * Starts with every bit set so the binding counts as pending from construction onward.
   */
  private long mDirtyFlags = -1;

  public LessonViewModelImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 5 slots, one above the highest index 4; slot 0 is never read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private LessonViewModelImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearProgressIndicator) bindings[1]
        , (ShimmerFrameLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (SearchView) bindings[4]);
    // Ties the root to this binding so a lookup from the root view returns this instance.
    setRootTag(root);
    // Schedules the first pass only after all four fields are set.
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
      // Any nonzero flag, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist here, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields registered, no notification can cause a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all a pass does; no view property is written.
      mDirtyFlags = 0;
    }
  }
}
