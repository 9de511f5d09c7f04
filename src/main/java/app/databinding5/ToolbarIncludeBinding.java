package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ToolbarIncludeBinding extends ViewDataBinding {
  protected ToolbarIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarIncludeBinding>inflateInternal(inflater, R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarIncludeBinding>inflateInternal(inflater, R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, null, false, component);
  }

  public static ToolbarIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToolbarIncludeBinding) bind(component, view, R.layout.course_live_chat_notes_bottomsheet_dialog_fragment);
  }
}
