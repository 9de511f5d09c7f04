/*
 * Abstract binding for the instalment_layout resource, exposing fifteen views: two
 * ConstraintLayouts, two ImageViews, six TextViews, three constraint Groups, a RecyclerView and a
 * MaterialButton. A concrete subclass finds these views and passes them to the protected
 * constructor, which stores them in public final fields. Callers get an instance through the
 * static inflate and bind overloads. The short overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones, which call inflateInternal or bind with
 * instalment_layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class InstalmentLayoutBinding extends ViewDataBinding {

  /**
   * Each public final field is assigned once in the constructor and holds whatever view the
   * subclass passed for it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNextInstalment;

  @NonNull
  public final android.widget.ImageView ivNextInstalment;

  @NonNull
  public final android.widget.TextView nextInstalmentTv;

  @NonNull
  public final android.widget.TextView tvNextInstalmentPrice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clPayRemaining;

  @NonNull
  public final android.widget.ImageView ivPayRemaining;

  @NonNull
  public final android.widget.TextView payRemainingTv;

  @NonNull
  public final android.widget.TextView payInOneTimeText;

  @NonNull
  public final android.widget.TextView tvTvPayRemainingPrice;

  /**
   * Setting visibility on a Group applies it to every view the Group references in the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group instalmentPriceGroup;

  @NonNull
  public final androidx.constraintlayout.widget.Group payRemainingGroup;

  @NonNull
  public final androidx.constraintlayout.widget.Group instalmentInfoGroup;

  @NonNull
  public final android.widget.TextView tvHowIt;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView emiRecyclerView;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnContinue;
  /**
   * The fifteen parameters are stored in the order given. A subclass must pass them in this order:
   * six are TextViews and three are Groups, so a swapped argument of the same type would compile
   * unnoticed.
   */
  protected InstalmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clNextInstalment, android.widget.ImageView ivNextInstalment, android.widget.TextView nextInstalmentTv, android.widget.TextView tvNextInstalmentPrice, androidx.constraintlayout.widget.ConstraintLayout clPayRemaining, android.widget.ImageView ivPayRemaining, android.widget.TextView payRemainingTv, android.widget.TextView payInOneTimeText, android.widget.TextView tvTvPayRemainingPrice, androidx.constraintlayout.widget.Group instalmentPriceGroup, androidx.constraintlayout.widget.Group payRemainingGroup, androidx.constraintlayout.widget.Group instalmentInfoGroup, android.widget.TextView tvHowIt, androidx.recyclerview.widget.RecyclerView emiRecyclerView, com.google.android.material.button.MaterialButton btnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNextInstalment = clNextInstalment;
    this.ivNextInstalment = ivNextInstalment;
    this.nextInstalmentTv = nextInstalmentTv;
    this.tvNextInstalmentPrice = tvNextInstalmentPrice;
    this.clPayRemaining = clPayRemaining;
    this.ivPayRemaining = ivPayRemaining;
    this.payRemainingTv = payRemainingTv;
    this.payInOneTimeText = payInOneTimeText;
    this.tvTvPayRemainingPrice = tvTvPayRemainingPrice;
    this.instalmentPriceGroup = instalmentPriceGroup;
    this.payRemainingGroup = payRemainingGroup;
    this.instalmentInfoGroup = instalmentInfoGroup;
    this.tvHowIt = tvHowIt;
    this.emiRecyclerView = emiRecyclerView;
    this.btnContinue = btnContinue;
  }

  @NonNull
  public static InstalmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the object returned is the concrete subclass for
    // instalment_layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstalmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates instalment_layout under root. With attachToRoot false, a non-null root only
    // supplies layout params.
    return ViewDataBinding.<InstalmentLayoutBinding>inflateInternal(inflater, R.layout.instalment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static InstalmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstalmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given: the view is inflated detached and without parent layout params.
    return ViewDataBinding.<InstalmentLayoutBinding>inflateInternal(inflater, R.layout.instalment_layout, null, false, component);
  }

  public static InstalmentLayoutBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstalmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this class succeeds only if view is the root of an inflated instalment_layout.
    return (InstalmentLayoutBinding) bind(component, view, R.layout.instalment_layout);
  }
}
