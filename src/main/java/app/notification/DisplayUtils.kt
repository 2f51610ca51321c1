/*
 * Converts between density-independent pixels and raw pixels using the context's display metrics.
 */
package app.notification

import android.content.Context
import android.util.TypedValue

object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun toDp(px: Int, context: Context): Float = px / context.resources.displayMetrics.density
}
