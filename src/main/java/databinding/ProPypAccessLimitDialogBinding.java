/*
 * Abstract binding for the pass_pro_pyp_access_limit_dialog layout, holding ctaMb as a plain View,
 * a LottieAnimationView and a TextView as public final fields. ProPypAccessLimitDialogBindingImpl
 * is a subclass that supplies these views from the layout's id map. inflate and bind are the entry
 * points, and both resolve the concrete class through ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public abstract class ProPypAccessLimitDialogBinding extends ViewDataBinding {
  /**
   * Typed as View rather than a specific widget, so only View operations such as click listeners
   * are available without a cast.
   */
  @NonNull
  public final View ctaMb;

  @NonNull
  public final LottieAnimationView giftBoxLottie;

  @NonNull
  public final TextView txtAccessLimit;

  /**
   * Views arrive from the subclass in slot order: ctaMb, then giftBoxLottie, then txtAccessLimit.
   */
  protected ProPypAccessLimitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View ctaMb, LottieAnimationView giftBoxLottie, TextView txtAccessLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaMb = ctaMb;
    this.giftBoxLottie = giftBoxLottie;
    this.txtAccessLimit = txtAccessLimit;
  }

  @NonNull
  public static ProPypAccessLimitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProPypAccessLimitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Delegates to inflateInternal with the dialog's layout id. Following LayoutInflater rules,
    // the tree is attached only when root is non-null and attachToRoot is true.
    return ViewDataBinding.<ProPypAccessLimitDialogBinding>inflateInternal(inflater, R.layout.pass_pro_pyp_access_limit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ProPypAccessLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProPypAccessLimitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ProPypAccessLimitDialogBinding>inflateInternal(inflater, R.layout.pass_pro_pyp_access_limit_dialog, null, false, component);
  }

  /**
   * Uses the default component and returns the binding for a view tree already inflated from the
   * dialog layout.
   */
  public static ProPypAccessLimitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProPypAccessLimitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProPypAccessLimitDialogBinding) bind(component, view, R.layout.pass_pro_pyp_access_limit_dialog);
  }
}
