/*
 * Finds the seven id'd views of the badge layout and hands them to BadgeBinding in slot order. It
 * also clears the root's plain tag and registers this binding on the root. No variables or
 * observed fields exist, so invalidation only schedules a rebind whose execution clears the dirty
 * flag.
 */
package app.databinding3;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class BadgeBindingImpl extends BadgeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to the slot that the constructor casts. For example cutOffGuideline goes to
    // slot 4, which becomes the Guideline argument.
    sViewsWithIds.put(R.id.badgeIcon, 1);
    sViewsWithIds.put(R.id.badgeProgress, 2);
    sViewsWithIds.put(R.id.cutOffContainer, 3);
    sViewsWithIds.put(R.id.cutOffGuideline, 4);
    sViewsWithIds.put(R.id.cutOffTitle, 5);
    sViewsWithIds.put(R.id.cutOffValue, 6);
    sViewsWithIds.put(R.id.tooltipLayout, 7);
  }

  private long mDirtyFlags = -1;

  public BadgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots: the root at 0 and the seven badge views at 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private BadgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        );
    ((android.view.View) bindings[0]).setTag(null);
    // This runs after the plain tag on the root was reset to null, and stores this binding on the
    // root so a later bind on that view can find it.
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
    // The badge declares no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound by expression, so execution is only the reset of the flag under the same
    // lock that invalidateAll uses.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
