/*
 * Shows the course preview screen in a fragment, with the topicName nav argument as its title.
 * Screen effects go to handleEvent, which turns notification effects into a view shown over the
 * activity's content.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import effect.SyvoTiaEffect
import app.lannorix.SyvoTiaNotificationViewHolder

class LannoRixCoursePreviewFragment : LannoRixCoursePreviewBaseFragment() {

	val args by navArgs<LannoRixCoursePreviewArgs>()

	@Composable
	override fun provideContent(): @Composable () -> Unit {
		return {
			PreviewScreen(courseTitle = args.topicName, effectHandler = ::handleEvent)
		}
	}

	private fun handleEvent(effect: SyvoTiaEffect) {
		// Effects other than ShowNotification are ignored.
		when (effect) {
			is SyvoTiaEffect.ShowNotification -> {
				// requireActivity throws if the fragment is detached when the effect arrives. Each
				// effect creates and shows a new holder.
				SyvoTiaNotificationViewHolder(
					requireActivity().findViewById<View>(android.R.id.content) as ViewGroup,
					effect.notification
				).also { holder -> holder.show() }
			}
			else -> Unit
		}
	}
}
