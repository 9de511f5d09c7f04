/*
 * Abstract view holder for the referral list layout, exposing two error-state includes, a
 * progress-bar include and a recycler as fields. Its static inflate and bind factories all resolve
 * to the same layout resource. Factories without a component argument fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which hand the work to the
 * ViewDataBinding base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.ErrorStateBinding;

public abstract class ReferralListBaseBinding extends ViewDataBinding {
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final ErrorStateBinding noNetworkState;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView referralRecycler;

  /**
   * Called by the concrete subclass once the view tree has been mapped; each field is set here
   * once and is final afterwards.
   */
  protected ReferralListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ErrorStateBinding errorState, ErrorStateBinding noNetworkState, ProgressBarBinding progressBar, RecyclerView referralRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorState = errorState;
    this.noNetworkState = noNetworkState;
    this.progressBar = progressBar;
    this.referralRecycler = referralRecycler;
  }

  @NonNull
  public static ReferralListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated tree comes back
    // detached.
    return ViewDataBinding.<ReferralListBaseBinding>inflateInternal(inflater, R.layout.refer_fragment_and_earn_post_payment, root, attachToRoot, component);
  }

  @NonNull
  public static ReferralListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReferralListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ReferralListBaseBinding>inflateInternal(inflater, R.layout.refer_fragment_and_earn_post_payment, null, false, component);
  }

  public static ReferralListBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReferralListBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by this layout id, and the result is cast to this type.
    return (ReferralListBaseBinding) bind(component, view, R.layout.refer_fragment_and_earn_post_payment);
  }
}
