/*
 * Abstract binding for the course_selling_demo_items layout that exposes two RecyclerViews,
 * imagesRecyclerView and recyclerView. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, attached to an optional parent or detached. The bind overloads
 * wrap a view already inflated from it. Omitting the component uses DataBindingUtil's default, and
 * a concrete subclass passes both lists in through the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class CourseDemoItemsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imagesRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both parameters have the same type, so their order (images list first) is the only thing that
   * keeps the two fields from being swapped.
   */
  protected CourseDemoItemsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView imagesRecyclerView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagesRecyclerView = imagesRecyclerView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static CourseDemoItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps one path for parented inflation by supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseDemoItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CourseDemoItemsBinding>inflateInternal(inflater, R.layout.course_selling_demo_items, root, attachToRoot, component);
  }

  @NonNull
  public static CourseDemoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseDemoItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces a detached root: a null parent with attachToRoot false.
    return ViewDataBinding.<CourseDemoItemsBinding>inflateInternal(inflater, R.layout.course_selling_demo_items, null, false, component);
  }

  public static CourseDemoItemsBinding bind(@NonNull View view) {
    // Wraps an existing view using the library's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseDemoItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be from course_selling_demo_items for the library to return a binding that
    // this cast accepts.
    return (CourseDemoItemsBinding) bind(component, view, R.layout.course_selling_demo_items);
  }
}
