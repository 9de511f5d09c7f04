/*
 * Gives typed access to four views of the include_course_video_next_activity_bottomsheet_fragment
 * layout. A caller either inflates that layout or attaches to a view that was already inflated
 * from it. Every inflate and bind overload ends in a single call into the data binding library
 * with this layout id. The overloads without a component argument only look up the default binding
 * component and then delegate to the overload that takes one.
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

public abstract class DetailsSectionBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View sectionRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout detailsLayout;

  @NonNull
  public final com.google.android.material.card.MaterialCardView detailsCard;

  @NonNull
  public final android.view.View sheetLayout;

  /**
   * Subclasses pass in the views they located in the inflated hierarchy. Because the fields are
   * final, a binding keeps the same view objects for its whole life.
   */
  protected DetailsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View sectionRoot,
      androidx.constraintlayout.widget.ConstraintLayout detailsLayout,
      com.google.android.material.card.MaterialCardView detailsCard,
      android.view.View sheetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionRoot = sectionRoot;
    this.detailsLayout = detailsLayout;
    this.detailsCard = detailsCard;
    this.sheetLayout = sheetLayout;
  }

  @NonNull
  public static DetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the default component here so callers do not need one, then delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id lets the library build the binding class registered for this layout. With
    // attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<DetailsSectionBinding>inflateInternal(inflater, R.layout.include_course_video_next_activity_bottomsheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root's layout attributes are not resolved against any container. A
    // caller that adds the view later must supply layout params itself.
    return ViewDataBinding.<DetailsSectionBinding>inflateInternal(inflater, R.layout.include_course_video_next_activity_bottomsheet_fragment, null, false, component);
  }

  public static DetailsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailsSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and layout id to the library, then narrows the result to this type.
    return (DetailsSectionBinding) bind(component, view, R.layout.include_course_video_next_activity_bottomsheet_fragment);
  }
}
