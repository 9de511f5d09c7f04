/*
 * Binds a row layout whose root includes one nested card layout, and keeps that card's binding in
 * step with its own. Construction scans the view tree into two slots, takes the card binding from
 * slot 1 and registers it as contained. From then on, invalidation, pending checks, the lifecycle
 * owner and binding execution are each passed on to the card. The static inflate and bind helpers
 * all use the default binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class TestPassItemBinding extends ViewDataBinding {
  @NonNull
  public final ValneTroCardBinding valneTroCard;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Two slots: index 0 for the root and index 1 for the included card. setIncludes says the
    // include inside layout index 0 (the root) goes to bindings[1] and is inflated from the card
    // layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"valne_tro_card"}, new int[] {1}, new int[] {R.layout.valne_tro_card});
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public TestPassItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TestPassItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the count of local observable fields, yet onFieldChange below returns false for
    // any change.
    super(bindingComponent, root, 1);
    this.valneTroCard = (ValneTroCardBinding) bindings[1];
    // Registering the card as contained ties its rebind requests to this parent instead of letting
    // it schedule them alone.
    setContainedBinding(this.valneTroCard);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The card is invalidated too, so a full refresh of the row also refreshes the included
    // layout.
    valneTroCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the card counts as well, so the row reports pending bindings even when its
    // own flag is 0.
    if (valneTroCard.hasPendingBindings()) {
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
    valneTroCard.setLifecycleOwner(lifecycleOwner);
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
    // Runs the card's pending bindings right after clearing this row's flag, so one
    // executePendingBindings call on the row refreshes both.
    executeBindingsOn(valneTroCard);
  }

  @NonNull
  public static TestPassItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated row is also added to root, as LayoutInflater does.
    return ViewDataBinding.<TestPassItemBinding>inflateInternal(inflater, R.layout.test_pass_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TestPassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TestPassItemBinding>inflateInternal(inflater, R.layout.test_pass_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TestPassItemBinding bind(@NonNull View view) {
    return (TestPassItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.test_pass_item);
  }
}
