/*
 * Builds LessonRatingItemBinding by finding the five star images through a static id-to-slot table
 * and passing them to the parent constructor in slot order. With no variables and no observed
 * fields, each pass only clears the dirty flag that invalidateAll set and hasPendingBindings
 * reports.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class LessonRatingItemBindingImpl extends LessonRatingItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 5 follow the parent constructor's order, five, four, one, three, two, not the
    // rating value.
    sViewsWithIds.put(R.id.fiveStarIv, 1);
    sViewsWithIds.put(R.id.fourStarIv, 2);
    sViewsWithIds.put(R.id.oneStarIv, 3);
    sViewsWithIds.put(R.id.threeStarIv, 4);
    sViewsWithIds.put(R.id.twoStarIv, 5);
  }

  /**
   * Initial -1 marks a pass as pending until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1;

  public LessonRatingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Requests 6 slots, one above the highest index 5, and slot 0 goes unread.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LessonRatingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]);
    // Links the root to this binding so DataBindingUtil.getBinding on the root returns it.
    setRootTag(root);
    // Placed after setRootTag so the first scheduled pass starts from a fully built binding.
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
    // Every id is refused because the layout defines no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view is updated here; the pass only marks the binding as up to date.
      mDirtyFlags = 0;
    }
  }
}
