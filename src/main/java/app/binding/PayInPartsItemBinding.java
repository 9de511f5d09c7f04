/*
 * Binds one pay-in-parts item row. The constructor collects six views by id into public final
 * fields, tags the root and schedules a rebind. The static inflate and bind methods create the
 * binding through the library with the default component. Nothing is bound from data, so the dirty
 * flag only tracks whether the scheduled rebind has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class PayInPartsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTv;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView frequencyTv;

  @NonNull
  public final TextView interestTv;

  @NonNull
  public final TextView payInTv;

  @NonNull
  public final FrameLayout selectContainer;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to slots 1 to 6 in field order, and slot 0 stays reserved for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.amountTv, 1);
    sViewsWithIds.put(R.id.checkIcon, 2);
    sViewsWithIds.put(R.id.frequencyTv, 3);
    sViewsWithIds.put(R.id.interestTv, 4);
    sViewsWithIds.put(R.id.payInTv, 5);
    sViewsWithIds.put(R.id.selectContainer, 6);
  }

  private long mDirtyFlags = -1;

  public PayInPartsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus six ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PayInPartsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the layout's view type, because a different type in that slot would
    // throw ClassCastException here.
    this.amountTv = (TextView) bindings[1];
    this.checkIcon = (ImageView) bindings[2];
    this.frequencyTv = (TextView) bindings[3];
    this.interestTv = (TextView) bindings[4];
    this.payInTv = (TextView) bindings[5];
    this.selectContainer = (FrameLayout) bindings[6];
    // Stores this binding as the root's tag, so DataBindingUtil.getBinding on the root returns it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now, and until it runs hasPendingBindings
    // returns true.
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

  @NonNull
  public static PayInPartsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates pay_in_parts_item under root with the default component; when attachToRoot is
    // false, the parent only supplies layout parameters.
    return ViewDataBinding.<PayInPartsItemBinding>inflateInternal(inflater, R.layout.pay_in_parts_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PayInPartsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout parameters from a container.
    return ViewDataBinding.<PayInPartsItemBinding>inflateInternal(inflater, R.layout.pay_in_parts_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PayInPartsItemBinding bind(@NonNull View view) {
    // Builds the binding for a view already inflated from pay_in_parts_item and casts the result
    // to this type.
    return (PayInPartsItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.pay_in_parts_item);
  }
}
