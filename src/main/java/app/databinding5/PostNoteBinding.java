/*
 * Abstract binding for purchased_course_schedule_postnote_item that exposes no views or variables,
 * so it only offers ways to get a binding for that layout. The inflate overloads create the view
 * hierarchy and the bind overloads wrap one that already exists. In each pair, the simpler form
 * supplies DataBindingUtil's default component to the deprecated form that takes one.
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

public abstract class PostNoteBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the local field count comes from the subclass.
   */
  protected PostNoteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PostNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the view is added to root; otherwise root, if given, only lends
    // layout params.
    return ViewDataBinding.<PostNoteBinding>inflateInternal(inflater, R.layout.purchased_course_schedule_postnote_item, root, attachToRoot, component);
  }

  @NonNull
  public static PostNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PostNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PostNoteBinding>inflateInternal(inflater, R.layout.purchased_course_schedule_postnote_item, null, false, component);
  }

  public static PostNoteBinding bind(@NonNull View view) {
    // Uses the default component, so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PostNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout yields a binding of this type.
    return (PostNoteBinding) bind(component, view, R.layout.purchased_course_schedule_postnote_item);
  }
}
