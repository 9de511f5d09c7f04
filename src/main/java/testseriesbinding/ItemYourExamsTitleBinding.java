/*
 * A data-binding class for the item_your_exams_title layout that exposes the layout's two child
 * views, startTestRl and title, as fields. Its static inflate and bind methods pass the layout id
 * to ViewDataBinding, then cast the binding it returns to this type. The overloads that take no
 * component pass DataBindingUtil's default component. The binding declares no variables.
 */
package testseriesbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemYourExamsTitleBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so any widget class the layout puts under this id fits.
   */
  @NonNull
  public final View startTestRl;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. Subclasses pass the
   * views they found in the inflated layout.
   */
  protected ItemYourExamsTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, View startTestRl, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startTestRl = startTestRl;
    this.title = title;
  }

  @NonNull
  public static ItemYourExamsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root. With false, root only supplies the layout
    // params for the view's top-level attributes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourExamsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemYourExamsTitleBinding>inflateInternal(inflater, R.layout.item_your_exams_title, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYourExamsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourExamsTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's top-level view are not resolved
    // against a container.
    return ViewDataBinding.<ItemYourExamsTitleBinding>inflateInternal(inflater, R.layout.item_your_exams_title, null, false, component);
  }

  public static ItemYourExamsTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYourExamsTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_your_exams_title layout for the cast to hold.
    return (ItemYourExamsTitleBinding) bind(component, view, R.layout.item_your_exams_title);
  }
}
