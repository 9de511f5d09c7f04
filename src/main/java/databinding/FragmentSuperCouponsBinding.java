/*
 * Binds the ten views of R.layout.fragment_super_coupons to typed final fields and runs the data
 * binding rebind cycle for a layout with no variables or expressions. The public constructor has
 * mapBindings walk the view tree once into an 11-slot array, using sViewsWithIds to pick each
 * view's slot. The private constructor then casts slots 1 to 10 into the fields. The dirty-flag
 * methods only let a scheduled rebind finish, since nothing is ever written to a view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class FragmentSuperCouponsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView backgroundComposeView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView greetingTv;

  @NonNull
  public final View loadingView;

  @NonNull
  public final FrameLayout offerExpireLayout;

  @NonNull
  public final TextView offerExpireTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView zalteTiaTv;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each slot number must match the bindings index that the private constructor reads:
    // R.id.cta_tv goes to slot 3, which becomes ctaTv. The highest slot is 10, which is why
    // mapBindings is given an array size of 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.backgroundComposeView, 1);
    sViewsWithIds.put(R.id.contentLayout, 2);
    sViewsWithIds.put(R.id.cta_tv, 3);
    sViewsWithIds.put(R.id.discountTv, 4);
    sViewsWithIds.put(R.id.greetingTv, 5);
    sViewsWithIds.put(R.id.loadingView, 6);
    sViewsWithIds.put(R.id.offerExpireLayout, 7);
    sViewsWithIds.put(R.id.offerExpireTv, 8);
    sViewsWithIds.put(R.id.title_tv, 9);
    sViewsWithIds.put(R.id.zalteTiaTv, 10);
  }

  /**
   * Starts at -1, with every bit set, so the binding reports pending work from construction until
   * its first executeBindings.
   */
  private long mDirtyFlags = -1;

  public FragmentSuperCouponsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 0 is not read here. setRootTag records this binding on the root view. invalidateAll runs
   * only after every field is assigned, so the first rebind sees a complete object.
   */
  private FragmentSuperCouponsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.backgroundComposeView = (ComposeView) bindings[1];
    this.contentLayout = (FrameLayout) bindings[2];
    this.ctaTv = (TextView) bindings[3];
    this.discountTv = (TextView) bindings[4];
    this.greetingTv = (TextView) bindings[5];
    this.loadingView = (View) bindings[6];
    this.offerExpireLayout = (FrameLayout) bindings[7];
    this.offerExpireTv = (TextView) bindings[8];
    this.titleTv = (TextView) bindings[9];
    this.zalteTiaTv = (TextView) bindings[10];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag writes and reads share this lock because invalidateAll is public and may be called from
    // a thread other than the one that executes bindings.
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

  /**
   * No variables exist, so every id is refused with false rather than stored.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the flags, which makes hasPendingBindings return false; no view is touched.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static FragmentSuperCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSuperCouponsBinding>inflateInternal(inflater, R.layout.fragment_super_coupons, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the root comes back unattached.
   */
  @NonNull
  public static FragmentSuperCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSuperCouponsBinding>inflateInternal(inflater, R.layout.fragment_super_coupons, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSuperCouponsBinding bind(@NonNull View view) {
    return (FragmentSuperCouponsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_super_coupons);
  }
}
