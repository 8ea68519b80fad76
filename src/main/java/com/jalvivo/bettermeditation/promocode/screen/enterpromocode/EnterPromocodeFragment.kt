/*
 * Supplies the shared fragmentContent lambda, which renders EnterPromocodeScreen, as this
 * fragment's content.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import androidx.compose.runtime.Composable

class EnterPromocodeFragment : EnterPromocodeBaseFragment() {

    @Composable
    override fun provideContent(): @Composable () -> Unit = fragmentContent
}
