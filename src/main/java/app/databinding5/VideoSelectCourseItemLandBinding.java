/*
 * Binds a landscape course item card that has eight id-mapped views and no variables, so its only
 * state is the dirty flag that invalidateAll sets and executeBindings clears. The public
 * constructor maps the tree into nine slots. The private constructor passes slots 1 to 8 to
 * ItemCardBinding2 in the same order as the ids are numbered.
 */
package app.databinding5;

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

public class VideoSelectCourseItemLandBinding extends ItemCardBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each view id gets its own slot, from dividerView at 1 to footerText at 8; slot 0 holds the
    // root, which is why the count is 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dividerView, 1);
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.iconImage, 3);
    sViewsWithIds.put(R.id.cardView, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.subtitle_text, 6);
    sViewsWithIds.put(R.id.badgeImage, 7);
    sViewsWithIds.put(R.id.footerText, 8);
  }

  private long mDirtyFlags = -1;

  public VideoSelectCourseItemLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private VideoSelectCourseItemLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches the absence of observable variables, which is why
    // onFieldChange ignores every change.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (MaterialCardView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]);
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
    // With no layout variables, every id is refused, and returning false tells the caller the
    // value was not stored.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound from data, so a pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
