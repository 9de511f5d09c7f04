/*
 * Holds the root CardView and the chip TextView of the sectional summary layout as public final
 * fields. The root is kept as a field because the subclass has no field of its own for it.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SectionalSummaryBindingBase extends ViewDataBinding {
    @NonNull
    public final CardView summaryCard;

    @NonNull
    public final TextView summaryChip;

    protected SectionalSummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView summaryCard, TextView summaryChip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summaryCard = summaryCard;
        this.summaryChip = summaryChip;
    }
}
