/*
 * Exposes the views of an options layout as final fields set once by the constructor: a close
 * icon, headings, a list, a pay-in-emi block and a pay-in-full block. It also holds the binding of
 * the included how-it-works layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmiOptionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView emiOptionsTv;

  /**
   * A nested binding for the included layout rather than a view; EmiOptionsBindingImpl registers
   * it as contained, so its rebinds follow this one.
   */
  @NonNull
  public final EmiHowItWorksBinding emiHowItWorks;

  @NonNull
  public final RecyclerView optionsRv;

  @NonNull
  public final ConstraintLayout payInEmiCl;

  @NonNull
  public final TextView payInEmiTv;

  @NonNull
  public final ConstraintLayout payInFullCl;

  @NonNull
  public final TextView payInFullTv;

  @NonNull
  public final TextView payInPartsSubtitleTv;

  @NonNull
  public final ConstraintLayout upperLayout;

  /**
   * Stores each argument as given. The parameter order here fixes the cast order a subclass must
   * use when filling these fields from its bindings array.
   */
  protected EmiOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TextView emiOptionsTv, EmiHowItWorksBinding emiHowItWorks,
      RecyclerView optionsRv, ConstraintLayout payInEmiCl, TextView payInEmiTv,
      ConstraintLayout payInFullCl, TextView payInFullTv, TextView payInPartsSubtitleTv,
      ConstraintLayout upperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.emiOptionsTv = emiOptionsTv;
    this.emiHowItWorks = emiHowItWorks;
    this.optionsRv = optionsRv;
    this.payInEmiCl = payInEmiCl;
    this.payInEmiTv = payInEmiTv;
    this.payInFullCl = payInFullCl;
    this.payInFullTv = payInFullTv;
    this.payInPartsSubtitleTv = payInPartsSubtitleTv;
    this.upperLayout = upperLayout;
  }
}
