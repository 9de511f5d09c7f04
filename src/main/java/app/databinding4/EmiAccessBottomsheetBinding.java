/*
 * Concrete binding for a bottom sheet layout holding a close icon, description and greeting texts,
 * an amount text and two ConstraintLayout groups. The constructor makes one mapBindings pass over
 * the root, casts each view it finds into the parent constructor, tags the root and marks the
 * binding dirty. With no variables or observed fields, a rebind only clears the dirty flag.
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

/**
 * Extends the class of the same simple name in the databinding package, whose constructor receives
 * the six views.
 */
public class EmiAccessBottomsheetBinding extends databinding.EmiAccessBottomsheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cross_iv, 1);
    sViewsWithIds.put(R.id.descTv, 2);
    sViewsWithIds.put(R.id.detailsCl, 3);
    sViewsWithIds.put(R.id.greetingTv, 4);
    sViewsWithIds.put(R.id.payAmountTv, 5);
    // Slots 1 through 6 follow the order in which the views are passed to the parent constructor
    // below.
    sViewsWithIds.put(R.id.payCl, 6);
  }

  private long mDirtyFlags = -1;

  public EmiAccessBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the highest mapped slot is 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private EmiAccessBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[6]);
    setRootTag(root);
    // Sets the dirty flag to 1 and schedules a binding pass through requestRebind.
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
