/*
 * Class with no members, taken by MapToAudioSourcePlaylistMapper's constructor.
 */
package com.jalvivo.bettermeditation.presentation.screens.sleep.mapper

class SleepPlaylistTypeMapper {
}
