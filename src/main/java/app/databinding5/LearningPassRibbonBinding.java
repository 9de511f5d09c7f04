/*
 * Declares the binding type for R.layout.purchased_course_item_learning_pass, with a single
 * click-listener variable and no exposed views. The static inflate and bind overloads resolve that
 * layout through ViewDataBinding and return this type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LearningPassRibbonBinding extends ViewDataBinding {
  /**
   * Holds the listener as a plain Object. The getter reads it, and storing it is left to the
   * abstract setter.
   */
  @Nullable
  protected Object mClickListener;

  protected LearningPassRibbonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * getClickListener returns mClickListener, so a value shows up there only if an implementation
   * stores it there.
   */
  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LearningPassRibbonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null if none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningPassRibbonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LearningPassRibbonBinding>inflateInternal(inflater, R.layout.purchased_course_item_learning_pass, root, attachToRoot, component);
  }

  @NonNull
  public static LearningPassRibbonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearningPassRibbonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller has to add the root view to a
    // hierarchy.
    return ViewDataBinding.<LearningPassRibbonBinding>inflateInternal(inflater, R.layout.purchased_course_item_learning_pass, null, false, component);
  }

  public static LearningPassRibbonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LearningPassRibbonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LearningPassRibbonBinding) bind(component, view, R.layout.purchased_course_item_learning_pass);
  }
}
