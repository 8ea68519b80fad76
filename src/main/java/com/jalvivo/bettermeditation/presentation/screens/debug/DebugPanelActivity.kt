/*
 * Shows a debug screen with user, device, push-token and purchase details, and lets the user copy
 * each value to the clipboard. It also offers actions to consume products, switch locale with an
 * app relaunch, save a config override and toggle a Huawei flag. onCreate builds
 * DebugInfoInteractor and DebugPanelPresenter by hand from AppComponent2 providers and wires every
 * click handler, which reach into the presenter's disposables, config repository and Huawei
 * settings. onStart attaches this activity as the presenter's DebugPanelView and requests a load;
 * onStop detaches it and disposes the presenter's disposables.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.rxbilling.lifecycle.BillingConnectionManager
import com.google.android.material.snackbar.Snackbar
import core.platform.billing.client.BillingClient
import core.platform.meditation.di.components.AppComponent2
import core.platform.meditation.domain.debug.DebugInfoInteractor
import core.platform.meditation.domain.debug.model.DebugInfo
import core.platform.meditation.domain.purchases.ConsumeProductsObserver
import core.platform.meditation.domain.push.PushTokenProvider
import core.platform.meditation.presentation.ui.base.BaseActivity
import core.platform.meditation.presentation.ui.debug.ConsumeErrorHandler
import core.platform.meditation.presentation.ui.debug.ConsumeProductsMapper
import core.platform.meditation.presentation.ui.debug.DebugPanelPresenter
import core.platform.meditation.presentation.ui.debug.DebugPanelView
import core.platform.meditation.presentation.ui.debug.LocaleSettings
import core.platform.meditation.utils.views.emphasize
import kotlinx.android.synthetic.main.activity_debug_panel.*

class DebugPanelActivity : BaseActivity(), DebugPanelView {

    // Locale codes offered in spinnerLocale; the selected one is written to LocaleSettings.locale
    // before the app relaunches.
    private val locales = listOf("en", "de", "es", "fr", "it", "pt", "ru", "uk")

    // Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
    lateinit var presenter: DebugPanelPresenter

    lateinit var rxBilling: BillingClient

    // DebugPanelView callback that copies each DebugInfo field into its value view.
    override fun showDebugInfo(debugInfo: DebugInfo) {
        tvUserIdValue.text = debugInfo.userId.toString()
        tvDeviceIdValue.text = debugInfo.deviceId.toString()
        tvPushTokenValue.text = debugInfo.pushToken
        tvPurchasesValue.text = debugInfo.purchases
        // Both format arguments are fixed literals here, not values read at runtime.
        tvAppInfo.text = String.format(
            getString(R.string.debug_panel_app_info),
            "4.0.0",
            138.toString()
        )
        // The checked-change listener from onCreate is already attached, so a change here also
        // calls setUseHuawei with the same value.
        tvUseHuawei.isChecked = debugInfo.useHuawei
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the app component is not an AppComponent2.
        val appComponent = MeditationApp.appComponent as AppComponent2
        val interactor = DebugInfoInteractor(
            deviceInfoProvider = appComponent.deviceInfoProvider.get(),
            userRepository = appComponent.userRepository.get(),
            schedulers = appComponent.rxSchedulers.get()
        )
        presenter = DebugPanelPresenter(
            interactor,
            PushTokenProvider(appComponent.userRepository.get()),
            appComponent.purchasesStore.get(),
            schedulers = appComponent.rxSchedulers.get()
        )
        rxBilling = appComponent.billingClient.get()
        // Synthetic view properties such as toolbar resolve against this layout, so they must not
        // be touched before this call.
        setContentView(R.layout.activity_debug_panel)
        lifecycle.addObserver(BillingConnectionManager(rxBilling))
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Each tap creates a new observer and hands it to presenter.disposables, the same object
        // onStop disposes.
        tvConsumeProducts.setOnClickListener {
            val observer = ConsumeProductsObserver()
            presenter.productsConsumer.consumeProducts()
                .g(ConsumeErrorHandler(presenter))
                .h(ConsumeProductsMapper)
                .b(observer)
            presenter.disposables.c(observer)
        }
        // Index-aligned with the value views below, so tapping tvPushTokenValue (index 2) copies
        // its text under the label taken from tvPushToken.
        val nameViews = listOf(tvUserId, tvDeviceId, tvPushToken, tvPurchases)
        listOf(tvUserIdValue, tvDeviceIdValue, tvPushTokenValue, tvPurchasesValue)
            .forEachIndexed { index, textView ->
                textView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(nameViews[index].text, textView.text)
                        )
                        Toast.makeText(
                            this@DebugPanelActivity,
                            R.string.debug_panel_copied_to_clipboard,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        tvConsumeProducts.emphasize()

        spinnerLocale.adapter =
            ArrayAdapter(this, R.layout.item_language, locales)
        // The locale is stored before the restart so the relaunched task can read it; the !!
        // throws if the package has no launch intent.
        tvChangeLocale.setOnClickListener {
            LocaleSettings.locale = spinnerLocale.selectedItem.toString()

            // Relaunch the app from its launch intent
            val intent = baseContext.packageManager
                .getLaunchIntentForPackage(packageName)!!
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

        // The adapter starts with an empty list.
        spinnerConfig.adapter =
            ArrayAdapter(this, R.layout.item_language, emptyList<String>())
        tvConfig.setOnClickListener {
            // selectedItem is null when the spinner has no items, so nothing is saved then.
            spinnerConfig.selectedItem?.let {
                // The text splits on single spaces: "a b" saves key a, value b; "a b c" saves key
                // a, value c; "a" saves a for both.
                val parts = it.toString().split(" ")
                val key = parts.first()
                val value = parts.last()
                presenter.configRepository.saveOverride(key, value)
            }
        }

        // Forwards every switch change, user-made or programmatic, to huaweiSettings.
        tvUseHuawei.setOnCheckedChangeListener { _, isChecked ->
            presenter.huaweiSettings.setUseHuawei(isChecked)
        }

        c0.a.a.f.a(debugPanelRootLayout, false, true, false, true, false, 21)
    }

    override fun onStart() {
        super.onStart()
        // The view is attached on every start, so info reloads each time the screen returns to the
        // foreground.
        presenter.view = this@DebugPanelActivity
        presenter.loadDebugInfo()
    }

    override fun onStop() {
        // The view is cleared before disposing, and both happen before super.onStop.
        presenter.view = null
        presenter.disposables.dispose()
        super.onStop()
    }

    override fun showError() {
        Snackbar.make(
            debugPanelRootLayout,
            getString(R.string.debug_panel_error),
            Snackbar.LENGTH_LONG
        ).show()
    }

    companion object
}
