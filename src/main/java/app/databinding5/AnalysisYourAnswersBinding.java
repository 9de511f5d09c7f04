/*
 * Abstract binding type for R.layout.analysis_your_answers, with inflate overloads for a new view
 * and bind overloads for a view already inflated. Calls without a component use DataBindingUtil's
 * default and delegate to the deprecated overloads. Those hand the layout id to the library and
 * return the typed binding. The layout has no views reached by id, so the constructor takes only
 * the component, the root and the local field count.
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

public abstract class AnalysisYourAnswersBinding extends ViewDataBinding {
  protected AnalysisYourAnswersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnalysisYourAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root is used only to
    // build the view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisYourAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AnalysisYourAnswersBinding>inflateInternal(inflater, R.layout.analysis_your_answers, root, attachToRoot, component);
  }

  @NonNull
  public static AnalysisYourAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AnalysisYourAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AnalysisYourAnswersBinding>inflateInternal(inflater, R.layout.analysis_your_answers, null, false, component);
  }

  public static AnalysisYourAnswersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnalysisYourAnswersBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnalysisYourAnswersBinding) bind(component, view, R.layout.analysis_your_answers);
  }
}
