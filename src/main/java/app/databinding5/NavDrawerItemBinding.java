/*
 * Binds a drawer item layout made of an ImageView, a RelativeLayout and two TextViews, and gives
 * callers static methods that create the binding directly from the nav_drawer_item_layout
 * resource. The short inflate overload supplies the default binding component and forwards to the
 * long one, which inflates through ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public abstract class NavDrawerItemBinding extends ViewDataBinding {

    public static NavDrawerItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return inflate(inflater, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavDrawerItemBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot, Object component) {
        // The cast holds only while nav_drawer_item_layout produces a binding of this type;
        // otherwise it throws ClassCastException at run time.
        return (NavDrawerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.nav_drawer_item_layout, container, attachToRoot, component);
    }

    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout itemRoot;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextViews, so swapping them at the call site compiles
     * and shows each text in the other's view.
     */
    protected NavDrawerItemBinding(Object component, View rootView, int numViews,
                                   ImageView iconImage,
                                   RelativeLayout itemRoot,
                                   TextView titleText,
                                   TextView subtitleText) {
        super(component, rootView, numViews);
        this.iconImage = iconImage;
        this.itemRoot = itemRoot;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
