/*
 * Holds four text views for a price detail layout: title, subtitle, price and footer. The
 * constructor takes them footer first, then price, subtitle and title, which matches field
 * declaration order.
 */
package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PriceDetailBinding extends ViewDataBinding {

    public final TextView footerText;

    public final TextView priceText;

    public final TextView subtitleText;

    public final TextView titleText;

    protected PriceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView footerText
        , TextView priceText
        , TextView subtitleText
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount );
        this.footerText = footerText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
