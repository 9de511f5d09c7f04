/*
 * Resolves the six views of buy_course_info_hat_item and hands them to BuyCourseHatBinding. The
 * only state is the dirty flag. The public constructor maps the views by id into slots 1 to 6. The
 * private constructor reorders those slots into the parent's alphabetical parameter list, tags the
 * root and queues a first pass with invalidateAll.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class BuyCourseInfoHatItemBinding extends BuyCourseHatBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots follow the layout order: banner 1, label 2, discount 3, percent 4, watch icon 5, time
    // 6.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.offerBanner, 1);
    sViewsWithIds.put(R.id.offerLabel, 2);
    sViewsWithIds.put(R.id.discountTv, 3);
    sViewsWithIds.put(R.id.percentOfTv, 4);
    sViewsWithIds.put(R.id.watchIv, 5);
    sViewsWithIds.put(R.id.offerTimeTv, 6);
  }

  private long mDirtyFlags = -1;

  public BuyCourseInfoHatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private BuyCourseInfoHatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments are reordered to the parent's parameter order: slot 3 becomes discountTv, slot
    // 1 offerBanner and slot 6 offerTimeTv. Swapping two TextView slots would still compile but
    // would bind the wrong view.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        );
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
      // No variables exist, so the pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
