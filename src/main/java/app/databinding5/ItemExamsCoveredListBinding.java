/*
 * Declares the view holder for the item_exams_covered_list layout. Five final view fields are
 * filled once by the protected constructor, and the static inflate and bind overloads turn a
 * LayoutInflater or an existing View into an instance through ViewDataBinding. The non-deprecated
 * overloads pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which carry the
 * layout resource ID into inflateInternal or bind. The class is abstract; a subclass such as
 * ItemExamsCoveredListBinding2 supplies the dirty-flag logic.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemExamsCoveredListBinding extends ViewDataBinding {
  @NonNull
  public final View clickArea;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView examsCount;

  @NonNull
  public final WebView icon;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount goes straight to the base class; ItemExamsCoveredListBinding2 passes 0
   * because it observes no fields.
   */
  protected ItemExamsCoveredListBinding(Object _bindingComponent, View _root, int _localFieldCount, View clickArea, FrameLayout container, TextView examsCount, WebView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickArea = clickArea;
    this.container = container;
    this.examsCount = examsCount;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ItemExamsCoveredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamsCoveredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemExamsCoveredListBinding>inflateInternal(inflater, R.layout.item_exams_covered_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamsCoveredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamsCoveredListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root is left unattached, the same result as passing null and
    // false to the three-argument form.
    return ViewDataBinding.<ItemExamsCoveredListBinding>inflateInternal(inflater, R.layout.item_exams_covered_list, null, false, component);
  }

  public static ItemExamsCoveredListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamsCoveredListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind looks the binding up by layout ID; the cast throws ClassCastException if the
    // result is not an ItemExamsCoveredListBinding.
    return (ItemExamsCoveredListBinding) bind(component, view, R.layout.item_exams_covered_list);
  }
}
