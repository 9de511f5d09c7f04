/*
 * Holds references to a button, a relative layout and a text view for a data-binding layout. A
 * subclass constructor sets them once, after passing the component, root and local field count to
 * ViewDataBinding.
 */
package app.livechat.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ChatTroubleshootBottomsheetBaseBinding extends ViewDataBinding {
	public final MaterialButton button;
	public final RelativeLayout relativeLayout;
	public final TextView textView;

	protected ChatTroubleshootBottomsheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
		, MaterialButton mb, RelativeLayout rl, TextView tv) {
		super(_bindingComponent, _root, _localFieldCount);
		this.button = mb;
		this.relativeLayout = rl;
		this.textView = tv;
	}
}
