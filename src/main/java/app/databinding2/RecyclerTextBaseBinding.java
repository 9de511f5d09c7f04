/*
 * Gives typed access to two views of the layout_super_feedback_form_question_item layout, the
 * emptyText TextView and the listView RecyclerView, held in final fields that the protected
 * constructor sets once. A concrete subclass supplies both views. Instances come from the static
 * inflate overloads, which build the layout, or from bind, which wraps an existing tree. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated forms
 * carrying the layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class RecyclerTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView listView;

  /**
   * emptyText comes before listView, and the subclass has to pass them in that order.
   */
  protected RecyclerTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView emptyText, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = emptyText;
    this.listView = listView;
  }

  @NonNull
  public static RecyclerTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params and the caller
    // adds the view later.
    return ViewDataBinding.<RecyclerTextBaseBinding>inflateInternal(inflater, R.layout.layout_super_feedback_form_question_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerTextBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerTextBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent yields a detached root.
    return ViewDataBinding.<RecyclerTextBaseBinding>inflateInternal(inflater, R.layout.layout_super_feedback_form_question_item, null, false, component);
  }

  public static RecyclerTextBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerTextBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from this same layout.
    return (RecyclerTextBaseBinding) bind(component, view, R.layout.layout_super_feedback_form_question_item);
  }
}
