package app.ui

import android.widget.ImageView
import app.notification.CircleTransformation
import com.squareup.picasso.Picasso

/**
 * Loads the image at [url] into this view through Picasso, applying the image transformation.
 */
fun ImageView.loadImage(url: String?) {
    // A new transformation instance is created for every load.
    Picasso.get().load(url).transform(CircleTransformation()).into(this)
}
