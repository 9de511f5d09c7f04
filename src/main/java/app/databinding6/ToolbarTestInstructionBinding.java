/*
 * Exposes the close icon and PDF button of the toolbar_test_instruction layout, with static
 * factories that either inflate that layout or wrap an existing view tree. Each non-deprecated
 * factory supplies the library's default binding component and forwards to a deprecated overload
 * that takes the component explicitly. A concrete subclass does the actual view lookup and passes
 * the results to the constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarTestInstructionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton viewPdfButton;

  /**
   * Subclasses pass in the views they found. Both fields are final, so they stay fixed for the
   * life of the binding.
   */
  protected ToolbarTestInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeButton, MaterialButton viewPdfButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.viewPdfButton = viewPdfButton;
  }

  @NonNull
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarTestInstructionBinding>inflateInternal(inflater, R.layout.toolbar_test_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarTestInstructionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflater gets a null root and no attach. The layout root comes back
    // detached, and its XML layout parameters are not resolved against any parent.
    return ViewDataBinding.<ToolbarTestInstructionBinding>inflateInternal(inflater, R.layout.toolbar_test_instruction, null, false, component);
  }

  public static ToolbarTestInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarTestInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarTestInstructionBinding) bind(component, view, R.layout.toolbar_test_instruction);
  }
}
