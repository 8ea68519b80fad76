/*
 * Builds a debug screen that shows device and account identifiers, lets the user pick a locale and
 * a remote config entry, and attaches a listener object to each control. On view creation, two IDs
 * are filled straight from the view model, the ID value views become clickable, both spinners get
 * adapters, and every other control gets its handler. The remaining fields are filled later by a
 * coroutine that waits for the lifecycle to reach started, then awaits getDebugInfo. The view
 * model is created lazily through a factory wrapping the injected provider, so injection must
 * finish before viewModel is first read.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.utils.view.applyInsetsPadding
import com.jalvivo.bettermeditation.appcore.utils.view.padGroupInsets
import com.jalvivo.bettermeditation.databinding.DebugFragmentBinding
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.BreathVoiceCuesConfig
import com.jalvivo.bettermeditation.interactor.remoteconfig.ConfigValue
import com.jalvivo.bettermeditation.interactor.remoteconfig.DobivashkaConfig
import javax.inject.Inject
import javax.inject.Provider
import viewmodel.ViewModelFactoryAdapter

class DebugPanelFragment :
    BaseDebugPanelFragment<DebugFragmentBinding>(DebugFragmentBinding::inflate) {

    @Inject
    lateinit var viewModelProvider: Provider<DebugPanelViewModel>

    val viewModel: DebugPanelViewModel by viewModels {
        ViewModelFactoryAdapter(viewModelProvider)
    }

    private val placeholderItems = List(14) { "" }

    /**
     * Flattens three config groups of 4, 4 and 3 entries into one list of 11, kept in declaration
     * order; a spinner position is therefore also an index into this list.
     */
    private val remoteConfigItems: ArrayList<ConfigValue<*>> = listOf<Array<out ConfigValue<*>>>(
        arrayOf(
            AlternativeMandalaConfig.DefaultMandala,
            AlternativeMandalaConfig.Variant1Mandala,
            AlternativeMandalaConfig.TimelineMandala,
            AlternativeMandalaConfig.NoConfigMandala,
        ),
        arrayOf(
            BreathVoiceCuesConfig.MaleVoiceConfig,
            BreathVoiceCuesConfig.FemaleVoiceConfig,
            BreathVoiceCuesConfig.VoiceCuesOffConfig,
            BreathVoiceCuesConfig.NoVoiceConfig,
        ),
        arrayOf(
            DobivashkaConfig.DefaultDobivashka,
            DobivashkaConfig.DobivashkaX,
            DobivashkaConfig.Dobivashka1419,
        ),
    ).flatMapTo(ArrayList()) { it.asList() }

    /**
     * Pads the toolbar and the bottom of the scroll content for system insets so no content sits
     * under the system bars.
     */
    override fun DebugFragmentBinding.setupRoot() {
        toolbar.padGroupInsets()
        scrollContentContainer.applyInsetsPadding(bottom = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvAmplitudeDeviceIdValue.text = viewModel.amplitudeDeviceId
            tvOneSignalPlayerIdValue.text = viewModel.oneSignalPlayerId

            val labelViews = listOf(
                tvUserId,
                tvDeviceId,
                tvAmplitudeDeviceId,
                tvPushToken,
                tvOneSignalPlayerIdValue,
            )
            // Each value view gets a listener built from the shared label list and its own index,
            // so the two lists are matched by position and must keep the same order and length.
            listOf(
                tvUserIdValue,
                tvDeviceIdValue,
                tvAmplitudeDeviceIdValue,
                tvPushTokenValue,
                tvOneSignalPlayerIdValue,
            ).forEachIndexed { i, textView ->
                textView.setOnClickListener(
                    CopyToClipboardListener(
                        this@DebugPanelFragment,
                        labelViews,
                        i,
                        textView,
                    )
                )
            }
            spinnerLocale.adapter =
                ArrayAdapter(requireContext(), R.layout.item_language, placeholderItems)
            tvChangeLocale.setOnClickListener(RestartAppClickListener(this, this@DebugPanelFragment))

            // Each row's text is the entry's key and value joined by two spaces; the adapter keeps
            // the order of remoteConfigItems, so rows line up with list indices.
            spinnerConfig.adapter = ArrayAdapter(
                requireContext(),
                R.layout.item_language,
                remoteConfigItems.map { "${it.key}  ${it.value}" }
            )
            tvConfig.setOnClickListener(ApplyDebugOverrideClickListener(this, this@DebugPanelFragment))

            // The two switches are set again from stored values once debug info loads, and
            // changing isChecked from code also fires these listeners.
            tvUseHuawei.setOnCheckedChangeListener(DebugCheckedChangeListener(this@DebugPanelFragment))
            tvEnableReceiver.setOnCheckedChangeListener(DebugToggleListener(this@DebugPanelFragment))

            tvBreath.setOnClickListener(FragmentBackClickListener(this@DebugPanelFragment, 0))
            tvClearData.setOnClickListener(FragmentMultiClickListener(this@DebugPanelFragment, 0))
            tvCache.setOnClickListener(FragmentDataClickListener(this@DebugPanelFragment, 0))

            toolbar.setNavigationOnClickListener(FragmentNavClickListener(this@DebugPanelFragment, 0))

            tvSyvoTia.setOnClickListener(FragmentActionClickListener(this@DebugPanelFragment, 0))

            tvMoodTracker.setOnClickListener(ViewActionClickListener(this@DebugPanelFragment, 0))
        }

        lifecycleScope.launchWhenStarted {
            val params = viewModel.getDebugInfo()
            // String templates turn any value into text, including a null, which appears as the
            // word null.
            binding.tvUserIdValue.text = "${params.userId}"
            binding.tvDeviceIdValue.text = "${params.deviceId}"
            binding.tvPushTokenValue.text = params.pushToken
            val appInfo = getString(R.string.debug_panel_app_info)
            // Fills the placeholders of the app info resource string with two fixed literal
            // values, in the order the resource expects.
            binding.tvAppInfo.text = String.format(appInfo, "4.55.0", "408")
            binding.tvUseHuawei.isChecked = params.huaweiForced
            binding.tvEnableReceiver.isChecked = params.isSleepApiReceiverEnabled
        }
    }
}
