/*
 * Models the states an episode view can be in as a sealed hierarchy, so an exhaustive `when` must
 * cover Idle, Empty, Intro and each Screen variant. Each Screen variant carries its position among
 * storiesCount pages and user callbacks wrapped in PropsAction. The base Screen supplies null
 * callbacks and default image fields, which each variant overrides only where it supports them.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import androidx.compose.material.DismissDirection
import app.props.PropsAction
import quiz.Option

sealed class EpisodeState2 {

	object Idle : EpisodeState2()

	// No episode or story selected.
	object Empty : EpisodeState2()

	/**
	 * Intro is not a Screen, so it carries no position or page count.
	 */
	data class Intro(
		val title: String,
		val description: String,
		val endCallback: PropsAction<() -> Unit>
	) : EpisodeState2()

	sealed class Screen : EpisodeState2() {
		abstract val position: Int
		abstract val storiesCount: Int
		/**
		 * A variant that does not override an action leaves it null: Quote leaves previousClicked
		 * and imageLoadFailed null, and Question leaves nextClicked null.
		 */
		open val backClicked: PropsAction<() -> Unit>? = null
		open val imageUrl: String = ""
		open val placeholder: String? = null
		/**
		 * The default is an empty set, which Quote keeps because it does not override this field.
		 */
		open val dismissDirections: Set<DismissDirection> = setOf()
		open val imageLoadFailed: PropsAction<() -> Unit>? = null
		open val nextClicked: PropsAction<() -> Unit>? = null
		open val previousClicked: PropsAction<() -> Unit>? = null

		data class Text(
			override val position: Int,
			override val imageUrl: String,
			override val placeholder: String?,
			override val storiesCount: Int,
			override val backClicked: PropsAction<() -> Unit>,
			override val dismissDirections: Set<DismissDirection>,
			override val nextClicked: PropsAction<() -> Unit>,
			override val previousClicked: PropsAction<() -> Unit>,
			override val imageLoadFailed: PropsAction<() -> Unit>,
			val text: String,
			val header: String,
		) : Screen()

		/**
		 * Quote has no image or dismiss fields, and onCaptured is the only action here that
		 * receives a String.
		 */
		data class Quote(
			override val position: Int,
			override val storiesCount: Int,
			override val backClicked: PropsAction<() -> Unit>,
			override val nextClicked: PropsAction<() -> Unit>,
			val header: String,
			val text: String,
			val button: String,
			val shareClicked: PropsAction<() -> Unit>,
			val onCaptured: PropsAction<(String) -> Unit>,
		) : Screen()

		/**
		 * Question leaves nextClicked null and instead takes answerClicked, which is called with
		 * one Option from answers.
		 */
		data class Question(
			override val position: Int,
			override val imageUrl: String,
			override val placeholder: String?,
			override val storiesCount: Int,
			override val backClicked: PropsAction<() -> Unit>,
			override val dismissDirections: Set<DismissDirection>,
			override val previousClicked: PropsAction<() -> Unit>,
			override val imageLoadFailed: PropsAction<() -> Unit>,
			val question: String,
			val description: String,
			val answers: List<Option>,
			val answerClicked: PropsAction<(Option) -> Unit>,
		) : Screen()
	}
}
