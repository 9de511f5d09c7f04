/*
 * Typed wrapper for submit_layout, exposing a title TextView and the cancelMb and proceedMb views.
 * Those two fields are typed as plain View, so callers can attach click listeners but reach no
 * widget-specific methods without a cast. Instances come from the inflate overloads, which create
 * the views, or from bind on an existing view. The no-component forms use DataBindingUtil's
 * default and delegate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SubmitLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View cancelMb;

  @NonNull
  public final View proceedMb;

  @NonNull
  public final TextView titleTv;

  protected SubmitLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancelMb, View proceedMb, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelMb = cancelMb;
    this.proceedMb = proceedMb;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SubmitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component-taking form is the one that names R.layout.submit_layout for the library.
    return ViewDataBinding.<SubmitLayoutBinding>inflateInternal(inflater, R.layout.submit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubmitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubmitLayoutBinding>inflateInternal(inflater, R.layout.submit_layout, null, false, component);
  }

  public static SubmitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubmitLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubmitLayoutBinding) bind(component, view, R.layout.submit_layout);
  }
}
