/*
 * Holds typed references for a goal details screen: a web view, a title, a close icon, a download
 * button made of a layout, icon and text, a surrounding button layout, and the binding of an
 * included horizontal divider. The protected constructor passes the binding component, root and
 * local field count to ViewDataBinding, then assigns each argument to its same-named field.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.databinding6.DividerHorizontalBinding;

@SuppressWarnings("unchecked")
public abstract class GoalWebViewBinding extends ViewDataBinding {
  /**
   * In the shown subclass this is a ConstraintLayout nested under the inflated LinearLayout root,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final ConstraintLayout downloadLayout;

  @NonNull
  public final ImageView crossImage;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final DividerHorizontalBinding dividerInclude;

  @NonNull
  public final WebView webView;

  /**
   * Arguments are assigned by position to same-named fields, so subclasses must keep this
   * parameter order.
   */
  protected GoalWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout buttonLayout, ImageView crossImage,
      DividerHorizontalBinding dividerInclude, ConstraintLayout downloadLayout,
      ImageView downloadIcon, TextView downloadText, TextView goalTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.buttonLayout = buttonLayout;
    this.crossImage = crossImage;
    this.dividerInclude = dividerInclude;
    this.downloadLayout = downloadLayout;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.goalTitle = goalTitle;
    this.webView = webView;
  }
}
