package app.ui

import android.view.View
import androidx.databinding.BindingAdapter

object VisibilityAdapter {
    /**
     * Shows the view when visible is true, else removes it from the layout.
     */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
