/*
 * Gives typed access to the subject_filter_fragment layout, whose one exposed view is the
 * subjectFilterRv RecyclerView. The static inflate overloads create the view tree, and the bind
 * overloads wrap one already inflated. Each ends in ViewDataBinding, which builds the concrete
 * binding for this layout and passes the RecyclerView it found into the constructor.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class SubjectFilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView subjectFilterRv;

  /**
   * Stores the RecyclerView handed in by the concrete subclass; the field is final and set only
   * here.
   */
  protected SubjectFilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView subjectFilterRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectFilterRv = subjectFilterRv;
  }

  @NonNull
  public static SubjectFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SubjectFilterFragmentBinding>inflateInternal(inflater, R.layout.subject_filter_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SubjectFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubjectFilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is returned detached and its XML root layout params are
    // ignored.
    return ViewDataBinding.<SubjectFilterFragmentBinding>inflateInternal(inflater, R.layout.subject_filter_fragment, null, false, component);
  }

  public static SubjectFilterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubjectFilterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type; the view must come from this layout.
    return (SubjectFilterFragmentBinding) bind(component, view, R.layout.subject_filter_fragment);
  }
}
