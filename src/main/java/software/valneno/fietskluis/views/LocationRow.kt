/*
 * Shows one location as a list row: its name, address, a line with available safes and bike travel
 * time, a static map and a round provider logo. After inflation, onFinishInflate looks up the
 * child views once. bind then fills them from a LocationRowModel, so it must run only after
 * inflation, or the non-null assertions throw. The role string picks between the maintenance
 * layout and the default one.
 */
package software.valneno.fietskluis.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.squareup.picasso.Picasso
import software.valneno.fietskluis.R
import software.valneno.fietskluis.models.LocationRowModel
import app.notification.CircleTransformation
import app.notification.DisplayUtils
import app.notification.StaticMapUrlBuilder

class LocationRow : LinearLayout {
    private var nameView: TextView? = null
    private var distanceView: TextView? = null
    private var distanceSubtitleView: TextView? = null
    private var mapImage: ImageView? = null
    private var providerMarker: ImageView? = null
    /**
     * Built once in the constructor and reused by every later bind of this row.
     */
    private val mapUrlBuilder: StaticMapUrlBuilder

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mapUrlBuilder = StaticMapUrlBuilder(context)
    }

    private fun initViews() {
        nameView = findViewById(R.id.location_textview_name)
        distanceView = findViewById(R.id.location_textview_distance)
        mapImage = findViewById(R.id.location_map_image)
        providerMarker = findViewById(R.id.imageview_provider_marker)
        distanceSubtitleView = findViewById(R.id.location_textview_distance_subtitle)
    }

    private fun loadProviderLogo(logoUrl: String?) {
        // Picasso loads the logo asynchronously and crops it to a circle before setting it on
        // providerMarker.
        Picasso.get().load(logoUrl).transform(CircleTransformation()).into(providerMarker)
    }

    fun bind(locationRowModel: LocationRowModel, role: String) {
        val location = locationRowModel.location
        val provider = locationRowModel.provider
        val bikeRideInMinutes = locationRowModel.bikeRideInMinutes
        nameView!!.text = location.name
        // Only the exact role maintenance puts the address in the main line and hides the
        // subtitle; any other role shows the address as subtitle and the travel time as main line.
        if ("maintenance" == role) {
            distanceView!!.text = context.getString(R.string.location_address, location.street, location.city)
            distanceSubtitleView!!.visibility = GONE
        } else {
            distanceSubtitleView!!.text = context.getString(R.string.location_address, location.street, location.city)
            // Set back to VISIBLE because a row recycled from a maintenance bind would still be
            // GONE.
            distanceSubtitleView!!.visibility = VISIBLE
            // Without a travel time, distanceView stays empty, also in a recycled row.
            distanceView!!.text = null
            if (bikeRideInMinutes != null) {
                val travelTime = bikeRideInMinutes.travelTime
                if (travelTime != null) {
                    // The _minutes resource takes the safes count and travel time and is parsed as
                    // HTML, so markup in it is rendered.
                    distanceView!!.text = HtmlCompat.fromHtml(context.getString(R.string._minutes, location.safes_available,
                            travelTime), HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Static map in a 16:9 ratio, twice the screen width in dp
        val width = DisplayUtils.toDp(size.x, context).toInt() * 2
        // Integer division runs first, so a width of 730 gives 730 / 16 = 45, times 9 = 405.
        val height = width / 16 * 9
        val mapUrl: String = mapUrlBuilder.buildStaticMapUrl(location, width, height, 16)
        Picasso.get().load(mapUrl).into(mapImage)
        loadProviderLogo(provider.logo_url)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only once inflation has finished, so they are looked up here and not
        // in the constructor.
        initViews()
    }
}
