/*
 * Builds a LinearLayout that inflates the journeys list layout into itself, finds its required
 * child views by hand and wraps them in a JourneysListBinding that callers can reach. All setup
 * runs in init in a fixed order: inflate, find the views (failing if any is missing), build the
 * binding, then wire the reload button and both RecyclerViews. Clicks go out through two nullable
 * function properties that the owner sets after construction. The placeholders list gets a fixed
 * set of five rows once, and no journeys are submitted here.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate.journeys

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.ErrorView
import journeyadapter.JourneyPlaceholder
import journeyadapter.JourneyPlaceholdersAdapter
import journeyadapter.JourneysAdapter
import journeysbinding.JourneysListBinding
import journeymodel.JourneyItem

internal class JourneysListContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0, 0) {

    /**
     * Assigned exactly once in init and public, so the owner can reach the bound views directly.
     */
    val binding: JourneysListBinding
    private lateinit var adapter: JourneysAdapter

    /**
     * Read when the click happens, not captured, so it can be set or replaced after construction;
     * while it is null, a reload tap does nothing.
     */
    var reloadClickListener: (() -> Unit)? = null
    var journeyClickListener: ((JourneyItem) -> Unit)? = null

    init {
        // Passing this as the parent with attachToRoot false lets the layout's root get its layout
        // params from this view, and addView then attaches it.
        val root = LayoutInflater.from(context).inflate(R.layout.journeys_list_fragment, this, false)
        addView(root)
        // Each lookup throws at construction if the layout lacks the id, rather than failing later
        // on first use.
        val errorView = ViewBindings.findChildViewById<ErrorView>(root, R.id.errorView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.errorView)
            )
        val journeysList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.journeysList)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.journeysList)
            )
        val journeysPlaceholdersList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.journeysPlaceholdersList)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.journeysPlaceholdersList)
            )
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        val rootLayout = root as LinearLayout
        val listContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.listContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.listContainer)
            )
        // Arguments are positional, so their order must match the binding's constructor; the root
        // layout is passed twice.
        binding = JourneysListBinding(
            rootLayout,
            errorView,
            journeysList,
            journeysPlaceholdersList,
            rootLayout,
            listContainer,
        )

        binding.errorView.binding.reloadButton.setOnClickListener { reloadClickListener?.invoke() }
        adapter = JourneysAdapter(onClick = { journeyClickListener?.invoke(it) })
        with(binding.journeysList) {
            // Inside with, plain adapter means the RecyclerView's property, so the qualified this
            // is needed to reach this view's own adapter field.
            adapter = this@JourneysListContentView.adapter
        }
        with(binding.journeysPlaceholdersList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            val placeholdersAdapter = JourneyPlaceholdersAdapter()
            adapter = placeholdersAdapter
            // Five rows, one Top then four Regular, submitted once and never changed afterwards.
            placeholdersAdapter.submitList(
                listOf(
                    JourneyPlaceholder.Top,
                    JourneyPlaceholder.Regular,
                    JourneyPlaceholder.Regular,
                    JourneyPlaceholder.Regular,
                    JourneyPlaceholder.Regular,
                )
            )
        }
    }
}
