/*
 * Concrete binding for the pass promotion layout. It walks the inflated tree once, collects the
 * four views by id and passes them to the abstract parent's fields. It binds no variables or
 * observables, so each rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class PassPromotionKnowMoreFragmentBinding2 extends PassPromotionKnowMoreFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
    // take slots 1 through 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.buyButton, 1);
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.prizeMax, 3);
    sViewsWithIds.put(R.id.rulesRecyclerView, 4);
  }

  private long mDirtyFlags = -1;

  public PassPromotionKnowMoreFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PassPromotionKnowMoreFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields. Each cast must match the view type in the layout; for example,
    // the view with id buyButton lands in slot 1 and is cast to MaterialButton.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (ImageView) bindings[3]
        , (RecyclerView) bindings[4]);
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
      mDirtyFlags = 0;
    }
  }
}
