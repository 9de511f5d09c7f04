/*
 * Holds final references to the skills ChipGroup and title text of the
 * item_skill_course_what_is_covered_title layout. Instances come only from the static inflate and
 * bind factories. The overloads without a component pass DataBindingUtil's default component to
 * the component-taking overloads. Those give the layout id to ViewDataBinding and cast what it
 * returns to this type.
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
import com.google.android.material.chip.ChipGroup;

public abstract class ItemCourseWhatIsCoveredTitleBinding extends ViewDataBinding {
  @NonNull
  public final ChipGroup skillsChipGroup;

  @NonNull
  public final TextView titleTv;

  /**
   * Receives both views already resolved from the inflated root, so the fields are set once and
   * stay final.
   */
  protected ItemCourseWhatIsCoveredTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup skillsChipGroup, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skillsChipGroup = skillsChipGroup;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ItemCourseWhatIsCoveredTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps a single inflateInternal call, with the layout id, for this signature.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseWhatIsCoveredTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<ItemCourseWhatIsCoveredTitleBinding>inflateInternal(inflater, R.layout.item_skill_course_what_is_covered_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseWhatIsCoveredTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseWhatIsCoveredTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attachToRoot return a detached view without parent layout params.
    return ViewDataBinding.<ItemCourseWhatIsCoveredTitleBinding>inflateInternal(inflater, R.layout.item_skill_course_what_is_covered_title, null, false, component);
  }

  public static ItemCourseWhatIsCoveredTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseWhatIsCoveredTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of creating a new one.
    return (ItemCourseWhatIsCoveredTitleBinding) bind(component, view, R.layout.item_skill_course_what_is_covered_title);
  }
}
