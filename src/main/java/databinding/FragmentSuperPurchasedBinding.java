/*
 * Declares typed handles for two views of R.layout.fragment_super_purchased: galraVelTl as a plain
 * View and galraVelVp as a ViewPager2. It also provides static factories that inflate that layout
 * or bind an existing view. The class is abstract, and a subclass supplies the already resolved
 * views through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;

public abstract class FragmentSuperPurchasedBinding extends ViewDataBinding {
  @NonNull
  public final View galraVelTl;

  @NonNull
  public final ViewPager2 galraVelVp;

  /**
   * Stores the views handed over by a subclass; _localFieldCount is passed through unchanged to
   * ViewDataBinding.
   */
  protected FragmentSuperPurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount, View galraVelTl, ViewPager2 galraVelVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.galraVelTl = galraVelTl;
    this.galraVelVp = galraVelVp;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component, so both
   * paths end in one inflateInternal call.
   */
  @NonNull
  public static FragmentSuperPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSuperPurchasedBinding>inflateInternal(inflater, R.layout.fragment_super_purchased, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuperPurchasedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperPurchasedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuperPurchasedBinding>inflateInternal(inflater, R.layout.fragment_super_purchased, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static FragmentSuperPurchasedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuperPurchasedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSuperPurchasedBinding) bind(component, view, R.layout.fragment_super_purchased);
  }
}
