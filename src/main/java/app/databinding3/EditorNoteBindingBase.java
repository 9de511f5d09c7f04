/*
 * Holds the editor note and title text views as public final fields that the constructor assigns
 * once. The other arguments pass unchanged to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditorNoteBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView editorNoteText;

    @NonNull
    public final TextView titleTv;

    protected EditorNoteBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView editorNoteText, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editorNoteText = editorNoteText;
        this.titleTv = titleTv;
    }
}
