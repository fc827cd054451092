package com.sydato.android.feature.todo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.custom_list_items.domain.GetTodoListUseCase
import com.sydato.android.repo.TodoRepo
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.TodoItem
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The to-do list of the guide: one row per item, its text beside a check box that marks it done.
 * The list follows the stored items (GetTodoListUseCase); with none, the empty state shows.
 */
@AndroidEntryPoint
class TodoFragment : Hilt_TodoFragment() {

    @Inject
    lateinit var getTodoListUseCase: GetTodoListUseCase

    @Inject
    lateinit var todoRepo: TodoRepo

    /**
     * Created once per fragment, so it outlives view recreation: onViewCreated attaches it to each
     * new list, and every flow emission replaces its rows.
     */
    private val adapter = TodoAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_todo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.todoList)
        val empty = view.findViewById<View>(R.id.todoEmpty)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        val appDatabase = GuidebookDatabase(requireContext())
        // The coroutine is tied to the view's lifecycle, so collection stops when the view is
        // destroyed and a new collection starts with the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            getTodoListUseCase(guideId.toInt())
                .map { items ->
                    val contents = appDatabase.newAppSession().todoItemContentDao
                    // A missing content record or title gives an empty string, so an item without
                    // content still gets a row, just with no text.
                    items.map { it to contents.load(it.id)?.title.orEmpty() }
                }
                .flowOn(Dispatchers.IO)
                .collect { rows ->
                    adapter.rows = rows
                    adapter.notifyDataSetChanged()
                    empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
                }
        }
    }

    private fun setCompleted(item: TodoItem, completed: Boolean) {
        // Without a guide the change is dropped and nothing is stored, although the check box
        // stays as the user set it.
        val guide = guide ?: return
        viewLifecycleOwner.lifecycleScope.launch { todoRepo.setTodoAsCompleted(item, completed, guide) }
    }

    private inner class TodoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Pair<TodoItem, String>> = emptyList()

        override fun getItemCount(): Int = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.todo_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (item, title) = rows[position]
            val check = holder.itemView as CheckBox
            // The listener is removed before isChecked is set, so binding a recycled row does not
            // report the previous item's state as a user change. A null completed value shows as
            // unchecked.
            check.setOnCheckedChangeListener(null)
            check.text = title
            check.isChecked = item.completed == true
            check.setOnCheckedChangeListener { _, checked -> setCompleted(item, checked) }
        }
    }
}
