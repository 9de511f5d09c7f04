/*
 * Shows a custom tooltip layout as a short toast near the screen bottom, with text, an optional
 * icon and a capitalized "got it" label that cancels it when tapped. Each TooltipToast keeps one
 * Toast and reuses it, cancelling the visible one before showing new content.
 */
package scholarship.testdetail

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import app.extensions.capitalizeFirst
import com.dornerio.tbapp.resource_module.R
import databinding.TooltipBinding

class TooltipToast {
    private var toast: Toast? = null


    private fun dismissOnClick(view: View?) {
        if (toast != null) toast!!.cancel()
    }


    fun showTooltip(context: Context, text: String, @DrawableRes imageResId: Int?) {
        var binding = TooltipBinding.inflate(LayoutInflater.from(context))
        binding.tvTooltipText.text = text
        binding.tvGotIt.text = context.getString(R.string.tooltip_got_it).capitalizeFirst()
        // A null resource leaves the icon as inflated.
        if (imageResId != null)
            binding.ivIcon.setImageResource(imageResId)

        if (toast == null) {
            toast = Toast(context)
        } else
            toast!!.cancel()
        try {
            toast?.apply {
                // Offsets the toast 170 pixels up from the bottom edge.
                setGravity(Gravity.BOTTOM, 0, 170)
                duration = Toast.LENGTH_SHORT
                view = binding.root
                show()
            }
            binding.tvGotIt.setOnClickListener(View.OnClickListener { view ->
                dismissOnClick(view)
            })
        }catch (ex:NullPointerException){

        }

    }


}
