package app.notification

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

object ColorHelper {
    /**
     * Gives the host activity's status bar and action bar the colour of the current safe state.
     */
    fun applyColor(context: Context?, colorRes: Int) {
        if (context !is Activity) return
        val color = ContextCompat.getColor(context, colorRes)
        context.window.statusBarColor = color
        (context as? AppCompatActivity)?.supportActionBar?.setBackgroundDrawable(ColorDrawable(color))
    }
}
