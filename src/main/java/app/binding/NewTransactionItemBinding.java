/*
 * Binds a transaction list item of ten views: text fields for amount, bundle names, date,
 * instalments, status and next payment, plus three linear containers. The id table puts these
 * views in slots 1 to 10 of an eleven-element array. The private constructor passes them, in slot
 * order, to the BaseRepository2 superclass. With no variables or observable fields,
 * executeBindings only clears the lock-guarded dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.BaseRepository2;
import com.dornerio.tbapp.R;

public class NewTransactionItemBinding extends BaseRepository2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers fix the argument order used in the constructor below, so changing one here
    // means changing the matching cast as well.
    sViewsWithIds.put(R.id.amountText, 1);
    sViewsWithIds.put(R.id.bundleNamesText, 2);
    sViewsWithIds.put(R.id.dateText, 3);
    sViewsWithIds.put(R.id.installmentsText, 4);
    sViewsWithIds.put(R.id.nextEmiAmountText, 5);
    sViewsWithIds.put(R.id.nextEmiDateText, 6);
    sViewsWithIds.put(R.id.nextEmiLayout, 7);
    sViewsWithIds.put(R.id.statusLayout, 8);
    sViewsWithIds.put(R.id.statusText, 9);
    sViewsWithIds.put(R.id.transactionLayout, 10);
  }

  private long mDirtyFlags = -1;

  public NewTransactionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven is the highest slot, 10, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private NewTransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 7, 8 and 10 are cast to LinearLayout and the rest to TextView; a view of any other
    // class under those ids makes construction fail.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[10]);
    setRootTag(root);
    // The binding stays dirty until the first executeBindings.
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
    // Every id is refused because the layout declares no variables.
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
