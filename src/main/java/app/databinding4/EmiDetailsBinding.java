/*
 * Base binding for the emi_details_bottomsheet layout, exposing nine views: two ConstraintLayout
 * containers, a close icon, three TextViews, a RecyclerView and two plain Views. A subclass finds
 * the views and passes them to the protected constructor. Callers reach an instance through the
 * static inflate and bind overloads, which end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and either the given component or
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding4;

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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class EmiDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomSheetCl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ConstraintLayout continueCl;

  @NonNull
  public final TextView installmentTypeTv;

  @NonNull
  public final RecyclerView installmentRecycler;

  /**
   * Typed as View rather than a widget subclass, so callers get only generic View operations on
   * it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView payMoneyTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View gradientBg;

  /**
   * The subclass must match this order exactly; line and gradientBg are both View and the three
   * TextViews share a type, so a swap would compile silently.
   */
  protected EmiDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomSheetCl, ImageView closeIv, ConstraintLayout continueCl, TextView installmentTypeTv, RecyclerView installmentRecycler, View line, TextView payMoneyTv, TextView titleTv, View gradientBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetCl = bottomSheetCl;
    this.closeIv = closeIv;
    this.continueCl = continueCl;
    this.installmentTypeTv = installmentTypeTv;
    this.installmentRecycler = installmentRecycler;
    this.line = line;
    this.payMoneyTv = payMoneyTv;
    this.titleTv = titleTv;
    this.gradientBg = gradientBg;
  }

  @NonNull
  public static EmiDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the returned binding's root is already a child of root.
    return ViewDataBinding.<EmiDetailsBinding>inflateInternal(inflater, R.layout.emi_details_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static EmiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The one-argument inflate reaches here with the default component and inflates without a
    // parent.
    return ViewDataBinding.<EmiDetailsBinding>inflateInternal(inflater, R.layout.emi_details_bottomsheet, null, false, component);
  }

  public static EmiDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmiDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is paired with emi_details_bottomsheet, so it should be a root inflated from that
    // layout.
    return (EmiDetailsBinding) bind(component, view, R.layout.emi_details_bottomsheet);
  }
}
