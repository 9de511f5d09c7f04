package textstyle

import android.content.Context
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.dornerio.tbapp.base.utils.ThemeUtils

/** Applies the text appearance that the theme attribute [textAppearanceAttr] points at. */
fun setTextAppearanceCompat(textView: TextView, context: Context, textAppearanceAttr: Int) {
    TextViewCompat.setTextAppearance(textView, ThemeUtils.getStyledResourceId(context, textAppearanceAttr))
}
