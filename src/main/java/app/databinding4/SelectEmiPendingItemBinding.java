/*
 * Binds R.layout.select_emi_pending_item with no abstract parent. The static map ties four
 * emi_pending ids to slots 1 to 4, and the constructor casts those slots into titleText,
 * closeIcon, dueText and payButton. The factories always pass the default binding component. As
 * with other variable-free bindings, invalidateAll sets the dirty flag and schedules a rebind.
 * executeBindings only clears that flag, so the views keep whatever the layout or caller set.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class SelectEmiPendingItemBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id emi_pending_title_tv. The field names differ from the
   * ids, so finding a view goes through sViewsWithIds.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dueText;

  @NonNull
  public final Button payButton;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers here must match the indices read in the private constructor. For example,
    // emi_pending_pay_btn is slot 4 and ends up as payButton.
    sViewsWithIds.put(R.id.emi_pending_title_tv, 1);
    sViewsWithIds.put(R.id.emi_pending_close_iv, 2);
    sViewsWithIds.put(R.id.emi_pending_due_tv, 3);
    sViewsWithIds.put(R.id.emi_pending_pay_btn, 4);
  }

  /**
   * All bits set at first, but the constructor's invalidateAll replaces this with 1 before any
   * caller sees the binding.
   */
  private long mDirtyFlags = -1;

  public SelectEmiPendingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 5 allows slot 0 plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SelectEmiPendingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the view carrying that id in the layout is of another
    // type, for example if emi_pending_pay_btn were not a Button.
    this.titleText = (TextView) bindings[1];
    this.closeIcon = (ImageView) bindings[2];
    this.dueText = (TextView) bindings[3];
    this.payButton = (Button) bindings[4];
    setRootTag(root);
    // Leaves the binding dirty with a rebind scheduled, so hasPendingBindings returns true until
    // executeBindings runs.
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
    // The layout declares no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views, and clearing the flag is what makes hasPendingBindings
    // return false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static SelectEmiPendingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Always uses the default component, and a non-null root with attachToRoot false only supplies
    // layout params.
    return ViewDataBinding.<SelectEmiPendingItemBinding>inflateInternal(inflater, R.layout.select_emi_pending_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectEmiPendingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no parent layout params.
    return ViewDataBinding.<SelectEmiPendingItemBinding>inflateInternal(inflater, R.layout.select_emi_pending_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SelectEmiPendingItemBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from select_emi_pending_item.
    return (SelectEmiPendingItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.select_emi_pending_item);
  }
}
