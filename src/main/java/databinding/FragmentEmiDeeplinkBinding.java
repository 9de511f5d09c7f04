/*
 * Exposes the views of the fragment_emi_deeplink layout: error, no-network and progress bar nested
 * bindings, a pay button, a RecyclerView, a toolbar container, and four TextViews. It also
 * provides static factories that inflate the layout or bind to an existing view. All factories
 * pass R.layout.fragment_emi_deeplink to ViewDataBinding. The four TextView fields are written
 * with the fully qualified android.widget.TextView because TextView is not imported.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEmiDeeplinkBinding extends ViewDataBinding {
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final NoNetworkStateBinding noNetworkState;

  @NonNull
  public final MaterialButton payNowBtn;

  /**
   * The type comes from the app.databinding6 package and is written out in full because it is not
   * imported.
   */
  @NonNull
  public final app.databinding6.ProgressBarBinding progressBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final android.widget.TextView emiAmtTxt;

  @NonNull
  public final android.widget.TextView priceTxt;

  @NonNull
  public final android.widget.TextView offTv;

  @NonNull
  public final android.widget.TextView freqTxt;

  /**
   * The parameter order (errorState first, freqTxt last) is the order a subclass must pass
   * arguments in. The assignment order below differs, which has no effect because each field is
   * set exactly once.
   */
  protected FragmentEmiDeeplinkBinding(Object _bindingComponent, View _root, int _localFieldCount, ErrorStateBinding errorState, NoNetworkStateBinding noNetworkState, MaterialButton payNowBtn, app.databinding6.ProgressBarBinding progressBarLayout, RecyclerView recyclerView, FrameLayout toolbarContainer, android.widget.TextView emiAmtTxt, android.widget.TextView priceTxt, android.widget.TextView offTv, android.widget.TextView freqTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    // The TextView fields are assigned first; reordering these lines changes nothing, but
    // reordering the parameters would mismatch callers.
    this.emiAmtTxt = emiAmtTxt;
    this.priceTxt = priceTxt;
    this.offTv = offTv;
    this.freqTxt = freqTxt;
    this.errorState = errorState;
    this.noNetworkState = noNetworkState;
    this.payNowBtn = payNowBtn;
    this.progressBarLayout = progressBarLayout;
    this.recyclerView = recyclerView;
    this.toolbarContainer = toolbarContainer;
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static FragmentEmiDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentEmiDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEmiDeeplinkBinding>inflateInternal(inflater, R.layout.fragment_emi_deeplink, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, via the two-argument overload.
   */
  @NonNull
  public static FragmentEmiDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEmiDeeplinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEmiDeeplinkBinding>inflateInternal(inflater, R.layout.fragment_emi_deeplink, null, false, component);
  }

  /**
   * Wraps an already inflated view; the result is not annotated non-null.
   */
  public static FragmentEmiDeeplinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEmiDeeplinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the inherited bind result to this type.
    return (FragmentEmiDeeplinkBinding) bind(component, view, R.layout.fragment_emi_deeplink);
  }
}
