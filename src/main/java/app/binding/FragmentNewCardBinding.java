/*
 * Binds a form layout with an ImageView, two TextViews, four EditTexts, a CheckBox, an error
 * TextView and a Button, exposed as public final fields. It extends ViewDataBinding directly and
 * assigns its own fields in the private constructor from the slots filled by mapBindings. No
 * variables or observable fields exist, so a rebind only clears the dirty flag. Reading or setting
 * the inputs is left to whoever holds the binding.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class FragmentNewCardBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor from its slot. If the layout lacks a matching id,
   * mapBindings leaves that slot null and the field holds null despite the annotation.
   */
  @NonNull
  public final android.widget.ImageView backIv;

  @NonNull
  public final android.widget.TextView titleTv;

  @NonNull
  public final android.widget.EditText cardNumberEt;

  @NonNull
  public final android.widget.TextView cardBrandTv;

  @NonNull
  public final android.widget.EditText expiryEt;

  @NonNull
  public final android.widget.EditText cvvEt;

  @NonNull
  public final android.widget.EditText nameOnCardEt;

  @NonNull
  public final android.widget.CheckBox saveCardCb;

  @NonNull
  public final android.widget.TextView errorTv;

  @NonNull
  public final android.widget.Button payBtn;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 10 follow the field order. The array size 11 passed below is the highest slot
    // plus one.
    sViewsWithIds.put(R.id.back_iv, 1);
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.card_number_et, 3);
    sViewsWithIds.put(R.id.card_brand_tv, 4);
    sViewsWithIds.put(R.id.expiry_et, 5);
    sViewsWithIds.put(R.id.cvv_et, 6);
    sViewsWithIds.put(R.id.name_on_card_et, 7);
    sViewsWithIds.put(R.id.save_card_cb, 8);
    sViewsWithIds.put(R.id.error_tv, 9);
    sViewsWithIds.put(R.id.pay_btn, 10);
  }

  private long mDirtyFlags = -1;

  public FragmentNewCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: the ten mapped views at 1 to 10, plus slot 0, which the constructor does not
    // read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentNewCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Fields are assigned from the highest slot down. The order is irrelevant, but each cast must
    // match the widget type in the layout.
    this.payBtn = (android.widget.Button) bindings[10];
    this.errorTv = (android.widget.TextView) bindings[9];
    this.saveCardCb = (android.widget.CheckBox) bindings[8];
    this.nameOnCardEt = (android.widget.EditText) bindings[7];
    this.cvvEt = (android.widget.EditText) bindings[6];
    this.expiryEt = (android.widget.EditText) bindings[5];
    this.cardBrandTv = (android.widget.TextView) bindings[4];
    this.cardNumberEt = (android.widget.EditText) bindings[3];
    this.titleTv = (android.widget.TextView) bindings[2];
    this.backIv = (android.widget.ImageView) bindings[1];
    setRootTag(root);
    // Invalidation comes after every final field is assigned and schedules the first rebind.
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
    // Returns false for any variable id, since the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is written to the ten views; only the flag is cleared.
      mDirtyFlags = 0;
    }
  }
}
