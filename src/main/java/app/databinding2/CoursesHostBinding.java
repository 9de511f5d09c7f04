package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

/**
 * Base binding for a courses list host. It has a filter list and a courses list inside a nested
 * scroll host.
 */
public abstract class CoursesHostBinding extends ViewDataBinding {
  public final RecyclerView coursesRv;

  public final RecyclerView filterRv;

  public final NestedScrollableHost rvHost;

  /**
   * Constructor for CoursesHostBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param coursesRv - Bound view
   * @param filterRv - Bound view
   * @param rvHost - Bound view
   */
  protected CoursesHostBinding(Object bindingComponent, View root, int localFieldId,
      RecyclerView coursesRv, RecyclerView filterRv, NestedScrollableHost rvHost) {
    // The parameter order is coursesRv, filterRv, rvHost. Subclasses must pass their slots in this
    // order.
    super(bindingComponent, root, localFieldId);
    this.coursesRv = coursesRv;
    this.filterRv = filterRv;
    this.rvHost = rvHost;
  }
}
