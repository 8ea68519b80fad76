package com.jalvivo.bettermeditation.plan.screen.webcontent

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.redux.action.AppAction
import com.jalvivo.bettermeditation.plan.databinding.WebContentFragmentBinding

/**
 * Shows the page of an announcement or article (the plan's taps open it with its address and type):
 * the page loads in the web view, the view is reported, and the close button sends the close tap.
 */
class WebContentFragment : WebContentFragmentBase<WebContentFragmentBinding>(WebContentFragmentBinding::inflate) {

    val viewModel = viewModels<WebContentViewModel>()

    val args = navArgs<WebContentFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.loadUrl(args.value.pageUrl)
        binding.close.setOnClickListener(WebContentClickListener.from(this))
        viewModel.value.actionDispatcher.dispatch(AppAction.WebContentScreenView(args.value.type))
    }
}
