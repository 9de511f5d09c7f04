/*
 * Abstract binding for item_dashboard_popular_course exposing eight views: four TextViews (costTV,
 * courseNameTV, startInfoTV, ixbeVexTag), a card, an image, a demo button and a liveIndicator
 * view. Each is assigned once by the constructor from arguments the subclass supplies. The static
 * inflate overloads create the hierarchy and bind overloads wrap an existing one, both through
 * ViewDataBinding with this layout id, using DataBindingUtil's default component when none is
 * given.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class PopularCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView costTV;

  @NonNull
  public final CardView courseCard;

  @NonNull
  public final ImageView courseIV;

  @NonNull
  public final TextView courseNameTV;

  @NonNull
  public final MaterialButton demoBtn;

  @NonNull
  public final TextView ixbeVexTag;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View liveIndicator;

  @NonNull
  public final TextView startInfoTV;

  /**
   * Argument order must match the subclass's super call; swapping two TextView arguments, such as
   * costTV and courseNameTV, would compile but wire the wrong views.
   */
  protected PopularCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView costTV, CardView courseCard, ImageView courseIV, TextView courseNameTV, MaterialButton demoBtn, TextView ixbeVexTag, View liveIndicator, TextView startInfoTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.costTV = costTV;
    this.courseCard = courseCard;
    this.courseIV = courseIV;
    this.courseNameTV = courseNameTV;
    this.demoBtn = demoBtn;
    this.ixbeVexTag = ixbeVexTag;
    this.liveIndicator = liveIndicator;
    this.startInfoTV = startInfoTV;
  }

  @NonNull
  public static PopularCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PopularCourseBinding>inflateInternal(inflater, R.layout.item_dashboard_popular_course, root, attachToRoot, component);
  }

  @NonNull
  public static PopularCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopularCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller decides where the returned root
    // goes.
    return ViewDataBinding.<PopularCourseBinding>inflateInternal(inflater, R.layout.item_dashboard_popular_course, null, false, component);
  }

  public static PopularCourseBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; wraps it instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopularCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_dashboard_popular_course.
    return (PopularCourseBinding) bind(component, view, R.layout.item_dashboard_popular_course);
  }
}
