/*
 * Exercises DelegateManager through a listener that records every notification as text. Each test
 * registers a Delegate for Animal with layout id 1, feeds items in, and checks both the recorded
 * notifications and the manager's answers. Dog extends Animal and has no delegate of its own, so
 * it shows how a subclass item is served. The other cases check what registerDelegate and setItems
 * refuse and what state a refusal leaves behind.
 */
package com.sydato.bindableadapter

import android.view.View
import com.sydato.bindableadapter.exception.DelegateLayoutResourceConflictException
import com.sydato.bindableadapter.exception.DelegateNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DelegateManagerTest {

    private open class Animal
    private class Dog : Animal()

    /**
     * Each callback appends one string, so a whole sequence of notifications can be compared in a
     * single assertEquals.
     */
    private class CountingListener : DelegateManager.Listener<Any> {
        val events = mutableListOf<String>()
        override fun notifyDataSetChanged() { events += "changed" }
        override fun notifyItemInserted(position: Int) { events += "inserted $position" }
        override fun notifyItemChanged(position: Int) { events += "changed $position" }
        override fun notifyItemRemoved(position: Int) { events += "removed $position" }
        override fun notifyItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart+$itemCount" }
        override fun notifyItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart+$itemCount" }
        override fun hasDiffDelegate() = false
        override fun calculateDiff(oldData: List<Any>, newData: List<Any>) {}
    }

    @Test
    fun itemsFindTheDelegateOfTheirNearestRegisteredSuperclass() {
        val listener = CountingListener()
        val manager = DelegateManager<Any>(listener)
        manager.registerDelegate(Delegate(Animal::class.java, View::class.java, 1))

        // Two items added in one call are reported as one range insert starting at 0 with a count
        // of 2, not as two single inserts.
        manager.addItems(Animal(), Dog())
        assertEquals(listOf("inserted 0+2"), listener.events)
        // Position 1 holds the Dog, and it gets Animal's view type 1.
        assertEquals(1, manager.getItemViewType(1))

        // A second delegate that reuses layout id 1 for an unrelated class is refused.
        assertThrows(DelegateLayoutResourceConflictException::class.java) {
            manager.registerDelegate(Delegate(String::class.java, View::class.java, 1))
        }
    }

    @Test
    fun setItemsWithAnUnregisteredTypeLeavesTheDataUntouched() {
        val manager = DelegateManager<Any>(CountingListener())
        manager.registerDelegate(Delegate(Animal::class.java, View::class.java, 1))
        manager.addItem(Dog())

        assertThrows(DelegateNotFoundException::class.java) { manager.setItems(listOf(Animal(), "no delegate")) }
        // After the refusal, the earlier Dog is still the only item, so the failed setItems did
        // not replace the data.
        assertEquals(1, manager.itemCount)
        assertEquals(Dog::class.java, manager.getItem(0).javaClass)
    }
}
