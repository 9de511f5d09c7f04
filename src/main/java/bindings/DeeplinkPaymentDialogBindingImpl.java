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
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public DeeplinkPaymentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DeeplinkPaymentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (SuperItemBinding) bindings[1]
        , (ActivityAllSeriesBinding) bindings[2]);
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
