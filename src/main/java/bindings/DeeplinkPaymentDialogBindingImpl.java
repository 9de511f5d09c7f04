package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import masterclassbinding.ActivityAllSeriesBinding;
import v50.SuperItemBinding;

public class DeeplinkPaymentDialogBindingImpl extends DeeplinkPaymentDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"tb_pass_super_item", "activity_all_series_actitivty_2"}, new int[] {1, 2}, new int[] {R.layout.tb_pass_super_item, R.layout.activity_all_series_actitivty_2});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.D, 3);
    sViewsWithIds.put(R.id.F, 4);
    sViewsWithIds.put(R.id.A, 5);
    sViewsWithIds.put(R.id.E, 6);
    sViewsWithIds.put(R.id.C, 7);
    sViewsWithIds.put(R.id.B, 8);
  }

  private long mDirtyFlags = -1;

  public DeeplinkPaymentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DeeplinkPaymentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (SuperItemBinding) bindings[1]
        , (ActivityAllSeriesBinding) bindings[2]
        , (android.view.View) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[8]);
    setContainedBinding(this.x);
    setContainedBinding(this.y);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    x.invalidateAll();
    y.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (x.hasPendingBindings()) {
      return true;
    }
    if (y.hasPendingBindings()) {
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
    x.setLifecycleOwner(lifecycleOwner);
    y.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(x);
    executeBindingsOn(y);
  }
}
