/*
 * Gives typed access to the description and title text views of the item_no_answer layout. It
 * offers static inflate and bind entry points. Overloads without a component argument use
 * DataBindingUtil's default component and forward to the component-taking versions. Those versions
 * pass the item_no_answer layout id to ViewDataBinding's shared inflate or bind routine. The
 * subclass resolves both views and supplies them to the constructor in description-then-title
 * order.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemNoAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the two resolved views. The argument order must match the subclass's casts of slots 1
   * and 2.
   */
  protected ItemNoAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDescription, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemNoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false contributes layout parameters only.
    return ViewDataBinding.<ItemNoAnswerBinding>inflateInternal(inflater, R.layout.item_no_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated detached, and the caller adds the root to a parent.
    return ViewDataBinding.<ItemNoAnswerBinding>inflateInternal(inflater, R.layout.item_no_answer, null, false, component);
  }

  public static ItemNoAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from item_no_answer.
    return (ItemNoAnswerBinding) bind(component, view, R.layout.item_no_answer);
  }
}
