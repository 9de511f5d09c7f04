/*
 * Declares an abstract binding type for the fragment_asm_test_instructions layout. It exposes a
 * WebView and two nested bindings: a no-network empty state and the shimmer loading placeholder. A
 * subclass passes the three references in once through the constructor, and they stay final
 * afterwards. Static inflate and bind overloads choose the default component when none is given,
 * then call inflateInternal or ViewDataBinding's bind with this layout.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import com.dornerio.tbapp.R;

public abstract class InstructionsWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final EmptyStateNoNetworkBinding emptyNetworkState;

  @NonNull
  public final InstructionsShimmerLoadingBinding shimmerLoading;

  protected InstructionsWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView, EmptyStateNoNetworkBinding emptyNetworkState, InstructionsShimmerLoadingBinding shimmerLoading) {
    // Runs before the fields are set, because a Java constructor must call super first.
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.emptyNetworkState = emptyNetworkState;
    this.shimmerLoading = shimmerLoading;
  }

  @NonNull
  public EmptyStateNoNetworkBinding getLoadingState() {
    // Returns the emptyNetworkState include; getNoNetworkState below returns the same object.
    return emptyNetworkState;
  }

  @NonNull
  public EmptyStateNoNetworkBinding getNoNetworkState() {
    return emptyNetworkState;
  }

  @NonNull
  public static InstructionsWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionsWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated view to the root parent; false only uses the parent for
    // layout params.
    return ViewDataBinding.<InstructionsWebViewBinding>inflateInternal(inflater, R.layout.fragment_asm_test_instructions, root, attachToRoot, component);
  }

  @NonNull
  public static InstructionsWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionsWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent layout params.
    return ViewDataBinding.<InstructionsWebViewBinding>inflateInternal(inflater, R.layout.fragment_asm_test_instructions, null, false, component);
  }

  public static InstructionsWebViewBinding bind(@NonNull View view) {
    // For a view that is already inflated, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructionsWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view to this layout; the cast fails if the view came from a different
    // layout.
    return (InstructionsWebViewBinding) bind(component, view, R.layout.fragment_asm_test_instructions);
  }
}
