/*
 * Binds a bottom-sheet layout with four views: a close button, a no-result view, a list and a
 * search box. The id table assigns them slots 1 to 4 of a five-element array, and the constructor
 * casts them into the fields of the databinding.MorePaymentPartnerSheetBinding superclass. No
 * variables are bound, so setVariable and onFieldChange always return false. A dirty flag guarded
 * by the instance lock records whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class MorePaymentPartnerSheetBinding extends databinding.MorePaymentPartnerSheetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot in the bindings array where mapBindings stores the view that has this
    // id.
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.noResultView, 2);
    sViewsWithIds.put(R.id.paymentPartnerList, 3);
    sViewsWithIds.put(R.id.searchBox, 4);
  }

  private long mDirtyFlags = -1;

  public MorePaymentPartnerSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The length 5 is one past the largest slot, 4, in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private MorePaymentPartnerSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is cast only to View, so its field can hold a view of any class, while the others
    // must be a MaterialButton, a RecyclerView and a TextView.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (View) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]);
    setRootTag(root);
    // As a result, hasPendingBindings returns true until executeBindings first runs.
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
