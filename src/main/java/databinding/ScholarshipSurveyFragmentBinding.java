/*
 * Describes scholarship_survey_fragment: a RecyclerView, a ConstraintLayout and one nested binding
 * of an included layout. Overloads without a component pass DataBindingUtil's default component to
 * the deprecated overloads. Those call ViewDataBinding.inflateInternal to inflate the layout, or
 * ViewDataBinding.bind to wrap an existing view. The three final fields are set once, through the
 * protected constructor, by a concrete subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class ScholarshipSurveyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A layout container rather than a single widget, so any views inside it are not exposed as
   * separate fields.
   */
  @NonNull
  public final ConstraintLayout scBtnCl;

  /**
   * Holds the included layout's binding, not a view, so its own views are reached through this
   * object.
   */
  @NonNull
  public final EmiAccessBottomsheetBinding scSuccessAvInclude;

  /**
   * Stores the values the subclass casts from the mapped views. Argument order must match those
   * casts.
   */
  protected ScholarshipSurveyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ConstraintLayout scBtnCl, EmiAccessBottomsheetBinding scSuccessAvInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.scBtnCl = scBtnCl;
    this.scSuccessAvInclude = scSuccessAvInclude;
  }

  @NonNull
  public static ScholarshipSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ScholarshipSurveyFragmentBinding>inflateInternal(inflater, R.layout.scholarship_survey_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ScholarshipSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScholarshipSurveyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller adds the tree to a container itself.
    return ViewDataBinding.<ScholarshipSurveyFragmentBinding>inflateInternal(inflater, R.layout.scholarship_survey_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from scholarship_survey_fragment.
   */
  public static ScholarshipSurveyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScholarshipSurveyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScholarshipSurveyFragmentBinding) bind(component, view, R.layout.scholarship_survey_fragment);
  }
}
