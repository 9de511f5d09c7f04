/*
 * Abstract base for the program-features title layout. It holds one non-null title TextView and
 * provides static factories that inflate R.layout.skill_academy_program_features_title or bind an
 * existing view. The non-deprecated methods supply DataBindingUtil's default component to the
 * deprecated overloads that take a component, and those call ViewDataBinding.inflateInternal or
 * bind. CalveDexProgramFeaturesTitleBinding2 is the concrete subclass in this document.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CalveDexProgramFeaturesTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  /**
   * The subclass supplies its field count, 0 in CalveDexProgramFeaturesTitleBinding2, along with
   * the TextView mapped to slot 1.
   */
  protected CalveDexProgramFeaturesTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static CalveDexProgramFeaturesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the view is added to root; with false, root
    // provides only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProgramFeaturesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component is forwarded as given; passing null is allowed by the annotation.
    return ViewDataBinding.<CalveDexProgramFeaturesTitleBinding>inflateInternal(inflater, R.layout.skill_academy_program_features_title, root, attachToRoot, component);
  }

  @NonNull
  public static CalveDexProgramFeaturesTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates through the two-argument overload, which in turn calls inflateInternal with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CalveDexProgramFeaturesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated root is detached, so it must be added to a hierarchy by the caller.
    return ViewDataBinding.<CalveDexProgramFeaturesTitleBinding>inflateInternal(inflater, R.layout.skill_academy_program_features_title, null, false, component);
  }

  public static CalveDexProgramFeaturesTitleBinding bind(@NonNull View view) {
    // The default component is the one registered with DataBindingUtil and may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CalveDexProgramFeaturesTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from skill_academy_program_features_title, the layout id
    // passed to bind.
    return (CalveDexProgramFeaturesTitleBinding) bind(component, view, R.layout.skill_academy_program_features_title);
  }
}
