/*
 * Four quality levels, POOR to GREAT, each pairing a regular and a heavy Lottie animation asset
 * path.
 */
package com.jalvivo.bettermeditation.sleep.model

enum class SleepQuality(val lottieAnim: String, val heavyLottieAnim: String) {
    POOR("lottie/Poor.json", "lottie/HeavyPoor.json"),
    FAIR("lottie/Fair.json", "lottie/HeavyFair.json"),
    GOOD("lottie/Good.json", "lottie/HeavyGood.json"),
    GREAT("lottie/Great.json", "lottie/HeavyGreat.json"),
}
