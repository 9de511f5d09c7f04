/*
 * Exposes otherAnswersTv, the one TextView of the my_answer_number layout, and provides static
 * ways to obtain an instance. The inflate overloads all reach inflateInternal with
 * R.layout.my_answer_number, either under an optional parent or detached. The bind overloads wrap
 * a view that already exists. Overloads without a component argument use DataBindingUtil's default
 * component, and those taking one are deprecated.
 */
package doubt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class MyAnswerNumberBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView otherAnswersTv;
  protected MyAnswerNumberBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView otherAnswersTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherAnswersTv = otherAnswersTv;
  }

  @NonNull
  public static MyAnswerNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyAnswerNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true and a non-null root, the tree is added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<MyAnswerNumberBinding>inflateInternal(inflater, R.layout.my_answer_number, root, attachToRoot, component);
  }

  @NonNull
  public static MyAnswerNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyAnswerNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the view comes back detached.
    return ViewDataBinding.<MyAnswerNumberBinding>inflateInternal(inflater, R.layout.my_answer_number, null, false, component);
  }

  public static MyAnswerNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyAnswerNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which concrete binding is created, and the cast expects one built for
    // my_answer_number.
    return (MyAnswerNumberBinding) bind(component, view, R.layout.my_answer_number);
  }
}
