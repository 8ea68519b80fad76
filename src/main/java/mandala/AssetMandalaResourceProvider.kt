/*
 * Builds a mandala's asset path from its folder and type, e.g. folder "calm" with PrepareType
 * gives lottie/breathing/calm/mandala_prepare.json.
 */
package mandala

class AssetMandalaResourceProvider : MandalaResourceProvider {

    override fun getAnimationPath(mandalaType: MandalaType, mandalaFolder: String): String {
        return "lottie/breathing/$mandalaFolder/${mandalaType.fileName}"
    }

}
