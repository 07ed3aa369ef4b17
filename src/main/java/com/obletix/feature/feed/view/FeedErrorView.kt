/*
 * Shows a feed failure as an icon, a title and a message inside a ConstraintLayout. The
 * constructor inflates the layout into this view, and render then picks the three resources for a
 * given FeedError, looking into the nested LocationError when the failure is about location. Most
 * location cases, and FeedError.Permission, end up on the same no-location screen.
 */
package com.obletix.feature.feed.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obletix.feature.feed.R
import com.obletix.feature.feed.domain.data.FeedError
import com.obletix.location.LocationError
import com.obletix.ui.bindView

class FeedErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The three views are read through bindView with ids that render expects to find in the
     * view_feed_error layout attached by init, so render belongs after construction.
     */
    private val viewIcon by bindView<ImageView>(R.id.view_feed_list_error_icon)
    private val viewTitle by bindView<TextView>(R.id.view_feed_list_error_title)
    private val viewMessage by bindView<TextView>(R.id.view_feed_list_error_message)

    init {
        // attachToRoot is true, so the layout's views become children of this view instead of
        // being returned for the caller to add.
        LayoutInflater.from(context).inflate(R.layout.view_feed_error, this, true)
    }

    /**
     * Every branch sets all three views, so calling render again fully replaces whatever a
     * previous error showed.
     */
    fun render(error: FeedError) {
        when(error) {
            is FeedError.Api -> {
                viewIcon.setImageResource(R.drawable.deco_error_network)
                viewTitle.setText(R.string.feed_screen_error_offline_title)
                viewMessage.setText(R.string.feed_screen_error_offline)
            }
            is FeedError.Empty -> {
                viewIcon.setImageResource(R.drawable.deco_error_empty)
                viewTitle.setText(R.string.feed_screen_empty_title)
                viewMessage.setText(R.string.feed_screen_empty_message)
            }
            is FeedError.Location -> {
                when(error.error) {
                    // Keeps the shared no-location icon and title but swaps in a message about
                    // Google Play services.
                    LocationError.GooglePlay -> {
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_google_play_services)
                    }
                    // The only location case with its own icon and title.
                    LocationError.Mock -> {
                        viewIcon.setImageResource(R.drawable.deco_error_mock_location)
                        viewTitle.setText(R.string.feed_screen_error_mock_location_title)
                        viewMessage.setText(R.string.feed_screen_error_mock_location)
                    }
                    // Network, NoResult, Permission and Unknown all show identical resources, so
                    // editing one of these branches changes only that case.
                    LocationError.Network -> {
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_location_unavailable)
                    }
                    LocationError.NoResult -> {
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_location_unavailable)
                    }
                    LocationError.Permission, is LocationError.Unknown -> {
                        viewIcon.setImageResource(R.drawable.deco_error_no_location)
                        viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                        viewMessage.setText(R.string.feed_screen_error_location_unavailable)
                    }
                }
            }
            // A top-level permission failure reuses the generic location-unavailable screen rather
            // than a permission-specific one.
            FeedError.Permission -> {
                viewIcon.setImageResource(R.drawable.deco_error_no_location)
                viewTitle.setText(R.string.feed_screen_error_location_unavailable_title)
                viewMessage.setText(R.string.feed_screen_error_location_unavailable)
            }
        }
    }

}
