/*
 * Gives typed, non-null access to six views of the emi_access_bottomsheet layout, along with the
 * static ways to obtain that access. The inflate overloads create the view tree and its binding
 * together, while bind attaches a binding to a tree that is already inflated. Overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id to ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmiAccessBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossIv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ConstraintLayout detailsCl;

  @NonNull
  public final TextView greetingTv;

  @NonNull
  public final TextView payAmountTv;

  @NonNull
  public final ConstraintLayout payCl;

  /**
   * Only stores the views it is given; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected EmiAccessBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView crossIv, TextView descTv, ConstraintLayout detailsCl, TextView greetingTv, TextView payAmountTv, ConstraintLayout payCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIv = crossIv;
    this.descTv = descTv;
    this.detailsCl = detailsCl;
    this.greetingTv = greetingTv;
    this.payAmountTv = payAmountTv;
    this.payCl = payCl;
  }

  @NonNull
  public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.<EmiAccessBottomsheetBinding>inflateInternal(inflater, R.layout.emi_access_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiAccessBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters until a container adds it.
    return ViewDataBinding.<EmiAccessBottomsheetBinding>inflateInternal(inflater, R.layout.emi_access_bottomsheet, null, false, component);
  }

  public static EmiAccessBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmiAccessBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the binding that belongs to
    // emi_access_bottomsheet; the result is then cast to this type.
    return (EmiAccessBottomsheetBinding) bind(component, view, R.layout.emi_access_bottomsheet);
  }
}
