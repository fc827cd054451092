/*
 * Runs a guide's content search in two stages, a local database query and an online live search,
 * and turns the combined hits into a list adapter with section dividers and highlighted snippets.
 * doMySearch gives each call a rising search id and marks the previous id cancelled. On a worker
 * thread it groups cursor rows by category or track and drops POIs that fail the category check,
 * then an IO coroutine appends doMyOnlineSearch's results. A SearchHandler message carries the
 * work back to the thread that started the search, where a cancelled search is ignored and the
 * newest one is published to allSearchResults, wrapped in a new SearchAdapter and announced to the
 * caller's handler with the query in its bundle. setGuide must supply the guide summary before
 * searches or event rows are shown, since its id and time zone are read with non-null assertions.
 */
package com.sydato.android.persistence

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.sydato.android.R
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.model.Event
import com.sydato.android.model.GBObject
import com.sydato.android.model.POI
import com.sydato.android.rest.api.GuideContentSearchAPI
import com.sydato.android.rest.api.GuideContentSearchResult
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GatedFeaturePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.DateUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.await

class GBSearchAdapter {

    /**
     * Replaced on every delivered search by SearchHandler; the previous instance is told its data
     * changed just before the new one is assigned, so callers must read this field again after
     * their handler fires.
     */
    @JvmField
    var newSearchAdapter: SearchAdapter? = null

    var theme = 0
    private var sort = false
    private var gmaps = false
    /**
     * Maps each search id to whether a newer search has started; doMySearch sets an id to false
     * when it starts and to true when the next call begins, and SearchHandler reads it before
     * publishing.
     */
    private val cancelSearch = HashMap<Int, Boolean>()
    /**
     * Passed unchanged to every SearchAdapter built by SearchHandler.
     */
    private val header: View
    private var mAdapter: GuidebookDBAdapter

    private val context: Context
    var activity: Activity? = null
    var numEvents: Int = 0
    var numPOIs: Int = 0
    private val productIdentifier: String
    var scheme: Int = 0

    /**
     * Flattened result list of the most recently delivered, non-cancelled search; null until the
     * first delivery.
     */
    private var allSearchResults: ArrayList<GBObject>? = null
    /**
     * Caller's handler from the latest doMySearch call; SearchHandler forwards to it with a
     * non-null assertion, so it must be non-null by the time a search completes.
     */
    private var handler: Handler? = null

    /**
     * Next id to hand out; ids start at 0 and rise by one per doMySearch call.
     */
    private var searchIdCounter = 0
    /**
     * Category id to display title, read in getView when a divider has no track title.
     */
    private var categoryTitles: HashMap<String, String>? = null
    /**
     * Entries of track id paired with (title, colour string); getTrackColor scans it in order.
     */
    private var trackColors: ArrayList<Pair<String, Pair<String, String>>>? = null
    private var searchThread: Thread? = null

    constructor(c: Context, extras: Bundle?, prodId: String, adapter: GuidebookDBAdapter, header: View) {
        this.sort = true
        Log.d("Guidebook", "Searchable  being created")
        this.header = header
        searchIdCounter = 0
        mAdapter = adapter
        context = c
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = c as Activity
        theme = DEFAULT_THEME

        // searchingActivity is kept when the extras lack it, but scheduleType and scheduleTrack
        // become null when absent; all three are shared companion fields, so the newest instance's
        // extras apply to every instance.
        if (extras != null) {
            val newSearchingActivity = extras.getString("searchingActivity")
            if (newSearchingActivity != null)
                searchingActivity = newSearchingActivity

            scheduleType = extras.getString("scheduleType")
            scheduleTrack = extras.getString("scheduleTrack")
        }

        productIdentifier = prodId
        val genCatDB = GuidebookDBAdapter(c, productIdentifier)

        // Only open the db and use categories if not map
        if (!gmaps) {
            // gmaps is still false here on every path, because the themed constructor sets it only
            // after this one returns, so the database is opened and categoryTitles and trackColors
            // are filled for every instance; getView and getTrackColor dereference both.
            genCatDB.open()
            categoryTitles = genCatDB.categoryTitles
            trackColors = genCatDB.trackTitleColors
        }
    }

    /**
     * Runs the base constructor first, then overrides theme and sort; only MAP_THEME switches on
     * gmaps, which later searches pass to newSearch.
     */
    constructor(c: Context, extras: Bundle?, prodId: String, theme: Int, sort: Boolean, adapter: GuidebookDBAdapter, header: View) : this(c, extras, prodId, adapter, header) {
        this.theme = theme
        this.sort = sort
        if (theme == MAP_THEME)
            gmaps = true
    }

    /**
     * Created with the no-argument Handler constructor inside doMySearch, so its messages run on
     * the looper of the thread that called doMySearch. The worker fills the new* fields, and one
     * message is sent once local and online results are both in.
     */
    protected inner class SearchHandler : Handler() {
        var newSearchResults: ArrayList<GBObject>? = null
        var newSearchResultMap: HashMap<String, ArrayList<GBObject>>? = null
        var newDividers = ArrayList<String>()
        var newNumEvents: Int = 0
        var newNumPOIs: Int = 0
        var searchId = 0

        override fun handleMessage(m: Message) {
            // A stale search is dropped without touching the published list or calling the
            // caller's handler; only the newest search id is false here.
            if (cancelSearch[searchId]!!) {
                return
            }

            allSearchResults = newSearchResults
            numEvents = newNumEvents
            numPOIs = newNumPOIs
            // The old adapter is notified before being replaced so any list still bound to it
            // refreshes; the new adapter wraps the same list object just stored in
            // allSearchResults.
            newSearchAdapter?.notifyDataSetChanged()
            newSearchAdapter = SearchAdapter(context, R.layout.searchresultsrow, getAllSearchResults(), theme, header)

            // The incoming bundle, holding the query under "query", is passed on to the caller's
            // handler in a fresh Message.
            val msg = Message()
            msg.data = m.data
            handler!!.sendMessage(msg)
        }
    }

    /**
     * Looks up the POI's category through the guide session's lookup table and returns the first
     * row's category id as text; with no row it returns an empty string, which doMySearch treats
     * as a reason to drop the POI.
     */
    private fun getCategoryIdFromPoiId(poiId: String): String {
        val poiCategoryLookup = Persistence.GUIDE_SESSION.get(GlobalsUtil.GUIDE_ID).guidePoiCategoryLookupDao
                .queryBuilder()
                .where(GuidePoiCategoryLookupDao.Properties.PoiId.eq(poiId))
                .list()

        if (poiCategoryLookup.size > 0) {
            return poiCategoryLookup[0].poiCategoryId.toString()
        }

        return ""
    }

    /**
     * Returns the value of the track query parameter of the menu item's URL, for example "7" for a
     * URL ending in ?track=7.
     */
    private fun getScheduleTrackFromMenuItem(item: GuideMenuItem) =
            Uri.parse(item.url).getQueryParameter("track")

    /**
     * Returns the (title, colour) pair of the first entry whose track id matches; null when none
     * does, which getView treats as no track title and no colour.
     */
    private fun getTrackColor(track_id: String): Pair<String, String>? {
        for (i in trackColors!!) {
            if (i.first == track_id) {
                return i.second
            }
        }

        return null
    }

    /**
     * Passes the attendee id as text only when a user is signed in and the registered attendee id
     * is not -1, otherwise an empty string, and returns the gated-feature store's answer for this
     * guide. Both search paths keep a categorised item only when this returns true.
     */
    private fun isGatedFeature(categoryId: String, contentType: String): Boolean {
        val guideId = GlobalsUtil.GUIDE_ID
        val attendeeId = if (GlobalsUtil.CURRENT_USER != null &&
                RegisterUserManager.get().attendeeId != -1L)
            "" + RegisterUserManager.get().attendeeId
        else ""
        return Persistence.GATED_FEATURE_PERSISTENCE.get(guideId).isGatedFeature(
                attendeeId,
                categoryId, contentType)
    }

    /**
     * Counts how many of the event's tracks appear among the menu's schedule tracks, counting
     * repeats: menu [3, 7] and event tracks [7, 9, 7] give 2. doMySearch only checks whether the
     * count is above zero.
     */
    private fun scheduleTracksInMenuCount(menuItemTracks: List<String>, eventTracks: Array<String>): Int {
        var ct = 0

        for (i in eventTracks) {
            if (menuItemTracks.contains(i)) {
                ct++
            }
        }

        return ct
    }

    /**
     * Groups value under key in a map of read-only lists. An existing key gets a new list with
     * value appended. A new key gets a one-item list, its first value is flagged as divider title,
     * and the key is added to keyIndex, which keeps first-seen order for flattening.
     */
    fun addOrAppendValue(map: HashMap<String, List<GBObject>>, keyIndex: ArrayList<String>, key: String, value: GBObject) {
        if (map.containsKey(key)) {
            map[key] = map[key]!! + value
        } else {
            value.title = true // first one found is title
            map[key] = listOf(value)
            keyIndex.add(key)
        }
    }

    /**
     * Runs the online live search and returns its hits as POIs in one "live" group, the first
     * flagged as title. Any exception, including a missing guide summary or a network failure, is
     * only logged and yields whatever was collected, usually an empty array.
     */
    suspend fun doMyOnlineSearch(query: String?, handler: Handler?, prepopulate: Boolean): Array<Any?> {
        val objectMap = HashMap<String, List<GBObject>>()
        val objectMapIndex = ArrayList<String>()
        var searchResults: List<GuideContentSearchResult>? = null

        val search_api = RetrofitProvider.newBuilderApi(GuideContentSearchAPI::class.java)

        // Session state data is sent with every live search, an empty string when unset.
        val customStateString = BaseSessionState.getInstance().data ?: ""
        // Queries that are null or shorter than two characters return an empty array without a
        // network call, so doMySearch then delivers only local results.
        if (query == null) {
            return emptyArray()
        }

        if (query.length < 2) {
            return emptyArray()
        }

        try{
            // The guide summary assertion is inside the try, so an unset guide ends up in the
            // catch rather than crashing the IO coroutine.
            val call = search_api.liveSearch(mGuideSummary!!.id, query, "pdffile", customStateString)

            searchResults = call.await()

            if (searchResults!= null)
                if(searchResults.isNotEmpty()){
                    var count = 0
                    for (i in searchResults) {
                        // A hit's first gated list id is its category; hits without one are always
                        // kept, others only when isGatedFeature is true.
                        val categoryId = i.gatedLists?.getOrNull(0)?.toString()
                        if (categoryId != null && !isGatedFeature(categoryId, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST))
                            continue

                        // "pdffile" fills the position that local POIs use for their category or
                        // track, so getView looks up the live group's divider title under that
                        // key.
                        val object_ = POI(i.name, "", i.id, "pdffile", i.gbUrl, i.label)
                        if (count++ == 0) object_.title = true
                        addOrAppendValue(objectMap, objectMapIndex, "live", object_)
                    }
                }
        } catch (e: Exception){
            Log.d("FAIL", e.toString())
        }

        val resultList = ArrayList<GBObject>()

        // Flattens the groups in first-seen order; here there is at most the single "live" group.
        for (i in objectMapIndex) {
            val val_ = objectMap[i]!!
            for (j in val_) {
                resultList.add(j)
            }
        }

        resultList.toTypedArray()
        return resultList.toTypedArray<Any?>()
    }

    /**
     * Starts a new search and returns at once; the work runs on a new Thread and then on a
     * GlobalScope IO coroutine, and the result reaches handler through SearchHandler.
     */
    fun doMySearch(searchQuery: String?, trackIds: ArrayList<String>?, categoryIds: ArrayList<String>?, handler: Handler?, prepopulate: Boolean) {
        val searchHandler = SearchHandler()

        // The new search takes the current counter as its id and marks the one before it
        // cancelled; for example the third call gets id 2, sets cancelSearch[1] to true and
        // cancelSearch[2] to false. Earlier ids were already marked by the calls that followed
        // them.
        searchHandler.searchId = searchIdCounter
        if (searchIdCounter > 0) {
            cancelSearch[searchIdCounter - 1] = true
        }
        cancelSearch[searchIdCounter++] = false

        this.handler = handler

        // Captured so the Runnable reads mAdapter, sort and gmaps from this instance when it runs,
        // so a setAdapter call made before that point affects this search.
        val adapter = this
        searchThread = Thread(Runnable {

            // Fresh collections for each search, so a thread never appends to another search
            // handler's lists.
            searchHandler.newSearchResults = ArrayList()
            searchHandler.newSearchResultMap = HashMap()
            searchHandler.newDividers = ArrayList()
            searchHandler.newNumEvents = 0
            searchHandler.newNumPOIs = 0


            val menuTracks = arrayListOf<String>()
            // hasSchedule lets every event through; without a Schedule menu item an event is kept
            // only when one of its tracks is linked from a Schedule Track menu item.
            val hasSchedule = GuideUtil.getMenuItemsWithPurpose(context, GlobalsUtil.GUIDE!!, "Schedule").count() > 0


            for (m in GuideUtil.getMenuItemsWithPurpose(context, GlobalsUtil.GUIDE!!, "Schedule Track")){
                menuTracks.add(getScheduleTrackFromMenuItem(m!!))
            }

            // EVENTS FIRST
            if (searchQuery != null) {
                val dividers = searchHandler.newDividers
                val objectMap = searchHandler.newSearchResultMap

                // search for objects
                val cur = adapter.mAdapter.newSearch(adapter.sort, searchQuery, adapter.gmaps, prepopulate)
                // On a null or closed cursor the thread ends here and no message is sent, so
                // neither SearchHandler nor the caller's handler hears about this search.
                if (cur == null || cur.isClosed) {
                    return@Runnable
                } else {
                    Log.d("Guidebook", "Retrieved the search results....")
                }

                val col_id_type = cur.getColumnIndex("type")
                val col_id_name = cur.getColumnIndex("name")
                val col_id_snippet = cur.getColumnIndex("snippet")
                val col_id_catOrTrack = cur.getColumnIndex("catOrTrack")
                val col_id_obj_id = cur.getColumnIndex("obj_id")
                val col_id_location = cur.getColumnIndex("location")
                val col_id_label = cur.getColumnIndex("label")
                val col_id_startTime = cur.getColumnIndex("startTime")
                val col_id_endTime = cur.getColumnIndex("endTime")

                // The do/while reads the current row before moveToNext, so it relies on newSearch
                // returning the cursor already on its first row.
                if (cur.count != 0) {
                    do {
                        val type = cur.getString(col_id_type)

                        // EVENT STUFF
                        if (type == "event") {
                            val catOrTrackString = cur.getString(col_id_catOrTrack)
                            // Tracks are separated by '|' and trailing empties are dropped, so
                            // "12|15|" gives [12, 15]; empty items left in the middle are skipped
                            // in the loop below.
                            val catOrTracks = catOrTrackString.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                            // Only search events in the menu, or in a track that is in the menu
                            if (hasSchedule || scheduleTracksInMenuCount(menuTracks, catOrTracks) > 0) {
                                var catString: String

                                // catString starts empty, so every kept event is first filed under
                                // the empty-string key and then once more under each track; with
                                // tracks [12, 15] the same event yields three rows.
                                catString = ""

                                val eventName = cur.getString(col_id_name)
                                val obj = cur.getString(col_id_obj_id)
                                val location = cur.getString(col_id_location)
                                val event_startdate = cur.getString(col_id_startTime)
                                val event_enddate = cur.getString(col_id_endTime)

                                val event = Event(eventName, "", obj, catString, location,
                                        event_startdate, event_enddate, mGuideSummary!!.timeZone)
                                // only update if we have found something (will already be default)
                                if (col_id_snippet != -1) {
                                    event.snippet = cur.getString(col_id_snippet)
                                }

                                // allday is compared as text, so only "1", in any case, marks an
                                // all-day event.
                                event.allDay = cur.getString(cur.getColumnIndex("allday")).equals("1", ignoreCase = true)

                                // The first object filed under a key is flagged as the divider
                                // title and the key is appended to dividers, which fixes group
                                // order for the flattening step.
                                if (objectMap!!.containsKey(catString)) {
                                    objectMap[catString]!!.add(event)
                                } else {
                                    val objects = ArrayList<GBObject>()
                                    event.title = true
                                    objects.add(event)
                                    objectMap.put(catString, objects)
                                    dividers.add(catString)
                                }

                                for (catTrack in catOrTracks) {
                                    if (catTrack == "") {
                                        continue
                                    }

                                    catString = catTrack

                                    val eventName2 = cur.getString(col_id_name)
                                    val obj2 = cur.getString(col_id_obj_id)
                                    val location2 = cur.getString(col_id_location)
                                    val cat_startdate2 = cur.getString(col_id_startTime)
                                    val cat_enddate2 = cur.getString(col_id_endTime)


                                    val event2 = Event(eventName2, "", obj2, catString, location2,
                                            cat_startdate2, cat_enddate2, mGuideSummary!!.timeZone)
                                    // only update if we have found something (will already be default)
                                    if (col_id_snippet != -1) {
                                        event2.snippet = cur.getString(col_id_snippet)
                                    }
                                    event2.allDay = cur.getString(cur.getColumnIndex("allday")).equals("1", ignoreCase = true)

                                    if (objectMap.containsKey(catString)) {
                                        objectMap[catString]!!.add(event2)
                                    } else {
                                        val objects2 = ArrayList<GBObject>()
                                        event2.title = true
                                        objects2.add(event2)
                                        objectMap[catString] = objects2
                                        dividers.add(catString)
                                    }

                                }
                            }
                        }

                        if (type == "poi") {
                            val catOrTrackString = cur.getString(col_id_catOrTrack)

                            // No track assigned
                            if (catOrTrackString == null) {
                                // A POI with no category or track becomes its own group keyed by
                                // its name, with the name also passed in the category/track
                                // position; its title flag is not set here.
                                val poiName = cur.getString(col_id_name)
                                val poi_obj = cur.getString(col_id_obj_id)
                                val poi_othername = cur.getString(col_id_name)
                                val poi_location = cur.getString(col_id_location)
                                val poi_label = cur.getString(col_id_label)

                                val poi = POI(poiName, "", poi_obj, poi_othername, poi_location, poi_label)

                                val objects = ArrayList<GBObject>()
                                objects.add(poi)
                                objectMap!!.put(cur.getString(col_id_name), objects)
                                dividers.add(cur.getString(col_id_name))
                            } else {
                                // A POI with several categories is filed once under each, creating
                                // a divider for every new key, as with events but without an
                                // empty-key group.
                                val catOrTracks = catOrTrackString.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                for (catOrTrack in catOrTracks) {

                                    val catTrack = catOrTrack
                                    val poiName = cur.getString(col_id_name)
                                    val poi_obj = cur.getString(col_id_obj_id)
                                    val poi_location = cur.getString(col_id_location)
                                    val poi_label = cur.getString(col_id_label)
                                    val poi = POI(poiName, "", poi_obj, catTrack, poi_location, poi_label)
                                    // only update if we have found something (will already be default)
                                    if (col_id_snippet != -1) {
                                        poi.snippet = cur.getString(col_id_snippet)
                                    }

                                    if (objectMap!!.containsKey(catTrack)) {
                                        objectMap[catTrack]!!.add(poi)
                                    } else {
                                        val objects = ArrayList<GBObject>()
                                        poi.title = true
                                        objects.add(poi)
                                        objectMap.put(catTrack, objects)
                                        dividers.add(catTrack)
                                    }

                                }
                            }

                        }
                    } while (cur.moveToNext())
                }
                cur.close()
            }


            // Flattens the groups in divider order. POIs stay only when their category lookup
            // finds a row and isGatedFeature accepts that category; events pass unchanged.
            for (d in searchHandler.newDividers) {
                val objs = searchHandler.newSearchResultMap!![d]!!
                for(o in objs) {
                    // POIs are only listed when they have an accessible category
                    if (o.type == "poi") {
                        val poiId = o.idString
                        val categoryId = getCategoryIdFromPoiId(poiId)
                        if (categoryId != "" && isGatedFeature(categoryId, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST)) {
                            searchHandler.newSearchResults!!.add(o)
                        }
                        continue
                    }

                    searchHandler.newSearchResults!!.add(o)
                }
            }

            // Online results are appended after all local ones on the IO dispatcher, and the
            // single message is sent only after both stages. A null query still sends it, which
            // publishes an empty list.
            GlobalScope.launch(Dispatchers.IO){
                val searchResults = doMyOnlineSearch(searchQuery, handler, prepopulate)

                for(i in searchResults){
                    searchHandler.newSearchResults!!.add(i as GBObject)
                }

                val msg = Message()
                val msgBundle = Bundle()
                msgBundle.putString("query", searchQuery)
                msg.data = msgBundle
                searchHandler.sendMessage(msg)

            }

        })
        searchThread!!.start()
    }



    fun getAllSearchResults(): ArrayList<GBObject>? {
        return allSearchResults
    }

    /**
     * context and objects must be non-null or construction throws. Rows are inflated from the
     * searchResultRow picked by setTheme, while textViewResourceId only goes to ArrayAdapter.
     */
    inner class SearchAdapter(context: Context?, textViewResourceId: Int, objects: ArrayList<GBObject>?,
                              theme: Int, headerHolder: View?) : ArrayAdapter<Any>(context!!, textViewResourceId, objects!!) {

        private val mInflater: LayoutInflater
        var searchResultsHeader: Int = 0
        var searchResultRow: Int = 0

        init {

            mInflater = LayoutInflater.from(context)
            // Prepares DateUtil's time formatting for this context before getView builds any event
            // subtitle.
            DateUtil.initializeTimeFormatter(context)

            setTheme(theme)
        }

        /**
         * Picks header and row layouts for DEFAULT_THEME or MAP_THEME; any other value leaves both
         * at 0.
         */
        fun setTheme(theme: Int) {
            when (theme) {
                DEFAULT_THEME -> {
                    searchResultsHeader = R.layout.searchresultsheader
                    searchResultRow = R.layout.searchresultsrow
                }
                MAP_THEME -> {
                    searchResultsHeader = R.layout.searchresultsheadermap
                    searchResultRow = R.layout.searchresultsrowmap
                }
            }
        }

        /**
         * Reuses convertView when given, so every branch below sets visibility explicitly on the
         * divider, colour swatch, subtitle and details; dropping one VISIBLE or GONE assignment
         * would leak state from a recycled row.
         */
        override fun getView(pos: Int, convertView: View?, parent: ViewGroup): View {
            var row = convertView

            if (row == null) {
                row = mInflater.inflate(searchResultRow, parent, false)
            }
            val result = getItem(pos) as GBObject
            val resources = row!!.context.resources

            // DIVIDER
            if (result.title) {
                var s: String?

                val dividerLayout = row.findViewById<View>(R.id.searchDividerContainer)
                dividerLayout.visibility = View.VISIBLE
                val divider = dividerLayout.findViewById<TextView>(R.id.searchDividerTitle)

                val _searchkey = result.catTrack

                val trackColor = getTrackColor(_searchkey)

                // Divider text comes from the track title when present, else from categoryTitles,
                // else from the item's own name; an empty category title or name hides the
                // divider.
                if (trackColor != null && !TextUtils.isEmpty(trackColor.first)) {
                    divider!!.text = trackColor.first
                } else if (categoryTitles!![result.catTrack] != null) {
                    s = categoryTitles!![result.catTrack]
                    if (!TextUtils.isEmpty(s)) {
                        divider!!.text = s
                    } else {
                        dividerLayout.visibility = View.GONE
                    }

                } else {
                    s = result.name
                    if (!TextUtils.isEmpty(s)) {
                        divider!!.text = s
                    } else {
                        dividerLayout.visibility = View.GONE
                    }
                }

                // Only events whose track has a non-empty colour show the swatch. The text "None"
                // hides it, and anything else must be a colour Color.parseColor accepts, such as
                // #RRGGBB, or it throws IllegalArgumentException.
                if (result.type == "event" && trackColor != null && !TextUtils.isEmpty(trackColor.second)) {
                    val colorText = trackColor.second

                    val trimmedColor = colorText.trim { it <= ' ' }

                    if (trimmedColor == "None") {
                        val colorCircle = row.findViewById<View>(R.id.dividerSchedColor)
                        colorCircle?.visibility = View.GONE
                        val colorCircleOverlapView = row.findViewById<View>(R.id.dividerSchedColorOverlay)
                        colorCircleOverlapView?.visibility = View.GONE
                    } else {
                        val colorCircleOverlap = row.findViewById<View>(R.id.dividerSchedColorOverlay)
                        colorCircleOverlap.visibility = View.VISIBLE
                        val colorCircle = row.findViewById<View>(R.id.dividerSchedColor) as ImageView
                        // The box drawable is decoded and tinted each time the row is bound;
                        // MULTIPLY scales the drawable's colours by the track colour.
                        val bitmap = BitmapFactory.decodeResource(context.resources,
                                R.drawable.track_color_box)
                        colorCircle.setImageBitmap(bitmap)
                        colorCircle.visibility = View.VISIBLE
                        colorCircle.setColorFilter(Color.parseColor(trimmedColor), PorterDuff.Mode.MULTIPLY)
                    }


                } else {
                    val coloredCircle = row.findViewById<View>(R.id.dividerSchedColor)
                    coloredCircle?.visibility = View.GONE
                    val colorCircleOverlapView = row.findViewById<View>(R.id.dividerSchedColorOverlay)
                    colorCircleOverlapView?.visibility = View.GONE
                }
            } else {
                val dividerLayout = row!!.findViewById<View>(R.id.searchDividerContainer)
                dividerLayout.visibility = View.GONE
            }

            // The POI subtitle joins label and location with ", ": label Hall A and location Level
            // 2 give "Hall A, Level 2". Either one alone is shown as it is, and with neither the
            // subtitle is hidden.
            if (result.type == "poi") {
                val subtitle = row!!.findViewById<View>(R.id.searchResultsSubtitle) as TextView
                subtitle.visibility = View.VISIBLE
                if (TextUtils.isEmpty(result.label) && TextUtils.isEmpty(result.location)) {
                    subtitle.visibility = View.GONE
                } else if (TextUtils.isEmpty(result.label)) {
                    subtitle.text = result.location
                } else {
                    subtitle.text = if (TextUtils.isEmpty(result.location))
                        result.label
                    else
                        result.label + ", " + result.location
                }
            } else {
                val subtitle = row!!.findViewById<View>(R.id.searchResultsSubtitle) as TextView
                // Every non-POI item is cast to Event, so any other type here throws
                // ClassCastException.
                val startDate = (result as Event).startDate
                val endDate = result.endDate
                var subdate: String? = null
                // All-day takes precedence over times; otherwise a start and an end give a range
                // and a start alone a single time, both in the guide's time zone. With nothing
                // usable the subtitle is hidden.
                if (result.allDay) {
                    subdate = resources.getString(R.string.ALL_DAY_EVENT)
                } else if (startDate != null && endDate != null) {
                    subdate = DateUtil.getDateTimeRangeString(startDate, endDate, mGuideSummary!!.timeZone,
                            false)

                } else if (startDate != null) {
                    subdate = DateUtil.getDateTimeString(startDate, mGuideSummary!!.timeZone)
                }
                if (TextUtils.isEmpty(subdate)) {
                    subtitle.visibility = View.GONE
                } else {
                    subtitle.visibility = View.VISIBLE
                    subtitle.text = subdate
                }
            }

            val searchResultDetails = row.findViewById<View>(R.id.searchResultsDetails) as TextView
            val highlightSections = ArrayList<String>()
            var startIndex: Int
            var endIndex: Int
            val resultSnippet = result.snippet

            // Collects each text between <b> and </b> in the raw snippet; tagLength 3 is the
            // length of "<b>" and 4 that of "</b>". The loop goes on while text remains after the
            // last closing tag and stops when either tag is missing.
            startIndex = resultSnippet.indexOf("<b>")
            endIndex = resultSnippet.indexOf("</b>")

            if (startIndex != -1) {
                var tagLength = 3
                val section = resultSnippet.substring(startIndex + tagLength, endIndex)

                highlightSections.add(section)
                while (endIndex + 4 < resultSnippet.length) {
                    startIndex = resultSnippet.indexOf("<b>", endIndex)
                    endIndex = resultSnippet.indexOf("</b>", endIndex + 4)
                    if (startIndex == -1 || endIndex == -1) {
                        break
                    }
                    tagLength = 3
                    val section2 = resultSnippet.substring(startIndex + tagLength, endIndex)

                    highlightSections.add(section2)
                }

                // The snippet is rendered as HTML and the collected sections are then found again
                // in the plain rendered text, because offsets in the raw string no longer match
                // once the tags are removed.
                searchResultDetails.text = Html.fromHtml(resultSnippet)
                val highlighted = searchResultDetails.text.toString()


                val highlightOneTagged = SpannableStringBuilder(searchResultDetails.text)
                // search for bold sections, each one from where the previous one was found

                var strStartIndex = 0

                // Each section is searched from where the previous match ended, trying " s", then
                // "s ", then ".s", then s alone, and gets the pressed-tint background. Example:
                // raw "the <b>cat</b> sat" gives section cat; the plain text "the cat sat" matches
                // " cat" at 3, so the span covers 4 to 7 and the next search starts at 7. Sections
                // equal to "..." are skipped.
                for (s in highlightSections) {
                    if (s != "...") {
                        var found = highlighted.indexOf(" $s", strStartIndex)
                        if (found != -1) {
                            found++ // move beyond space
                        } else {
                            found = highlighted.indexOf("$s ", strStartIndex)
                            if (found == -1) {
                                found = highlighted.indexOf(".$s", strStartIndex)
                                if (found != -1) found++ // move beyond period
                            }
                            if (found == -1) {
                                found = highlighted.indexOf(s, strStartIndex)
                            }
                        }


                        if (found != -1) {
                            highlightOneTagged.setSpan(BackgroundColorSpan(row.getResources()
                                    .getColor(R.color.pressed_tint_dark)), found, found
                                    + s.length, 0)
                            strStartIndex = found + s.length
                        }
                    }
                }
                // SPANNABLE keeps the background spans on the text.
                searchResultDetails.setText(highlightOneTagged, TextView.BufferType.SPANNABLE)
                searchResultDetails.visibility = View.VISIBLE

            } else {
                // Snippets with no bold markup show no details line at all.
                searchResultDetails.visibility = View.GONE
            }

            val searchResultsTitle = row.findViewById<View>(R.id.searchResultsTitle) as TextView
            searchResultsTitle.text = result.name

            return row
        }
    }

    /**
     * Builds one GBObject from the cursor's current row under the given track: an Event for
     * "event", a POI for "poi", null for any other type. Events return before the snippet step, so
     * only POIs take the snippet column; the cursor position is not moved.
     */
    fun objectWith(searchCursor: Cursor, track: String): GBObject? {
        var result: GBObject? = null

        val col_id_type = searchCursor.getColumnIndex("type")
        val col_id_name = searchCursor.getColumnIndex("name")
        val col_id_snippet = searchCursor.getColumnIndex("snippet")
        val col_id_obj_id = searchCursor.getColumnIndex("obj_id")
        val col_id_location = searchCursor.getColumnIndex("location")
        val col_id_label = searchCursor.getColumnIndex("label")
        val col_id_startTime = searchCursor.getColumnIndex("startTime")
        val col_id_endTime = searchCursor.getColumnIndex("endTime")

        val type = searchCursor.getString(col_id_type)
        if (type == "event") {
            val eventName2 = searchCursor.getString(col_id_name)
            val obj2 = searchCursor.getString(col_id_obj_id)
            val location2 = searchCursor.getString(col_id_location)
            val event_startdate = searchCursor.getString(col_id_startTime)
            val event_enddate = searchCursor.getString(col_id_endTime)

            val evt = Event(eventName2, "", obj2, track, location2,
                    event_startdate, event_enddate, mGuideSummary!!.timeZone)
            evt.allDay = searchCursor.getString(searchCursor.getColumnIndex("allday")).equals("1", ignoreCase = true)
            return evt
        } else if (type == "poi") {
            val poiName = searchCursor.getString(col_id_name)
            val poi_obj = searchCursor.getString(col_id_obj_id)
            val poi_location = searchCursor.getString(col_id_location)
            val poi_label = searchCursor.getString(col_id_label)

            val poi = POI(poiName, "", poi_obj, track, poi_location, poi_label)
            result = poi
        }

        // only update if we have found something (will already be default)
        if (col_id_snippet != -1 && result != null) {
            result.snippet = searchCursor.getString(col_id_snippet)
        }

        return result
    }

    /**
     * Replaces the database adapter used by later searches; a search thread reads it when it
     * reaches its query.
     */
    fun setAdapter(adapter: GuidebookDBAdapter) {
        mAdapter = adapter
    }

    /**
     * Same as the five-argument form with null track and category lists.
     */
    fun doMySearch(query: String?, handler: Handler?, prepopulate: Boolean) {
        Log.d("Guidebook", "GBSearchAdapter - doMySearch(String query, Handler handler, boolean prepopulate")
        doMySearch(query, null, null, handler, prepopulate)
    }

    companion object {

        /**
         * DEFAULT_THEME picks the standard layouts; MAP_THEME picks the map layouts and turns on
         * gmaps in the themed constructor.
         */
        const val DEFAULT_THEME = 0
        const val MAP_THEME = 1

        /**
         * Shared by all instances and overwritten by the constructor whenever its extras carry
         * searchingActivity.
         */
        var searchingActivity: String? = null

        var prodIdent: String? = null

        // TODO: don't use static variables
        var scheduleType: String? = null
        /**
         * Both schedule fields are set from every constructor's extras, even to null, and are
         * shared across instances.
         */
        var scheduleTrack: String? = null

        /**
         * Read with non-null assertions for the online search's guide id and every event's time
         * zone, so setGuide must run before searching or binding event rows.
         */
        private var mGuideSummary: GuideSummary? = null

        @JvmStatic
        fun setGuide(summary: GuideSummary?) {
            mGuideSummary = summary
        }
    }

}
