/*
 * Binds a card layout of six id-mapped views (a ConstraintLayout, a MaterialCardView, two
 * ImageViews and two TextViews) and passes them in slot order to the LiveClassCardBinding parent.
 * Construction maps the tree into a seven-slot array, casts each slot, tags the root and schedules
 * a first rebind. With no variables or observed fields, executeBindings only resets the dirty flag
 * under this object's lock.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class TbselectKnowYourTeachersItemBinding extends LiveClassCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 6 here match the cast order in the private constructor: ConstraintLayout,
    // ImageView, MaterialCardView, TextView, ImageView, TextView.
    sViewsWithIds.put(R.id.root, 1);
    sViewsWithIds.put(R.id.video_thumbnail_iv, 2);
    sViewsWithIds.put(R.id.cardView, 3);
    sViewsWithIds.put(R.id.instructor_name_tv, 4);
    sViewsWithIds.put(R.id.arrowIcon, 5);
    sViewsWithIds.put(R.id.videoNameTv, 6);
  }

  private long mDirtyFlags = -1;

  public TbselectKnowYourTeachersItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is one root slot plus six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private TbselectKnowYourTeachersItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[2]
        , (MaterialCardView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]);
    setRootTag(root);
    // invalidateAll runs last, after the parent holds its views, so the scheduled rebind sees a
    // fully built binding.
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
