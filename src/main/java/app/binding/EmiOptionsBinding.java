package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the EMI options layout, including the nested how-it-works binding.
 */
public abstract class EmiOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView emiOptionsTv;

  /**
   * Nested binding; the implementation must run and invalidate it along with this one.
   */
  @NonNull
  public final EmiHowItWorksBinding emiHowItWorks;

  @NonNull
  public final RecyclerView optionsRv;

  @NonNull
  public final ConstraintLayout payInEmiLayout;

  @NonNull
  public final TextView payInEmiTv;

  @NonNull
  public final ConstraintLayout payInFullLayout;

  @NonNull
  public final TextView payInFullTv;

  @NonNull
  public final TextView payInPartsSubtitleTv;

  @NonNull
  public final ConstraintLayout upperLayout;

  /**
   * Arguments must follow this order; the implementation passes casts from the bindings array in
   * this same order.
   */
  protected EmiOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, TextView emiOptionsTv, EmiHowItWorksBinding emiHowItWorks,
      RecyclerView optionsRv, ConstraintLayout payInEmiLayout, TextView payInEmiTv,
      ConstraintLayout payInFullLayout, TextView payInFullTv, TextView payInPartsSubtitleTv,
      ConstraintLayout upperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.emiOptionsTv = emiOptionsTv;
    this.emiHowItWorks = emiHowItWorks;
    this.optionsRv = optionsRv;
    this.payInEmiLayout = payInEmiLayout;
    this.payInEmiTv = payInEmiTv;
    this.payInFullLayout = payInFullLayout;
    this.payInFullTv = payInFullTv;
    this.payInPartsSubtitleTv = payInPartsSubtitleTv;
    this.upperLayout = upperLayout;
  }
}
