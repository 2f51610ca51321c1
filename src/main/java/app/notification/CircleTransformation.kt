/*
 * Crops a loaded bitmap to a centred square, then draws that square through a circular mask onto a
 * new ARGB_8888 bitmap. Both input bitmaps are recycled, and only the new one is returned. The
 * fixed key lets Picasso's cache tell circle-cropped results apart from the plain image.
 */
package app.notification

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops a loaded logo to a circle.
 */
class CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // Centred square crop: a 200 x 100 source gives size 100, x = 50 and y = 0, so 50 pixels
        // are cut from each side.
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val squared = Bitmap.createBitmap(source, x, y, size, size)
        // When the crop spans the whole source, createBitmap can return the source itself, and
        // recycling it then would destroy the bitmap that is still needed.
        if (squared != source) {
            source.recycle()
        }

        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint()
        // The shader paints the square's pixels. A circle of radius size / 2 centred in the square
        // keeps only the round part, and anti-aliasing smooths its edge.
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val radius = size / 2f
        Canvas(result).drawCircle(radius, radius, radius, paint)
        // The square is no longer needed once it has been drawn into result.
        squared.recycle()
        return result
    }

    /**
     * Must differ from other transformations' keys, or cached images could be mixed up.
     */
    override fun key(): String = "circle"
}
