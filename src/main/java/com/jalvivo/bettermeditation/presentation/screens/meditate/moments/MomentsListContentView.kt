/*
 * Builds a LinearLayout that inflates the moments list layout, finds its required child views and
 * wraps them in a private MomentsListBinding. Everything happens in init: inflate, look up the
 * views (throwing if one is missing), build the binding, then wire the reload button, the moments
 * adapter and the placeholders list. Clicks go out only through two nullable function properties
 * that the owner sets after construction. The placeholders list is filled once with five fixed
 * rows.
 */
package com.jalvivo.bettermeditation.presentation.screens.meditate.moments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.presentation.view.ErrorView
import momentadapter.MomentPlaceholder
import momentadapter.MomentPlaceholdersAdapter
import momentadapter.MomentsAdapter
import momentmodel.MomentItem
import momentsbinding.MomentsListBinding

internal class MomentsListContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0, 0) {

    /**
     * Private, so outside code works with this view only through the two listener properties.
     */
    private val binding: MomentsListBinding
    private lateinit var adapter: MomentsAdapter

    var reloadClickListener: (() -> Unit)? = null
    /**
     * The adapter's onClick reads this property on each click, so a null value just drops the tap
     * and a later assignment takes effect right away.
     */
    var momentClickListener: ((MomentItem) -> Unit)? = null

    init {
        // With attachToRoot false the root still gets layout params generated by this parent, then
        // addView attaches it.
        val root = LayoutInflater.from(context).inflate(R.layout.moments_list_fragment, this, false)
        addView(root)
        val errorView = ViewBindings.findChildViewById<ErrorView>(root, R.id.errorView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.errorView)
            )
        val listContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.listContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.listContainer)
            )
        val momentsList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.momentsList)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.momentsList)
            )
        val momentsPlaceholdersList = ViewBindings.findChildViewById<RecyclerView>(root, R.id.momentsPlaceholdersList)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.momentsPlaceholdersList)
            )
        val rootLayout = root as LinearLayout
        // Positional arguments must follow the binding's constructor order, which differs from the
        // lookup order above; the root layout is passed twice.
        binding = MomentsListBinding(
            rootLayout,
            errorView,
            listContainer,
            momentsList,
            momentsPlaceholdersList,
            rootLayout,
        )

        binding.errorView.binding.reloadButton.setOnClickListener { reloadClickListener?.invoke() }
        adapter = MomentsAdapter(onClick = { momentClickListener?.invoke(it) })
        with(binding.momentsList) {
            // The qualified this picks this view's adapter field, because the unqualified name
            // would resolve to the RecyclerView's own property.
            adapter = this@MomentsListContentView.adapter
        }
        with(binding.momentsPlaceholdersList) {
            val placeholdersAdapter = MomentPlaceholdersAdapter()
            adapter = placeholdersAdapter
            // A fixed set of one Top row and four Regular rows.
            placeholdersAdapter.submitList(
                listOf(
                    MomentPlaceholder.Top,
                    MomentPlaceholder.Regular,
                    MomentPlaceholder.Regular,
                    MomentPlaceholder.Regular,
                    MomentPlaceholder.Regular,
                )
            )
        }
    }
}
