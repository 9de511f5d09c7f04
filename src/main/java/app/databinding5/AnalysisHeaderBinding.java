/*
 * Abstract binding type for R.layout.analysis_header that gives callers static ways to inflate a
 * new view tree or bind an existing one. Each non-deprecated overload fills in DataBindingUtil's
 * default component and delegates to the deprecated overload that takes the component explicitly.
 * That overload calls the library's inflateInternal or bind with the layout id. The layout exposes
 * no views as fields, so the constructor only passes its arguments up.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AnalysisHeaderBinding extends ViewDataBinding {
  protected AnalysisHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AnalysisHeaderBinding>inflateInternal(inflater, R.layout.analysis_header, root, attachToRoot, component);
  }

  @NonNull
  public static AnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not added to any ViewGroup.
    return ViewDataBinding.<AnalysisHeaderBinding>inflateInternal(inflater, R.layout.analysis_header, null, false, component);
  }

  public static AnalysisHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnalysisHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnalysisHeaderBinding) bind(component, view, R.layout.analysis_header);
  }
}
