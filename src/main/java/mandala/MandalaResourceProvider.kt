/*
 * Maps a mandala type and a folder name to an animation asset path.
 */
package mandala

interface MandalaResourceProvider {

    fun getAnimationPath(mandalaType: MandalaType, mandalaFolder: String): String

}
