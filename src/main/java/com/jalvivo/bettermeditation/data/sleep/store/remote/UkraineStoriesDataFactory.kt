/*
 * Supplies a fixed in-memory list of ten StoryModel entries with Ukrainian-language text, which
 * StoriesRestStore appends after the server stories when its region check reports Ukraine. The
 * list is built once for each instance at construction and never changes, and no network or disk
 * access happens here. These entries reach callers only through the map step of the remote mood
 * fetch, so a failed mood request drops them too.
 */
package com.jalvivo.bettermeditation.data.sleep.store.remote

import com.jalvivo.bettermeditation.data.sleep.model.StoryModel

/**
 * Takes no constructor parameters and holds no state besides the list, so separate instances carry
 * equal data.
 */
class UkraineStoriesDataFactory {

    /**
     * Each entry passes its arguments by position, so their order must match StoryModel's primary
     * constructor. Across the ten entries, the first argument runs from 12300 to 12309 and the
     * fourth from 11 to 20. The third argument is always empty, the sixth is always false and the
     * ninth is the same text in every entry. The eighth is an HLS playlist (.m3u8) address. The
     * last argument may be null, and it is null in six entries.
     */
    val stories = listOf(
        StoryModel(
            12300,
            "Листи з пошти на маяку",
            "",
            11,
            1607.63,
            false,
            "https://cdn.audio.example/meditation/audio/08b864279bdb8e81c5bee989ab568b8c/playlist.m3u8",
            "Анна Мельник",
            "Галина Руденко",
            "#книголав"
        ),
        StoryModel(
            12301,
            "Три лини для Марії",
            "",
            12,
            863.347,
            false,
            "https://cdn.audio.example/meditation/audio/c6037c0f719878d955a5a97c6502f510/playlist.m3u8",
            "Петро Бондар",
            "Галина Руденко",
            "ВСЛ"
        ),
        StoryModel(
            12302,
            "Кава від Карлсона",
            "",
            13,
            676.728,
            false,
            "https://cdn.audio.example/meditation/audio/51ed3bbee9be27c236230c9323c7be2c/playlist.m3u8",
            "Марта Ткач",
            "Галина Руденко",
            null
        ),
        StoryModel(
            12303,
            "Різдвяний дарунок від листоноші",
            "",
            14,
            523.415,
            false,
            "https://cdn.audio.example/meditation/audio/91a54707fa9ed67fa5252ace7bb402ee/playlist.m3u8",
            "Марта Ткач",
            "Галина Руденко",
            null
        ),
        StoryModel(
            12304,
            "Стамбульські замальовки кавою",
            "",
            15,
            902.766,
            false,
            "https://cdn.audio.example/meditation/audio/2dd3ee6519ba2c727ab1434470cd3818/playlist.m3u8",
            "Марта Ткач",
            "Галина Руденко",
            null
        ),
        StoryModel(
            12305,
            "Пелюстковий сніг",
            "",
            16,
            1201.32,
            false,
            "https://cdn.audio.example/meditation/audio/6f4e64bddb7f24d1f1c9bfe06469accd/playlist.m3u8",
            "Марта Ткач",
            "Галина Руденко",
            null
        ),
        StoryModel(
            12306,
            "Спитайте Мієчку",
            "",
            17,
            822.465,
            false,
            "https://cdn.audio.example/meditation/audio/3ed7ac468b7529ed6c399d4b80b94cfb/playlist.m3u8",
            "Ірина Шевчук",
            "Галина Руденко",
            "ВСЛ"
        ),
        StoryModel(
            12307,
            "Батон з молоком",
            "",
            18,
            662.23,
            false,
            "https://cdn.audio.example/meditation/audio/6561e5dd9782ffb1224362895177b5f9/playlist.m3u8",
            "Дарина Лисенко",
            "Галина Руденко",
            null
        ),
        StoryModel(
            12308,
            "Намисто з перлів",
            "",
            19,
            449.855,
            false,
            "https://cdn.audio.example/meditation/audio/14f16a691834683c4823aac3bd02ac64/playlist.m3u8",
            "Дарина Лисенко",
            "Галина Руденко",
            null
        ),
        StoryModel(
            12309,
            "Костя",
            "",
            20,
            1113.31,
            false,
            "https://cdn.audio.example/meditation/audio/0a1dfa570a99983cb6f8b05face0f154/playlist.m3u8",
            "Софія Гнатюк",
            "Галина Руденко",
            "АБУК"
        ),
    )
}
