/*
 * Builds a guide bundle with a hall map, two regions and their linked places and session, opens it
 * from My guides, then exercises the map screen and the Google Maps screen. Tapping a region
 * linked to one place starts that place's item screen. A search selects the region holding the
 * matched session, and tapping that region, which links a place and a session, lists both. The
 * regions are found by content description, which the test expects to be the names linked to each
 * region.
 */
package com.sydato.android.app.activity

import android.app.Application
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.MapView
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.fragment.GoogleMapsFragment
import com.sydato.android.view.MapSearchView
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guide.GuideLocationMetadata
import com.sydato.persistence.guide.GuideMap
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guide.GuideRegion
import com.sydato.persistence.guide.GuideVenue
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * single throws when no view, or more than one, has exactly this description, so each region's
     * description must be unique.
     */
    private fun View.region(names: String): View =
        FromStart.all(this).single { it.contentDescription?.toString() == names }

    /**
     * The map module draws the guide's map from its bundle with a tappable area per region (one
     * link opens its item, several list them) and search marks where a place is; Google Maps hosts
     * the map view over the guide's venue. The bundle's pictures (icon, map) decode as on a device.
     */
    @Test
    fun mapShowsItsRegionsAndSearchMarksThem() {
        val container = FromStart.openGuide(1803L, "Expo",
            GuideMenuItem(1L, "Hall map", "Maps", "gb://guide/1803/maps", 1),
            GuideMenuItem(2L, "Venue", "Google Maps", "gb://guide/1803/googleMaps", 2),
            files = mapOf("icon.png" to png(40, 40), "hall.png" to png(200, 100))) {
            // The icon names a file among the bundle's files, so the header icon checked below
            // appears only once icon.png decodes.
            it.guideDao.update(it.guideDao.load(1803L).apply { icon = "icon.png" })
            it.guideVenueDao.insert(GuideVenue(null, "Expo centre", null, "Lyon", null, 45.7, 4.8, 14))
            it.guideMapDao.insert(GuideMap(1L, "Hall", "hall.png", 1))
            it.guidePoiDao.insert(GuidePoi(5L).apply { guideId = 1803; name = "Booth 12"; allowAdd = false; allowRating = false })
            it.guidePoiDao.insert(GuidePoi(6L).apply { guideId = 1803; name = "Cafe" })
            it.guideEventDao.insert(GuideEvent(7L).apply { guideId = 1803; name = "Keynote" })
            // Location metadata below ties location 1 (Hall A) to POI 5 alone, and location 2
            // (Hall B) to POI 6 and event 7. This gives the single-link and multiple-link cases.
            it.guideLocationDao.insert(GuideLocation(1L, "Hall A", null, null, "1"))
            it.guideLocationDao.insert(GuideLocation(2L, "Hall B", null, null, "1"))
            it.guideRegionDao.insert(GuideRegion(1L, 1L, 1L, 10, 10, 50, 40))
            it.guideRegionDao.insert(GuideRegion(2L, 1L, 2L, 100, 10, 50, 40))
            it.guideLocationMetadataDao.insert(GuideLocationMetadata(null, 1L, "poi", 5L))
            it.guideLocationMetadataDao.insert(GuideLocationMetadata(null, 2L, "poi", 6L))
            it.guideLocationMetadataDao.insert(GuideLocationMetadata(null, 2L, "event", 7L))
        }
        // Waits for the header icon to load from the bundle before the map is opened.
        assertTrue(settle { container.findViewById<View>(R.id.guideHeader).findViewById<ImageView>(R.id.icon).drawable != null })

        val map = FromStart.openMenuItem(container, "Hall map") as MapActivity
        val root = map.window.decorView
        assertNotNull(map.findViewById<ImageView>(R.id.mapImage).drawable)
        // Booth 12's region links a single item, so a tap starts CustomListItemActivity directly.
        root.region("Booth 12").performClick()
        assertTrue(FromStart.next(map) is CustomListItemActivity)

        val search = map.findViewById<MapSearchView>(R.id.mapSearch)
        search.setText("Keyn")
        // Keyn matches only the Keynote session, so the suggestions settle at exactly one.
        assertTrue(settle { search.adapter.count == 1 })
        // Picks the first suggestion by position, with no parent or row view passed.
        search.onItemClickListener.onItemClick(null, null, 0, 0)
        val hallB = FromStart.all(root).single { it.contentDescription?.toString()?.contains("Keynote") == true }
        // Choosing the result selects only the region holding Keynote; the Booth 12 region stays
        // unselected.
        assertTrue(hallB.isSelected && !root.region("Booth 12").isSelected)
        hallB.performClick()
        val links = FromStart.next(map) as MultipleLinksActivity
        // Hall B links a POI and an event, so the links screen groups Cafe under Places and
        // Keynote under Sessions.
        assertEquals(listOf("Places", "Cafe", "Sessions", "Keynote"), texts(links.findViewById(R.id.multipleLinks)))

        val google = FromStart.openMenuItem(container, "Venue") as GoogleMapsActivity
        val fragment = google.supportFragmentManager.fragments.filterIsInstance<GoogleMapsFragment>().single()
        // The venue menu item hosts a real MapView inside the single GoogleMapsFragment.
        assertTrue(fragment.mapsView!!.mapView is MapView)
    }

    /**
     * Encodes a blank RGB picture of the given size as PNG bytes, so the bundle's icon and map
     * decode as real images.
     */
    private fun png(width: Int, height: Int) =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
}
