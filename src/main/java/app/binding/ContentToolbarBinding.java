/*
 * Abstract binding for R.layout.payment_partner_medium_item. It holds fifteen view references plus
 * a nested PaymentMediumAddBinding; the views include two RecyclerViews, a UPI EditText with its
 * error TextView and container, and loading and foreground views. A concrete subclass passes every
 * reference into the protected constructor, which stores each one in a final field. The static
 * inflate and bind methods resolve the layout id through ViewDataBinding and return the concrete
 * instance, forwarding DataBindingUtil.getDefaultComponent() when no component is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ContentToolbarBinding extends ViewDataBinding {
  /**
   * btnProceed is typed as a plain View, so a caller that needs a specific widget type must cast
   * it.
   */
  @NonNull
  public final View btnProceed;

  @NonNull
  public final View cardsTitleView;

  @NonNull
  public final FrameLayout clContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emiBadge;

  @NonNull
  public final View foregroundView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView mediumTitle;

  /**
   * This is a nested binding object rather than a view; the views it holds are reached through its
   * own fields.
   */
  @NonNull
  public final PaymentMediumAddBinding paymentMediumAdd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText upiEditText;

  @NonNull
  public final TextView upiErrorText;

  @NonNull
  public final FrameLayout upiInputContainer;

  @NonNull
  public final View viewDivider;

  /**
   * The fully qualified name refers to the same RecyclerView type as recyclerView above.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPaymentPartners;

  /**
   * Callers must pass arguments in this exact order. The two RecyclerView parameters, and the
   * several plain View parameters, sit at different positions, so swapping any of them still
   * compiles but binds the wrong view.
   */
  protected ContentToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnProceed, View cardsTitleView, FrameLayout clContainer, View divider, TextView emiBadge, View foregroundView, View loadingView, TextView mediumTitle, PaymentMediumAddBinding paymentMediumAdd, RecyclerView recyclerView, TextView tvTitle, EditText upiEditText, TextView upiErrorText, FrameLayout upiInputContainer, View viewDivider, androidx.recyclerview.widget.RecyclerView rvPaymentPartners) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assignment order has no effect, since each final field is set exactly once before the
    // constructor returns.
    this.rvPaymentPartners = rvPaymentPartners;
    this.btnProceed = btnProceed;
    this.cardsTitleView = cardsTitleView;
    this.clContainer = clContainer;
    this.divider = divider;
    this.emiBadge = emiBadge;
    this.foregroundView = foregroundView;
    this.loadingView = loadingView;
    this.mediumTitle = mediumTitle;
    this.paymentMediumAdd = paymentMediumAdd;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.upiEditText = upiEditText;
    this.upiErrorText = upiErrorText;
    this.upiInputContainer = upiInputContainer;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static ContentToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // This overload is the shared target of the three-argument inflate.
    return ViewDataBinding.<ContentToolbarBinding>inflateInternal(inflater, R.layout.payment_partner_medium_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentToolbarBinding>inflateInternal(inflater, R.layout.payment_partner_medium_item, null, false, component);
  }

  public static ContentToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentToolbarBinding) bind(component, view, R.layout.payment_partner_medium_item);
  }
}
