package app.strings

import android.content.Context

/**
 * Reads the asset file whose name the string resource holds (the *_json_name strings) and
 * returns its text.
 */
class AssetStringResolver(private val context: Context) : StringResolver {

    override fun getStringById(resId: Int): String =
        context.assets.open(context.getString(resId)).bufferedReader().use { it.readText() }
}
