/*
 * Checks, on the Robolectric application context, that the store reports an SDK as opened only
 * after setSdksOpened has been called for it.
 */
package com.jalvivo.bettermeditation.sdkmanagement.data

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrictlyNecessarySdksInteractionStoreTest {
    @Test
    fun anSdkCountsAsOpenedOnlyOnceItIsMarked() {
        val store = StrictlyNecessarySdksInteractionStore(RuntimeEnvironment.getApplication())

        // A fresh test context holds no stored flag, so the first read must be false.
        assertFalse(store.wasSdksOpened(SdkType.INTERCOM))
        store.setSdksOpened(SdkType.INTERCOM)
        assertTrue(store.wasSdksOpened(SdkType.INTERCOM))
    }
}
