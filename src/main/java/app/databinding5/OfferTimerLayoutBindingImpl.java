/*
 * Maps the six views of the offer timer layout into slots and hands them, cast to their declared
 * types, to OfferTimerLayoutBinding. The class accepts no variables and watches no fields, so
 * after construction its only work is the dirty flag. invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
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

public class OfferTimerLayoutBindingImpl extends OfferTimerLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.offerDescriptionTv, 1);
    // The id here is offer_time_tv while the field it fills is offerTimeTv; the link is slot
    // number 2, not the name.
    sViewsWithIds.put(R.id.offer_time_tv, 2);
    sViewsWithIds.put(R.id.offerContainer, 3);
    sViewsWithIds.put(R.id.offerIconIv, 4);
    sViewsWithIds.put(R.id.normalDealView, 5);
    sViewsWithIds.put(R.id.offerTagView, 6);
  }

  private long mDirtyFlags = -1;

  public OfferTimerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids listed in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private OfferTimerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (ImageView) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]);
    setRootTag(root);
    // Called last so the root is tagged before a rebind is requested.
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
