/*
 * Stores references to two text views and one image view of a text-and-image layout. Each is set
 * once through the constructor after ViewDataBinding gets the binding component, root and
 * observed-field count.
 */
package app.databinding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageBaseBinding extends ViewDataBinding {

    @NonNull    public final TextView titleTv;
    @NonNull    public final TextView subtitleTv;
    @NonNull    public final ImageView topRecruiterIv;

    protected TextImageBaseBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleTv
        , TextView subtitleTv
        , ImageView topRecruiterIv
    ) {
        // ViewDataBinding takes the root and observed-field count before the three references are
        // stored.
        super(bindingComponent, root, localFieldCount);
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.topRecruiterIv = topRecruiterIv;
    }
}
