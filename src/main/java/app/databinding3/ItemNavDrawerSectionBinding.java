/*
 * Binds the views of a navigation-drawer section row. The static table gives nine view ids fixed
 * slots. The public constructor has mapBindings fill a ten-slot array from the root view, and the
 * private constructor hands slots 1 to 9 to the NavDrawerSectionBinding superclass as typed views.
 * The layout has no variables or observed fields, so the dirty-flag cycle only tracks pending
 * state: invalidateAll marks the flag and schedules a rebind, and executeBindings clears it
 * without writing to any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemNavDrawerSectionBinding extends NavDrawerSectionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root view, so ids start at 1. Each slot number here must match the cast at the
    // same index in the private constructor, or that cast fails during construction.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrowIv, 1);
    sViewsWithIds.put(R.id.correctCountTv, 2);
    sViewsWithIds.put(R.id.incorrectCountTv, 3);
    sViewsWithIds.put(R.id.partialCorrectCountTv, 4);
    sViewsWithIds.put(R.id.partialCorrectLayout, 5);
    sViewsWithIds.put(R.id.savedCountTv, 6);
    sViewsWithIds.put(R.id.section_progress, 7);
    sViewsWithIds.put(R.id.section_title_tv, 8);
    sViewsWithIds.put(R.id.unattemptedCountTv, 9);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 1.
   */
  private long mDirtyFlags = -1;

  public ItemNavDrawerSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 is one more than the highest slot, 9. Slot 0 holds the root and is not passed on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemNavDrawerSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[6]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
    setRootTag(root);
    // Runs after the root is tagged, so the first rebind is scheduled for a fully built binding.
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
      // Any nonzero value, including the initial -1, means executeBindings has not run since the
      // last invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so every variable id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole bind pass; there is no value to copy into the views.
      mDirtyFlags = 0;
    }
  }
}
