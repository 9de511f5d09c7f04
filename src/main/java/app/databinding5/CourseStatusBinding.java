/*
 * Binds the course_status_databinding5 layout and exposes nine views: title and message texts, a
 * notify-me button with its progress bar, a notified icon and message, and three more TextViews.
 * Inflate overloads build the tree with ViewDataBinding.inflateInternal for that layout id. Bind
 * overloads attach to an existing view through ViewDataBinding.bind. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). A subclass passes the nine views through the
 * protected constructor, in the order of the fields.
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

public abstract class CourseStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView statusTitle;

  @NonNull
  public final android.widget.TextView statusMessage;

  @NonNull
  public final android.widget.Button notifyMeButton;

  @NonNull
  public final android.widget.ImageView notifiedIcon;

  @NonNull
  public final android.widget.TextView notifiedMessage;

  @NonNull
  public final android.widget.ProgressBar notifyMeProgress;

  @NonNull
  public final android.widget.TextView ixmeVexOption;

  @NonNull
  public final android.widget.TextView enrollmentDaysLeftText;

  @NonNull
  public final android.widget.TextView passDetails;

  /**
   * Six of the parameters are TextViews, so their order is checked only by position.
   * CourseStatusBindingImpl passes slots 1 to 9 in this exact order; swapping two TextView
   * arguments compiles but shows text in the wrong view.
   */
  protected CourseStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView statusTitle,
      android.widget.TextView statusMessage,
      android.widget.Button notifyMeButton,
      android.widget.ImageView notifiedIcon,
      android.widget.TextView notifiedMessage,
      android.widget.ProgressBar notifyMeProgress,
      android.widget.TextView ixmeVexOption,
      android.widget.TextView enrollmentDaysLeftText,
      android.widget.TextView passDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusTitle = statusTitle;
    this.statusMessage = statusMessage;
    this.notifyMeButton = notifyMeButton;
    this.notifiedIcon = notifiedIcon;
    this.notifiedMessage = notifiedMessage;
    this.notifyMeProgress = notifyMeProgress;
    this.ixmeVexOption = ixmeVexOption;
    this.enrollmentDaysLeftText = enrollmentDaysLeftText;
    this.passDetails = passDetails;
  }

  @NonNull
  public static CourseStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With a null root the layout params of the
    // top XML element are dropped.
    return ViewDataBinding.<CourseStatusBinding>inflateInternal(inflater, R.layout.course_status_databinding5, root, attachToRoot, component);
  }

  @NonNull
  public static CourseStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view tree detached from any parent; the caller adds it to the hierarchy.
    return ViewDataBinding.<CourseStatusBinding>inflateInternal(inflater, R.layout.course_status_databinding5, null, false, component);
  }

  public static CourseStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (CourseStatusBinding) bind(component, view, R.layout.course_status_databinding5);
  }
}
