/*
 * Abstract binding for the course_announcements layout, exposing an announcements RecyclerView and
 * a LinearLayout named for a circle indicator. The inflate overloads that take no component supply
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * inflateInternal with R.layout.course_announcements. bind wraps a view that is already inflated
 * and casts the result. A concrete subclass provides both views through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class SecondEvent extends ViewDataBinding {
  @NonNull
  public final RecyclerView announcementsRv;

  @NonNull
  public final LinearLayout circleIndicatorLl;

  /**
   * Both fields are final and assigned once. The parameter order must match the subclass's casts.
   */
  protected SecondEvent(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView announcementsRv, LinearLayout circleIndicatorLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementsRv = announcementsRv;
    this.circleIndicatorLl = circleIndicatorLl;
  }

  @NonNull
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegation keeps the layout id in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SecondEvent>inflateInternal(inflater, R.layout.course_announcements, root, attachToRoot, component);
  }

  @NonNull
  public static SecondEvent inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecondEvent inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view.
    return ViewDataBinding.<SecondEvent>inflateInternal(inflater, R.layout.course_announcements, null, false, component);
  }

  public static SecondEvent bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecondEvent bind(@NonNull View view, @Nullable Object component) {
    // Casting to SecondEvent relies on the view having been inflated from course_announcements.
    return (SecondEvent) bind(component, view, R.layout.course_announcements);
  }
}
