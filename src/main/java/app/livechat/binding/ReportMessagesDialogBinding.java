/*
 * Holds the views of a report messages dialog layout: two MaterialButtons, a RelativeLayout root
 * and two TextViews, set once from a subclass constructor. reportMessagesRG is typed as TextView,
 * so only TextView methods apply to it without a cast.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ReportMessagesDialogBinding extends ViewDataBinding {
  public final MaterialButton blockBtn;

  public final MaterialButton cancelBtn;

  public final RelativeLayout rootLayout;

  public final TextView reportMessagesRG;

  public final TextView textView;

  /**
   * Parameter order differs from the bindings slots; the subclass passes slot 3 as blockBtn and
   * slot 0 as rootLayout.
   */
  protected ReportMessagesDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton blockBtn, MaterialButton cancelBtn, RelativeLayout rootLayout,
      TextView reportMessagesRG, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockBtn = blockBtn;
    this.cancelBtn = cancelBtn;
    this.rootLayout = rootLayout;
    this.reportMessagesRG = reportMessagesRG;
    this.textView = textView;
  }
}
