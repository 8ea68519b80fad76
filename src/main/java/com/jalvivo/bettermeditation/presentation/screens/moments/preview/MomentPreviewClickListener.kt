package com.jalvivo.bettermeditation.presentation.screens.moments.preview

import android.view.View
import com.google.android.exoplayer2.n2_2
import analytics.sale.MomentStartTapEvent

// Click listener shared by two kinds of targets; kind selects which handler runs
class MomentPreviewClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val mtarget: MomentPreviewFragment = target as MomentPreviewFragment
                with(mtarget.presenter) {
                    with(momentPreviewVm) {
                        moment?.run {
                            analytics.analytics.onEvent(MomentStartTapEvent(title))
                            coordinator.openMomentPlaybackScreen(id)
                        }
                    }
                }
            }
            else -> {
                val mtarget: com.google.android.exoplayer2.ui.d_2.i_2 =
                    target as com.google.android.exoplayer2.ui.d_2.i_2
                with(mtarget) {
                    val player: n2_2? = `this$0$`.W0
                    if (player != null && player.l0(29)) {
                        val paramsBuilder = player.w0().a()
                        val params = paramsBuilder.b(3).d().a()
                        player.o0(params)
                        `this$0$`.v.dismiss()
                    }
                }
            }
        }
    }
}
