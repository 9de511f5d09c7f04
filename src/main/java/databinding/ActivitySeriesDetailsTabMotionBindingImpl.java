/*
 * Concrete binding for the series-details tab layout with one included layout. A static table
 * lists the include slot and the id-mapped views. The constructor scans the root into an
 * eight-slot array, hands each slot to the parent, and registers the included binding as a child.
 * Every later operation is passed on to that child: invalidation, pending checks, lifecycle owner
 * and binding execution.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import app.binding.PaymentErrorBaseBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class ActivitySeriesDetailsTabMotionBindingImpl extends ActivitySeriesDetailsTabMotionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 8 to match the bindings array that mapBindings fills below.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Declares one include under the root (index 0), tagged with the given name, whose binding
    // goes into slot 3 and is inflated from R.layout.payment_link_share_bottom_sheet.
    sIncludes.setIncludes(0, new String[] {"payment_link_share_bottom_sheet"}, new int[] {3}, new int[] {R.layout.payment_link_share_bottom_sheet});
    sViewsWithIds = new SparseIntArray();
    // Id-mapped views use slots 1, 2 and 4 to 7, leaving slot 3 free for the include's binding.
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.expandedImage, 2);
    sViewsWithIds.put(R.id.progressLayout, 4);
    sViewsWithIds.put(R.id.shareButton, 5);
    sViewsWithIds.put(R.id.tabLayout, 6);
    sViewsWithIds.put(R.id.view_pager, 7);
  }

  private long mDirtyFlags = -1;

  public ActivitySeriesDetailsTabMotionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 8: index 0 is the root, 1 to 7 receive the six mapped views and the include
    // binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySeriesDetailsTabMotionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count, then casts each slot to the type the parent constructor
    // expects; slot 3 holds a binding object, not a view.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (ImageView) bindings[2]
        , (PaymentErrorBaseBinding) bindings[3]
        , (FrameLayout) bindings[4]
        , (MaterialButton) bindings[5]
        , (TabLayout) bindings[6]
        , (ViewPager2) bindings[7]);
    // Registers the include as a child so it shares this binding's lifecycle and rebind handling;
    // this must run before invalidateAll, which calls into it.
    setContainedBinding(this.noNetworkLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the child too, so a full refresh rebinds the included layout as well as this
    // one.
    noNetworkLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The child's pending work counts as pending here even when this binding's own flag is zero.
    if (noNetworkLayout.hasPendingBindings()) {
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
    // Forwards the owner so the included layout observes with the same lifecycle as this one.
    noNetworkLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings inside this pass after clearing the local flag.
    executeBindingsOn(noNetworkLayout);
  }
}
