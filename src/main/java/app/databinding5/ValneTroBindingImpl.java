/*
 * Builds the ValneTroBinding from an inflated tree. Six views are found by id, and the offer timer
 * arrives in slot 3 as an included layout's binding, which is registered as a contained child. The
 * lifecycle methods handle this binding's own dirty flag first and then forward to that child. As
 * a result, invalidation, pending checks, the lifecycle owner and rebind passes all reach the
 * timer layout too.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ValneTroBindingImpl extends ValneTroBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // offer_timer_layout is included directly under the root (slot 0), and its binding takes slot
    // 3, which is why the id table skips 3.
    sIncludes.setIncludes(0, new String[] {"offer_timer_layout"}, new int[] {3}, new int[] {R.layout.offer_timer_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_coupon_tv, 1);
    sViewsWithIds.put(R.id.buyTbPassTv, 2);
    sViewsWithIds.put(R.id.ixmeVexCta, 4);
    sViewsWithIds.put(R.id.newPriceTv, 5);
    sViewsWithIds.put(R.id.oldPriceTv, 6);
    sViewsWithIds.put(R.id.passTitleTv, 7);
  }

  private long mDirtyFlags = -1;

  public ValneTroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ValneTroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count; slots 1 to 7 go to the parent in its parameter order.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (OfferTimerLayoutBinding) bindings[3]
        , (MaterialButton) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]);
    // Must follow super so includeOfferTimerLayout is already assigned. It makes the child's
    // rebind requests go through this binding.
    setContainedBinding(this.includeOfferTimerLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    includeOfferTimerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child's pending work also counts, so this returns true even when this binding's own flag
    // is clear.
    if (includeOfferTimerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeOfferTimerLayout.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(includeOfferTimerLayout);
  }
}
