/*
 * Exposes count texts, a drop-down arrow, a logo and two frame layouts of an inflated row as typed
 * fields of the base class that has the same simple name in the databinding package. mapBindings
 * fills a seven-slot array from the id table, and the private constructor casts slots 1 to 6 and
 * marks the binding dirty. executeBindings only clears the flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The package-qualified superclass is required because it shares this class's simple name.
 */
public class ItemCoursesWhatWillYouGetBinding extends databinding.ItemCoursesWhatWillYouGetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.courseCountText, 1);
    sViewsWithIds.put(R.id.dropDownArrow, 2);
    sViewsWithIds.put(R.id.examCountText, 3);
    sViewsWithIds.put(R.id.logoImage, 4);
    sViewsWithIds.put(R.id.mainContentLayout, 5);
    sViewsWithIds.put(R.id.subContentLayout, 6);
  }

  private long mDirtyFlags = -1;

  public ItemCoursesWhatWillYouGetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemCoursesWhatWillYouGetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5 and 6 are both FrameLayout, so swapping their ids in the table would compile and
    // cast fine yet give each field the other view.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[5]
        , (FrameLayout) bindings[6]);
    setRootTag(root);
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
      // Only this binding's own flag is checked; there is no nested binding to ask.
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
