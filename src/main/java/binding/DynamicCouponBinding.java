/*
 * Exposes the eight views of the dynamic_coupon layout as final typed fields. Among them,
 * dcCloseBtn is a MaterialButton, dcCouponEt is an EditText, dcCouponRv is a RecyclerView and
 * dcProgressBar is a ProgressBar. dcApply is typed only as View, so it supports click listeners
 * and visibility directly, but anything more needs a cast. Instances come from the inflate
 * overloads, for a new layout, or from bind, for an existing one, and the no-component forms use
 * the default component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class DynamicCouponBinding extends ViewDataBinding {
  @NonNull
  public final View dcApply;

  @NonNull
  public final MaterialButton dcCloseBtn;

  @NonNull
  public final EditText dcCouponEt;

  @NonNull
  public final TextView dcCouponInvalidTv;

  @NonNull
  public final RecyclerView dcCouponRv;

  @NonNull
  public final ImageView dcEmptyIv;

  @NonNull
  public final TextView dcEmptyTv;

  @NonNull
  public final ProgressBar dcProgressBar;

  /**
   * The eight views arrive in the same order as the fields are declared. The concrete subclass
   * builds this call from its bindings array, so the order here and there must match.
   */
  protected DynamicCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, View dcApply, MaterialButton dcCloseBtn, EditText dcCouponEt, TextView dcCouponInvalidTv, RecyclerView dcCouponRv, ImageView dcEmptyIv, TextView dcEmptyTv, ProgressBar dcProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dcApply = dcApply;
    this.dcCloseBtn = dcCloseBtn;
    this.dcCouponEt = dcCouponEt;
    this.dcCouponInvalidTv = dcCouponInvalidTv;
    this.dcCouponRv = dcCouponRv;
    this.dcEmptyIv = dcEmptyIv;
    this.dcEmptyTv = dcEmptyTv;
    this.dcProgressBar = dcProgressBar;
  }

  @NonNull
  public static DynamicCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates dynamic_coupon under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<DynamicCouponBinding>inflateInternal(inflater, R.layout.dynamic_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned view is detached and has no parent layout params until a caller
    // adds it somewhere.
    return ViewDataBinding.<DynamicCouponBinding>inflateInternal(inflater, R.layout.dynamic_coupon, null, false, component);
  }

  public static DynamicCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns any binding already on view, or creates one for dynamic_coupon. The cast depends on
    // view being that layout's root.
    return (DynamicCouponBinding) bind(component, view, R.layout.dynamic_coupon);
  }
}
