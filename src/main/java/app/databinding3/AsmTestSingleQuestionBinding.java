/*
 * Declares the binding type that carries a questionWebView field for the
 * asm_test_single_page_comp_question layout. A subclass fills the field through the protected
 * constructor. Every static inflate or bind overload resolves to that same layout. The overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * versions that take one.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AsmTestSingleQuestionBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView questionWebView;

  /**
   * Holds the WebView after base setup. The field is final, so a binding is tied to one WebView
   * for its lifetime.
   */
  protected AsmTestSingleQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.webkit.WebView questionWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionWebView = questionWebView;
  }

  @NonNull
  public static AsmTestSingleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AsmTestSingleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the comprehension layout under the given parent. With attachToRoot true and a
    // non-null root, the view is added to root.
    return ViewDataBinding.<AsmTestSingleQuestionBinding>inflateInternal(inflater, R.layout.asm_test_single_page_comp_question, root, attachToRoot, component);
  }

  @NonNull
  public static AsmTestSingleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AsmTestSingleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Creates the view unattached and without parent layout parameters.
    return ViewDataBinding.<AsmTestSingleQuestionBinding>inflateInternal(inflater, R.layout.asm_test_single_page_comp_question, null, false, component);
  }

  public static AsmTestSingleQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AsmTestSingleQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an already inflated view of this layout, cast to this type.
    return (AsmTestSingleQuestionBinding) bind(component, view, R.layout.asm_test_single_page_comp_question);
  }
}
