/*
 * Exposes the views of the exam_videos_list_fragment layout as final fields: an empty-state view,
 * a list and the included toolbar's own binding. Every static inflate and bind overload ends in
 * ViewDataBinding with that single layout id, and the overloads without a component argument fill
 * in DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.doubt.databinding.ToolbarBinding;
import com.dornerio.tbapp.R;

public abstract class ExamVideosListBinding extends ViewDataBinding {
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Subclasses pass in views already found in the inflated tree; nothing is looked up here.
   */
  protected ExamVideosListBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyView, RecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ExamVideosListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamVideosListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ExamVideosListBinding>inflateInternal(inflater, R.layout.exam_videos_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExamVideosListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExamVideosListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root's layout parameters are not resolved against
    // a container, and the caller must add the view itself.
    return ViewDataBinding.<ExamVideosListBinding>inflateInternal(inflater, R.layout.exam_videos_list_fragment, null, false, component);
  }

  public static ExamVideosListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExamVideosListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ExamVideosListBinding) bind(component, view, R.layout.exam_videos_list_fragment);
  }
}
