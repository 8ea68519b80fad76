/*
 * Three video variants, each carrying a short string tag; the companion object is empty.
 */
package com.jalvivo.bettermeditation.repository.video

enum class VideoType(val tag: String) {
    TYPE_HLS(tag = "hls"),
    TYPE_HD(tag = "hd"),
    TYPE_SD(tag = "sd");

    companion object
}
