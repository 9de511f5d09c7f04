/*
 * Declares the typed view handles for the troubleshoot bottom sheet layout and the static entry
 * points that inflate it. Callers use inflate, which goes through the data-binding library's
 * inflateInternal with R.layout.chat_troubleshoot_bottomsheet_dialogfragment. The library then
 * builds the concrete subclass, whose constructor fills each final field. Because the fields are
 * public and final, views are read straight off the binding after inflation.
 */
package app.livechat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.livechat_module.R;

public abstract class ChatTroubleshootBottomsheetDialogfragmentBinding extends ViewDataBinding {
  public final AppCompatImageView appCompatImageView6;

  public final ConstraintLayout bottomSheetCl;

  public final MaterialCardView bottomSheetMcv;

  public final MaterialButton btnInstructions;

  public final ImageView btnClose;

  public final Guideline guideline;

  public final AppCompatImageView imgInstructions;

  public final ConstraintLayout reqCallCl;

  public final CoordinatorLayout rootCoordinatorLayout;

  public final TextView textView16;

  public final TextView textView17;

  protected ChatTroubleshootBottomsheetDialogfragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView appCompatImageView6, ConstraintLayout bottomSheetCl,
      MaterialCardView bottomSheetMcv, MaterialButton btnInstructions, ImageView btnClose,
      Guideline guideline, AppCompatImageView imgInstructions, ConstraintLayout reqCallCl,
      CoordinatorLayout rootCoordinatorLayout, TextView textView16, TextView textView17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatImageView6 = appCompatImageView6;
    this.bottomSheetCl = bottomSheetCl;
    this.bottomSheetMcv = bottomSheetMcv;
    this.btnInstructions = btnInstructions;
    this.btnClose = btnClose;
    this.guideline = guideline;
    this.imgInstructions = imgInstructions;
    this.reqCallCl = reqCallCl;
    this.rootCoordinatorLayout = rootCoordinatorLayout;
    this.textView16 = textView16;
    this.textView17 = textView17;
  }

  /**
   * Passes DataBindingUtil's default component; choosing the layout and casting the result happen
   * in the four-argument overload.
   */
  public static ChatTroubleshootBottomsheetDialogfragmentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTroubleshootBottomsheetDialogfragmentBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // inflateInternal looks up the binding class registered for this layout id. With attachToRoot
    // false, root only supplies layout params and the caller must add getRoot() itself.
    return (ChatTroubleshootBottomsheetDialogfragmentBinding) inflateInternal(inflater, R.layout.chat_troubleshoot_bottomsheet_dialogfragment, root, attachToRoot, component);
  }

  /**
   * Alias for btnInstructions: both names return the same MaterialButton instance, so code using
   * either sees the same clicks and state.
   */
  public com.google.android.material.button.MaterialButton getBtnSupport() {
    return btnInstructions;
  }
}
