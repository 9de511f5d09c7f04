/*
 * Exposes a Toolbar with a back ImageView, a title and a second text view, quizLabel.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final Toolbar myToolbar;

    public final TextView titleToolbar;

    public final TextView quizLabel;

    /**
     * The Toolbar comes first here, though backButton is declared first among the fields; callers
     * follow the parameter list, not field order.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar myToolbar
        , ImageView backButton
        , TextView titleToolbar
        , TextView quizLabel) {
        super(_bindingComponent, _root, _localFieldCount );
        this.myToolbar = myToolbar;
        this.backButton = backButton;
        this.titleToolbar = titleToolbar;
        this.quizLabel = quizLabel;
    }

}
