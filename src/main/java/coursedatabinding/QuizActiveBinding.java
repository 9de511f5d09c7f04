/*
 * Binds the purchased_course_item_quiz_active layout. The static methods inflate that layout or
 * bind a view already inflated from it, and return this abstract type, so each instance is a
 * concrete subclass. Overloads without a component pass the data binding default component to the
 * overload that takes one, so every path uses the same layout id.
 */
package coursedatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class QuizActiveBinding extends ViewDataBinding {
  protected QuizActiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static QuizActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root gives the new view its layout parameters; the view joins root only when attachToRoot is
    // true.
    return ViewDataBinding.<QuizActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_quiz_active, root, attachToRoot, component);
  }

  @NonNull
  public static QuizActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the view is returned unattached.
    return ViewDataBinding.<QuizActiveBinding>inflateInternal(inflater, R.layout.purchased_course_item_quiz_active, null, false, component);
  }

  public static QuizActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for view is not of this type.
    return (QuizActiveBinding) bind(component, view, R.layout.purchased_course_item_quiz_active);
  }
}
