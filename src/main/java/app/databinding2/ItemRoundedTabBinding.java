/*
 * Concrete subclass of bindings.RoundedTabBinding. It pulls a ViewPager2, a CardView and a
 * TabLayout out of the inflated tree by id and passes them up in slot order. There are no
 * variables or observed fields, so a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import bindings.RoundedTabBinding;
import com.dornerio.tbapp.R;

public class ItemRoundedTabBinding extends RoundedTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // viewpager goes to slot 1, tabCard to 2 and study_plan_tl to 3, matching the casts in the
    // private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.viewpager, 1);
    sViewsWithIds.put(R.id.tabCard, 2);
    sViewsWithIds.put(R.id.study_plan_tl, 3);
  }

  private long mDirtyFlags = -1;

  public ItemRoundedTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 plus the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemRoundedTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type the layout declares for that id, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (com.google.android.material.tabs.TabLayout) bindings[3]);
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
    // Resets to 0, so hasPendingBindings reports false until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
