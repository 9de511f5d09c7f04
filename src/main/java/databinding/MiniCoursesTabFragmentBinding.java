/*
 * Gives typed access to the mini_courses_tab_fragment layout: three nested bindings named error,
 * error2 and loading, and a RecyclerView. Static factories either inflate the layout or bind to a
 * view already inflated from it. The overloads without a component argument pass DataBindingUtil's
 * default component on to the deprecated overloads, which supply the layout id to ViewDataBinding.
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
import com.dornerio.tbapp.R;

public abstract class MiniCoursesTabFragmentBinding extends ViewDataBinding {
  /**
   * error, error2 and loading are typed as binding classes rather than Views, so the views inside
   * them are reached through those objects.
   */
  @NonNull
  public final ErrorBinding error;

  @NonNull
  public final Error2Binding error2;

  @NonNull
  public final AnnouncementsBinding2 loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * All four references are final once assigned here, so they cannot be swapped later.
   */
  protected MiniCoursesTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ErrorBinding error, Error2Binding error2, AnnouncementsBinding2 loading, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.error2 = error2;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and the tree stays detached.
   */
  @NonNull
  public static MiniCoursesTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiniCoursesTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<MiniCoursesTabFragmentBinding>inflateInternal(inflater, R.layout.mini_courses_tab_fragment, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false for attach.
   */
  @NonNull
  public static MiniCoursesTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MiniCoursesTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MiniCoursesTabFragmentBinding>inflateInternal(inflater, R.layout.mini_courses_tab_fragment, null, false, component);
  }

  /**
   * Binds an existing view inflated from mini_courses_tab_fragment and casts the base result to
   * this type.
   */
  public static MiniCoursesTabFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiniCoursesTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MiniCoursesTabFragmentBinding) bind(component, view, R.layout.mini_courses_tab_fragment);
  }
}
