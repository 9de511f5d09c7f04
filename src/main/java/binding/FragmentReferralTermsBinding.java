/*
 * Binds the fragment_referral_terms layout and exposes two views as final fields:
 * rvTermsAndConditionsFragmentReferralTerms, a RecyclerView, and crossIcon, an ImageView. The
 * inflate overloads either attach the new layout to a given parent or return it detached. The bind
 * overloads attach a binding to a view that is already inflated. Every overload without a
 * component uses DataBindingUtil's default component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentReferralTermsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTermsAndConditionsFragmentReferralTerms;

  @NonNull
  public final android.widget.ImageView crossIcon;

  /**
   * The RecyclerView comes first in the parameters. The fields are assigned in the other order,
   * but each one is set only once, so the order of assignment has no effect.
   */
  protected FragmentReferralTermsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTermsAndConditionsFragmentReferralTerms, android.widget.ImageView crossIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossIcon = crossIcon;
    this.rvTermsAndConditionsFragmentReferralTerms = rvTermsAndConditionsFragmentReferralTerms;
  }

  @NonNull
  public static FragmentReferralTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on and keeps the parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferralTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true. Otherwise root only sets
    // its layout params.
    return ViewDataBinding.<FragmentReferralTermsBinding>inflateInternal(inflater, R.layout.fragment_referral_terms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReferralTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReferralTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, the view is neither attached nor given parent layout params.
    return ViewDataBinding.<FragmentReferralTermsBinding>inflateInternal(inflater, R.layout.fragment_referral_terms, null, false, component);
  }

  public static FragmentReferralTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReferralTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on view, or makes one. The cast relies on view being the root of
    // fragment_referral_terms.
    return (FragmentReferralTermsBinding) bind(component, view, R.layout.fragment_referral_terms);
  }
}
