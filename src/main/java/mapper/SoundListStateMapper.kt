package mapper

import errors.ErrorMapper
import soundlist.SoundItemMapper

/** The sounds screen's mappers: a load error to the error view's type, a mixer sound to its list item. */
class SoundListStateMapper(val errorMapper: ErrorMapper, val soundMapper: SoundItemMapper)
