/*
 * Binds a ribbon layout and turns taps on its root view into a call on a stored click listener.
 * The constructor tags the root, installs the tap handler and then marks the binding dirty.
 * setClickListener only stores the listener, and the handler reads it when a tap happens, so the
 * listener can be set or replaced after construction. No variables are tracked, and each rebind
 * pass only clears the flag.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.LearningPassRibbonBinding;
import com.dornerio.tbapp.android.selvoLia.dashboard.SelvoLiaDashboardLearningPassListener;
import com.dornerio.tbapp.R;

public class PurchasedCourseItemLearningPassBindingImpl extends LearningPassRibbonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public PurchasedCourseItemLearningPassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PurchasedCourseItemLearningPassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    // The layout's click: a tapped ribbon tells the click listener.
    root.setOnClickListener(v -> {
      // If the stored listener is null or is any object that is not this listener type, instanceof
      // is false and the tap does nothing.
      if (mClickListener instanceof SelvoLiaDashboardLearningPassListener) {
        ((SelvoLiaDashboardLearningPassListener) mClickListener).onLearningPassClickListener();
      }
    });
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
  public void setClickListener(@Nullable Object clickListener) {
    // Stores the listener without requesting a rebind. No rebind is needed, because the tap
    // handler reads this field at tap time.
    this.mClickListener = clickListener;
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
