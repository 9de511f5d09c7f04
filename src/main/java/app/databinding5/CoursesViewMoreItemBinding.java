/*
 * Typed binding for the view-more course list item: it holds four views, two FrameLayout
 * containers each paired with a TextView, that a concrete subclass resolves from the layout and
 * passes up through the protected constructor. The static inflate and bind overloads all route to
 * the library with the courses_view_more_item layout id, supplying DataBindingUtil's default
 * component unless one is given.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CoursesViewMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout expandSubjectsLayout;

  @NonNull
  public final TextView expandSubjectsText;

  @NonNull
  public final FrameLayout viewMoreLayout;

  @NonNull
  public final TextView viewMoreText;

  /**
   * Stores the views exactly as passed; they are marked non-null, so the subclass must supply a
   * view for each one.
   */
  protected CoursesViewMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout expandSubjectsLayout, TextView expandSubjectsText, FrameLayout viewMoreLayout, TextView viewMoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandSubjectsLayout = expandSubjectsLayout;
    this.expandSubjectsText = expandSubjectsText;
    this.viewMoreLayout = viewMoreLayout;
    this.viewMoreText = viewMoreText;
  }

  @NonNull
  public static CoursesViewMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths share one
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursesViewMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CoursesViewMoreItemBinding>inflateInternal(inflater, R.layout.courses_view_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static CoursesViewMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoursesViewMoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CoursesViewMoreItemBinding>inflateInternal(inflater, R.layout.courses_view_more_item, null, false, component);
  }

  public static CoursesViewMoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoursesViewMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is this class or a subtype of it.
    return (CoursesViewMoreItemBinding) bind(component, view, R.layout.courses_view_more_item);
  }
}
