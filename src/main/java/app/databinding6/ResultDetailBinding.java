/*
 * Abstract binding for the result_detail layout that declares no view fields, so a binding only
 * gives access to its root. Inflate overloads create the layout and bind overloads wrap an
 * existing view. The overloads without a component argument pass the default DataBindingComponent
 * and forward to the deprecated overloads, which call ViewDataBinding with the layout id.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ResultDetailBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, to match the absence of view fields; the local field count is passed
   * through unchanged.
   */
  protected ResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ResultDetailBinding>inflateInternal(inflater, R.layout.result_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ResultDetailBinding>inflateInternal(inflater, R.layout.result_detail, null, false, component);
  }

  public static ResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResultDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate overloads, and the cast narrows the general result to
    // this type.
    return (ResultDetailBinding) bind(component, view, R.layout.result_detail);
  }
}
