/*
 * Declares the typed binding for the scholarship_survey_activity layout, which exposes no views or
 * variables. Each inflate overload without a component argument fills in DataBindingUtil's default
 * component and forwards to the matching component overload. That overload inflates the layout
 * through ViewDataBinding.inflateInternal. bind wraps a view already inflated from this layout
 * instead of inflating a new one. ScholarshipSurveyBindingImpl supplies the concrete behaviour.
 */
package scholarshipbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ScholarshipSurveyBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observable local fields they track. ScholarshipSurveyBindingImpl
   * passes zero.
   */
  protected ScholarshipSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ScholarshipSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id given here is what ties this binding type to scholarship_survey_activity.
    return ViewDataBinding.<ScholarshipSurveyBinding>inflateInternal(inflater, R.layout.scholarship_survey_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ScholarshipSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attachToRoot return a detached root, which the caller must set as
    // content or add itself.
    return ViewDataBinding.<ScholarshipSurveyBinding>inflateInternal(inflater, R.layout.scholarship_survey_activity, null, false, component);
  }

  public static ScholarshipSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScholarshipSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for this layout id on the given view, then narrows it to this
    // type.
    return (ScholarshipSurveyBinding) bind(component, view, R.layout.scholarship_survey_activity);
  }
}
