/*
 * Binds a coupon row whose root view is its click target: a tap on the root passes the stored
 * coupon item to the stored listener. The two setters fill fields declared by the parent binding,
 * and the click lambda reads those fields when the tap happens, so values set after construction
 * still reach the listener. executeBindings updates no views; it only clears the dirty flag that
 * invalidateAll sets.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.models.viewType.CouponItem;
import coupon.CouponClickListener;
import com.dornerio.tbapp.R;

public class AllCoursesCouponItemBinding extends CouponItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1;

  public AllCoursesCouponItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private AllCoursesCouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    // The layout's click: a tapped coupon goes to the coupon click listener.
    root.setOnClickListener(v -> {
      // The fields are read when the tap happens. A null listener, or a listener of another type,
      // fails the instanceof test, and the tap then does nothing.
      if (mCouponClickListener instanceof CouponClickListener) {
        ((CouponClickListener) mCouponClickListener).onCouponClick(v, (CouponItem) mCouponItem);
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
  public void setCouponClickListener(@Nullable Object couponClickListener) {
    // Only stores the reference. No dirty bit is set and no rebind is requested.
    this.mCouponClickListener = couponClickListener;
  }

  @Override
  public void setCouponItem(@Nullable Object couponItem) {
    this.mCouponItem = couponItem;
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
