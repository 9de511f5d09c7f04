/*
 * Concrete binding for the suggested-exam item. A static table maps the layout's six view ids to
 * slots 1 to 6 of the array that mapBindings fills, and the private constructor casts those slots
 * into the fields of ItemSuggestedExamBinding. The binding has no variables or observed fields, so
 * its dirty flag only records whether a pass is pending, and executeBindings just clears it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;

public class ItemSuggestedExamBinding2 extends ItemSuggestedExamBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number here must match the bindings[] index that the private constructor reads and
    // casts for the same view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addToExamIv, 1);
    sViewsWithIds.put(R.id.addToExamTv, 2);
    sViewsWithIds.put(R.id.studentCountTv, 3);
    sViewsWithIds.put(R.id.studentImagesView, 4);
    sViewsWithIds.put(R.id.targetIv, 5);
    sViewsWithIds.put(R.id.targetTitleTv, 6);
  }

  /**
   * Starts nonzero. The constructor's invalidateAll call sets it to 1, and executeBindings resets
   * it to 0.
   */
  private long mDirtyFlags = -1;

  public ItemSuggestedExamBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is one more than the highest slot, 6, so indexes 1 through 6 read below are within the
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemSuggestedExamBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (StudentsImgsCircleView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]);
    // Tags the root so the base class can link the view back to this binding.
    setRootTag(root);
    // Marks the binding dirty and requests the first pass, which only clears the flag.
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
    // No variables exist in this layout, so every id is rejected by returning false.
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
