/*
 * Gives typed access to the two views of the write_include layout, an EditText and an ImageView,
 * and creates the binding either by inflating that layout or by attaching to a view already
 * inflated from it. Each overload without a component argument fills in DataBindingUtil's default
 * component and delegates to the matching overload that takes one, which passes the layout id to
 * ViewDataBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class WriteIncludeBinding extends ViewDataBinding {
  @NonNull
  public final EditText chatEt;

  @NonNull
  public final ImageView sendChatIv;

  /**
   * Protected, so only a subclass that has already located both views can build the binding; the
   * views are stored exactly as passed.
   */
  protected WriteIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText chatEt, ImageView sendChatIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatEt = chatEt;
    this.sendChatIv = sendChatIv;
  }

  @NonNull
  public static WriteIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WriteIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<WriteIncludeBinding>inflateInternal(inflater, R.layout.write_include, root, attachToRoot, component);
  }

  @NonNull
  public static WriteIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WriteIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<WriteIncludeBinding>inflateInternal(inflater, R.layout.write_include, null, false, component);
  }

  public static WriteIncludeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WriteIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for this view is not a
    // WriteIncludeBinding.
    return (WriteIncludeBinding) bind(component, view, R.layout.write_include);
  }
}
