package mapper

import app.sound.SoundMixerModel

/** Orders the mixer's sounds as their JSON's `order` says. */
class SoundMixerComparator : Comparator<SoundMixerModel> {
    override fun compare(first: SoundMixerModel, second: SoundMixerModel) = first.order.compareTo(second.order)
}
