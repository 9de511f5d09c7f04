/*
 * Typed wrapper for fragment_test_attempt_details_confirmation, exposing a RecyclerView and four
 * nested bindings for included layouts: error, loading, no-network and submit states. Each nested
 * field is itself a binding, so callers reach the included views through it, for example through
 * submitLayout's own fields. Instances come from inflate or bind. The overloads without a
 * component fetch DataBindingUtil's default and delegate to the component-taking forms, which name
 * the layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class SuperCommonService extends ViewDataBinding {
  @NonNull
  public final TestAttemptDetailsErrorStateBinding errorState;

  @NonNull
  public final TestAttemptDetailsLoadingStateBinding loadingState;

  @NonNull
  public final TestAttemptDetailsNoNetworkStateBinding noNetworkState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TestAttemptDetailsSubmitLayoutBinding submitLayout;

  /**
   * Stores the four included-layout bindings and the list; all five fields are final and set only
   * here.
   */
  protected SuperCommonService(Object _bindingComponent, View _root, int _localFieldCount, TestAttemptDetailsErrorStateBinding errorState, TestAttemptDetailsLoadingStateBinding loadingState, TestAttemptDetailsNoNetworkStateBinding noNetworkState, RecyclerView recyclerView, TestAttemptDetailsSubmitLayoutBinding submitLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
    this.submitLayout = submitLayout;
  }

  @NonNull
  public static SuperCommonService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperCommonService inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SuperCommonService>inflateInternal(inflater, R.layout.fragment_test_attempt_details_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static SuperCommonService inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperCommonService inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached view tree, since no parent is passed and attachToRoot is false.
    return ViewDataBinding.<SuperCommonService>inflateInternal(inflater, R.layout.fragment_test_attempt_details_confirmation, null, false, component);
  }

  public static SuperCommonService bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperCommonService bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_test_attempt_details_confirmation.
    return (SuperCommonService) bind(component, view, R.layout.fragment_test_attempt_details_confirmation);
  }
}
