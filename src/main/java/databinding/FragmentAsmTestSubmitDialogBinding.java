/*
 * Gathers, as final fields, the four nested bindings of the fragment_asm_test_submit_dialog layout
 * (error state, no-network state, progress bar and submit layout) plus one RecyclerView. The
 * static inflate overloads build the bound subclass for that layout, and the bind overloads wrap a
 * view inflated from it. Forms without a component argument use DataBindingUtil's default
 * component.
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

public abstract class FragmentAsmTestSubmitDialogBinding extends ViewDataBinding {
  /**
   * This field and the other three binding-typed ones hold nested bindings, not views; their views
   * are reached through them.
   */
  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final RecyclerView navRecyclerView;

  @NonNull
  public final NoNetworkStateBinding noNetworkState;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final SubmitLayoutBinding submitLayout;

  /**
   * Stored without checks; the subclass passes the located views and nested bindings.
   */
  protected FragmentAsmTestSubmitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ErrorStateBinding errorState, RecyclerView navRecyclerView, NoNetworkStateBinding noNetworkState, ProgressBarBinding progressBar, SubmitLayoutBinding submitLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorState = errorState;
    this.navRecyclerView = navRecyclerView;
    this.noNetworkState = noNetworkState;
    this.progressBar = progressBar;
    this.submitLayout = submitLayout;
  }

  @NonNull
  public static FragmentAsmTestSubmitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAsmTestSubmitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the root to the parent; false uses the parent only for layout
    // parameters.
    return ViewDataBinding.<FragmentAsmTestSubmitDialogBinding>inflateInternal(inflater, R.layout.fragment_asm_test_submit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAsmTestSubmitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAsmTestSubmitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<FragmentAsmTestSubmitDialogBinding>inflateInternal(inflater, R.layout.fragment_asm_test_submit_dialog, null, false, component);
  }

  public static FragmentAsmTestSubmitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAsmTestSubmitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout.
    return (FragmentAsmTestSubmitDialogBinding) bind(component, view, R.layout.fragment_asm_test_submit_dialog);
  }
}
