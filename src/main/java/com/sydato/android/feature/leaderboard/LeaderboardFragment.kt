/*
 * Loads the current guide's leaderboard from LeaderboardApi and lists each entry with its rank,
 * name and points. onViewCreated sets the buttons by sign-in state, shows a loading overlay and
 * starts the request. When the request ends, its results go into entries, which both the adapter
 * and the My points button read. The binding exists only between onCreateView and onDestroyView.
 */
package com.sydato.android.feature.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.FragmentLeaderboardBinding
import com.sydato.android.rest.api.LeaderboardApi
import com.sydato.android.rest.api.LeaderboardEntry
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.router.UriLauncher
import kotlinx.coroutines.launch

/**
 * The guide's leaderboard, read from the server: each attendee's rank, name and points. Signed
 * out, "Log in" leads to sign-in; signed in, "My points" scrolls to the user's own row.
 */
class LeaderboardFragment : ModuleFragment() {

    private var _binding: FragmentLeaderboardBinding? = null
    /**
     * Reading this throws outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Replaced once per load, and empty until then so the adapter shows no rows before the
     * response arrives.
     */
    private var entries: List<LeaderboardEntry> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = GlobalsUtil.CURRENT_USER
        // The how-to button is always hidden here, and exactly one of Log in and My points is
        // visible, chosen by whether a user is signed in.
        binding.howToButton.visibility = View.GONE
        binding.loginButton.visibility = if (user == null) View.VISIBLE else View.GONE
        binding.myPointsButton.visibility = if (user == null) View.GONE else View.VISIBLE
        binding.loginButton.setOnClickListener { UriLauncher.launch("gb://profile", requireContext()) }
        binding.myPointsButton.setOnClickListener {
            // indexOfFirst gives -1 when the user has no row, and then nothing scrolls.
            val own = entries.indexOfFirst { it.userId == GlobalsUtil.CURRENT_USER?.id }
            if (own >= 0) binding.recyclerView.scrollToPosition(own)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = LeaderboardAdapter()
        binding.loadingOverlay.visibility = View.VISIBLE
        // Launched in the view's lifecycle scope, so the request is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = runCatching {
                RetrofitProvider.newBuilderApi(LeaderboardApi::class.java).getLeaderboard(guideId)
            }.getOrNull()
            // A thrown error, a non-success response or a null body all become an empty list,
            // which shows the empty state instead of rows.
            entries = response?.takeIf { it.isSuccessful }?.body().orEmpty()
            binding.loadingOverlay.visibility = View.GONE
            binding.emptyState.visibility = if (entries.isEmpty()) View.VISIBLE else View.GONE
            binding.recyclerView.adapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class LeaderboardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.leaderboard_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val entry = entries[position]
            // The rank is the row position plus one, so it follows the server's order: the third
            // entry shows 3.
            holder.itemView.findViewById<TextView>(R.id.leaderboardRank).text = (position + 1).toString()
            holder.itemView.findViewById<TextView>(R.id.leaderboardName).text = entry.name
            holder.itemView.findViewById<TextView>(R.id.leaderboardPoints).text = entry.points.toString()
        }
    }
}
