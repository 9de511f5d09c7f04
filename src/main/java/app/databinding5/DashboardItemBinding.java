/*
 * Typed binding for the dashboard your-targets item, holding eight views that a concrete subclass
 * resolves and passes in through the protected constructor: two MaterialButtons, three TextViews,
 * an overflow View, a StudentsImgsCircleView and an ImageView. Every static inflate and bind
 * overload routes to the library with the dashboard_item_new_your_targets layout id, filling in
 * DataBindingUtil's default component when the caller gives none.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.StudentsImgsCircleView;
import com.google.android.material.button.MaterialButton;

public abstract class DashboardItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final TextView enrolledText;

  @NonNull
  public final MaterialButton exploreBtn;

  /**
   * Typed as a plain View, so it can be any widget in the layout under that id.
   */
  @NonNull
  public final View overflow;

  @NonNull
  public final TextView studentCount;

  @NonNull
  public final StudentsImgsCircleView studentImages;

  @NonNull
  public final ImageView targetIv;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views as given with no checks; the NonNull markers leave it to the subclass to
   * pass a real view for each.
   */
  protected DashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addBtn, TextView enrolledText, MaterialButton exploreBtn, View overflow, TextView studentCount, StudentsImgsCircleView studentImages, ImageView targetIv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBtn = addBtn;
    this.enrolledText = enrolledText;
    this.exploreBtn = exploreBtn;
    this.overflow = overflow;
    this.studentCount = studentCount;
    this.studentImages = studentImages;
    this.targetIv = targetIv;
    this.title = title;
  }

  @NonNull
  public static DashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DashboardItemBinding>inflateInternal(inflater, R.layout.dashboard_item_new_your_targets, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<DashboardItemBinding>inflateInternal(inflater, R.layout.dashboard_item_new_your_targets, null, false, component);
  }

  public static DashboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view under this layout id and casts it to this type.
    return (DashboardItemBinding) bind(component, view, R.layout.dashboard_item_new_your_targets);
  }
}
