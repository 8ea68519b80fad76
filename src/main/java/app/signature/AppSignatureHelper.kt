/*
 * Builds a text fingerprint of the app's signing certificates: it hashes each signature with
 * SHA-1, Base64-encodes each digest and joins the results with colons.
 */
package app.signature

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppSignatureHelper {

    fun getSignatureHash(ctx: Context): String {
        try {
            val signatures: Array<Signature> = ctx.packageManager.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_SIGNATURES
            ).signatures ?: emptyArray()
            val hash = StringBuilder()
            val md = MessageDigest.getInstance("SHA1")
            for (signature in signatures) {
                // md.digest() resets the digest, so each signature is hashed on its own rather
                // than mixed into the previous ones.
                md.update(signature.toByteArray())
                val digest = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                hash.append(digest).append(":")
            }
            // Drops the trailing colon; with no signatures the builder stays empty, so the result
            // is an empty string.
            if (hash.isNotEmpty()) hash.setLength(hash.length - 1)
            return hash.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        } catch (e: NoSuchAlgorithmException) {
            return ""
        }
    }
}
