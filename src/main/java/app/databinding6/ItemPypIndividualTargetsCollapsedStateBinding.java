/*
 * Binds a collapsed-state item layout to ItemPypCollapsedStateBinding. Six view IDs map to slots 1
 * to 6, and mapBindings collects those views from the root. The private constructor casts them, in
 * that order, to an ImageView, a RecyclerView, a TextView, a MaterialButton, a FrameLayout and a
 * TextView. With no variables or observed fields, the only state is a dirty flag that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemPypIndividualTargetsCollapsedStateBinding extends ItemPypCollapsedStateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot order must line up with the superclass parameter order, and slot 0 stays reserved
    // for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrowImage, 1);
    sViewsWithIds.put(R.id.testsRecyclerView, 2);
    sViewsWithIds.put(R.id.totalTestsText, 3);
    sViewsWithIds.put(R.id.viewMoreButton, 4);
    sViewsWithIds.put(R.id.viewMoreLayout, 5);
    sViewsWithIds.put(R.id.yearText, 6);
  }

  /**
   * All bits stay set until the constructor's invalidateAll stores 1.
   */
  private long mDirtyFlags = -1;

  public ItemPypIndividualTargetsCollapsedStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus the six IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemPypIndividualTargetsCollapsedStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observed local fields are registered, so onFieldChange has nothing to react to.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[2]
        , (TextView) bindings[3]
        , (MaterialButton) bindings[4]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[6]);
    setRootTag(root);
    // Sets the flag to 1 and queues the first bind.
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
    // Returns false for any ID because the layout declares no variables.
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
