/*
 * Binds the purchased_courses_title_item layout, keeping references to two plain views and a title
 * text view. Its static factories either inflate that layout or attach to a view already inflated
 * from it. The overloads without a component argument pass DataBindingUtil's default component and
 * forward to the deprecated component-taking forms, and those forms do the actual inflate or bind.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SelvoLiaTitleBinding extends ViewDataBinding {
  @NonNull
  public final View joinLiveClassView;

  @NonNull
  public final View liveClassView;

  @NonNull
  public final TextView titleTv;

  protected SelvoLiaTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, View joinLiveClassView, View liveClassView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinLiveClassView = joinLiveClassView;
    this.liveClassView = liveClassView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SelvoLiaTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SelvoLiaTitleBinding>inflateInternal(inflater, R.layout.purchased_courses_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelvoLiaTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelvoLiaTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelvoLiaTitleBinding>inflateInternal(inflater, R.layout.purchased_courses_title_item, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from purchased_courses_title_item, and the
   * looked-up binding is cast to this type.
   */
  public static SelvoLiaTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelvoLiaTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelvoLiaTitleBinding) bind(component, view, R.layout.purchased_courses_title_item);
  }
}
