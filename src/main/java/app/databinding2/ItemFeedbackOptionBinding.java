/*
 * Abstract binding for the layout_super_feedback_option_item layout that holds a CheckBox, a
 * TextView and a FrameLayout. LayoutSuperFeedbackOptionItemBinding fills them from its slots 1, 2
 * and 3, in this parameter order. The static overloads inflate or bind the layout and cast the
 * result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemFeedbackOptionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox optionButton;

  @NonNull
  public final android.widget.TextView text;

  @NonNull
  public final android.widget.FrameLayout optionContainer;

  /**
   * Fields are assigned in a different order from the parameters. This has no effect, because each
   * field is set from its own argument exactly once.
   */
  protected ItemFeedbackOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox optionButton, android.widget.TextView text, android.widget.FrameLayout optionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.optionContainer = optionContainer;
    this.optionButton = optionButton;
  }

  @NonNull
  public static ItemFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFeedbackOptionBinding>inflateInternal(inflater, R.layout.layout_super_feedback_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: no parent is given and nothing is attached.
    return ViewDataBinding.<ItemFeedbackOptionBinding>inflateInternal(inflater, R.layout.layout_super_feedback_option_item, null, false, component);
  }

  public static ItemFeedbackOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedbackOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the binding the library builds for this view and layout is a subclass
    // of this type.
    return (ItemFeedbackOptionBinding) bind(component, view, R.layout.layout_super_feedback_option_item);
  }
}
