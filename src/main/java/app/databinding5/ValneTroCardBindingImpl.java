/*
 * Connects the card layout's views to the fields of ValneTroCardBinding and passes every binding
 * step on to one included offer timer layout. The static tables tell mapBindings which array slot
 * each view lands in, and the private constructor casts those slots for the parent. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings act on this object first and then on
 * offerTimerLayout. No variable is accepted and no field change is handled, so a rebind clears the
 * flag and runs the include.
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

public class ValneTroCardBindingImpl extends ValneTroCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 9 to match the binding array; the include sits under slot 0, the root, and its binding
    // is stored in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[] {"offer_timer_layout"}, new int[] {4}, new int[] {R.layout.offer_timer_layout});
    sViewsWithIds = new SparseIntArray();
    // Each id maps to a slot, e.g. R.id.title_tv to 7, which the constructor casts to TextView;
    // slot 4 has no id entry because the include fills it.
    sViewsWithIds.put(R.id.buyBtn, 1);
    sViewsWithIds.put(R.id.cost_tv, 2);
    sViewsWithIds.put(R.id.couponAppliedView, 3);
    sViewsWithIds.put(R.id.offerView, 5);
    sViewsWithIds.put(R.id.old_cost_tv, 6);
    sViewsWithIds.put(R.id.title_tv, 7);
    sViewsWithIds.put(R.id.unlockTextTv, 8);
  }

  /**
   * Starts at -1, all bits set, so a pass counts as pending even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public ValneTroCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ValneTroCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (OfferTimerLayoutBinding) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
    // Registers this binding as the include's parent, so a rebind the include asks for is routed
    // through this one.
    setContainedBinding(this.offerTimerLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the include as well makes its bindings rerun on the next pass, not only this
    // object's.
    offerTimerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (offerTimerLayout.hasPendingBindings()) {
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
    offerTimerLayout.setLifecycleOwner(lifecycleOwner);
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
    // The include's pending work runs after this object's flag is cleared.
    executeBindingsOn(offerTimerLayout);
  }
}
