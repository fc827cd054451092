/*
 * openGuide builds guide 1802 with notes allowed, a Notes menu item and a poi item for POI 5,
 * "Booth 12". write types a note and taps save. The tests add a guide note and an item note and
 * edit one, open the notes from app links, and refuse an empty note. Notes written in one editor
 * are read back through a freshly opened Notes list, so each check depends on the saves before it.
 */
package com.sydato.android.feature.notes

import android.app.Application
import android.view.View
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.app.activity.LinkActivity
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment
import com.sydato.android.feature.notes.edit_note.EditNoteActivity
import com.sydato.android.feature.notes.note_list.NotesActivity
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import androidx.test.core.app.ApplicationProvider
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotesActivityTest {

    private fun openGuide() = FromStart.openGuide(1802L, "Expo",
        GuideMenuItem(1L, "Notes", "notes", "gb://guide/1802/notes", 1),
        GuideMenuItem(2L, "Booth 12", "poi", "gb://guide/1802/poi?id=5", 2)) {
        // Turns on allowNotes in the stored guide before anything reads it.
        it.guideDao.update(it.guideDao.load(1802L).apply { allowNotes = true })
        it.guidePoiDao.insert(GuidePoi(5L).apply { guideId = 1802; name = "Booth 12"; allowAdd = false; allowRating = false })
    }

    private fun write(editor: EditNoteActivity, text: String) {
        editor.findViewById<EditText>(R.id.noteText).setText(text)
        editor.findViewById<View>(R.id.saveNote).performClick()
    }

    /** A note on the guide (from the notes list) and one on a list item (its notes action), both listed; one edited. */
    @Test
    fun notesOnTheGuideAndOnAListItemAreListedAndEdited() {
        val container = openGuide()
        val notes = FromStart.openMenuItem(container, "Notes")!!
        shadowOf(notes).clickMenuItem(R.id.add_new_note)
        // The text spans two lines; the list later shows only "Bring the badge", its first line,
        // as the title.
        write(FromStart.next(notes) as EditNoteActivity, "Bring the badge\nand cards")

        val item = FromStart.openMenuItem(container, "Booth 12")!!
        // The notes action names the item once its details are read.
        settle { "Booth 12" in texts(item.window.decorView) }
        // Its view made again (as on a return from the back stack) still opens one editor a tap.
        val fragments = (item as CustomListItemActivity).supportFragmentManager
        val details = fragments.fragments.filterIsInstance<CustomListItemFragment>().single()
        // Detaching and attaching with commitNow rebuilds the fragment's view at once, before the
        // notes action is tapped.
        fragments.beginTransaction().detach(details).commitNow()
        fragments.beginTransaction().attach(details).commitNow()
        settle { "Booth 12" in texts(item.window.decorView) }
        shadowOf(item).clickMenuItem(R.id.add_new_note)
        val poiNote = FromStart.next(item) as EditNoteActivity
        // generateSequence drains the remaining started activities up to the first null; none may
        // be a second EditNoteActivity.
        assertTrue(generateSequence { shadowOf(item).nextStartedActivity }.none { it.component?.className == EditNoteActivity::class.java.name })
        assertEquals(listOf("Booth 12"), texts(poiNote.findViewById(R.id.noteSubject)))
        write(poiNote, "Ask about the demo")
        assertTrue(poiNote.isFinishing)

        val list = FromStart.openMenuItem(container, "Notes")!!
        // Newest first; each row shows the note's title and date.
        assertTrue(settle { texts(list.findViewById(R.id.notesList)).filterIndexed { i, _ -> i % 2 == 0 } == listOf("Booth 12", "Bring the badge") })
        write(openNote(list, "Booth 12").also {
            assertEquals("Ask about the demo", it.findViewById<EditText>(R.id.noteText).text.toString())
        }, "Demo at 3pm")

        val editedNote = openNote(FromStart.openMenuItem(container, "Notes")!!, "Booth 12")
        assertEquals("Demo at 3pm", editedNote.findViewById<EditText>(R.id.noteText).text.toString())

        // Opened by an app link from outside, the notes are titled with their menu item's name too.
        val link = Robolectric.buildActivity(LinkActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("https://exampleapp.example/app/guide/space-default/g/guide/1802/notes"))).setup().get()
        val linked = FromStart.next(link)!!
        assertTrue(linked is NotesActivity && "Notes" in texts(linked.findViewById(R.id.action_bar)))
    }

    /** Opened by a link while no guide is open, the notes open their guide as its container does: now is its last-open date. */
    @Test
    fun aLinkIntoAGuideWhileNoneIsOpenOpensThatGuide() {
        // Downloads guide 1809 without opening it.
        FromStart.download(1809L, "Expo", GuideMenuItem(1L, "Notes", "notes", "gb://guide/1809/notes", 1)) {
            it.guideDao.update(it.guideDao.load(1809L).apply { allowNotes = true })
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val guide = GuideSet.get().getDownloadedWithId(1809)
        // Setting the last-open date to epoch zero makes the later check above zero show the link
        // opened the guide.
        GuideUtil.setGuideLastOpenDate(app, guide, DateTime(0))

        val link = Robolectric.buildActivity(LinkActivity::class.java, Intent(Intent.ACTION_VIEW,
            Uri.parse("https://exampleapp.example/app/guide/space-default/g/guide/1809/notes"))).setup().get()
        assertTrue(FromStart.next(link) is NotesActivity)
        // The link must make 1809 the current guide.
        assertEquals(1809, GlobalsUtil.GUIDE.guideId)
        assertTrue(GuideUtil.getLastOpenDate(app, guide).millis > 0)
    }

    /**
     * Taps the row with the given title and returns the editor it starts.
     */
    private fun openNote(list: android.app.Activity, title: String): EditNoteActivity {
        FromStart.click(list.findViewById(R.id.notesList), title)
        return FromStart.next(list) as EditNoteActivity
    }

    @Test
    fun anEmptyNoteIsRefusedAndNotStored() {
        val container = openGuide()
        val notes = FromStart.openMenuItem(container, "Notes")!!
        shadowOf(notes).clickMenuItem(R.id.add_new_note)
        val editor = FromStart.next(notes) as EditNoteActivity

        // Whitespace only counts as empty: the editor stays open, the note_empty toast shows, and
        // the Notes list shows its empty view.
        write(editor, "   ")

        assertFalse(editor.isFinishing)
        assertEquals(editor.getString(R.string.note_empty), ShadowToast.getTextOfLatestToast())
        val list = FromStart.openMenuItem(container, "Notes")!!
        assertTrue(settle { list.findViewById<View>(R.id.empty).visibility == View.VISIBLE })
    }
}
