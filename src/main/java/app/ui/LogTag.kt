package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/** Reads the signing certificate of an installed package. */
class LogTag(private val context: Context) {
    companion object {
        @JvmStatic
        fun getTag() = "Vaves"
    }

    /**
     * The SHA-256 digest of the package's first signing certificate, as upper-case hex pairs
     * joined by ':' (keytool's form), or "" when the package or its certificate can't be read.
     */
    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    fun getSignature(packageName: String?): String {
        return try {
            val flags = PackageManager.GET_SIGNATURES or (if (Build.VERSION.SDK_INT >= 28) PackageManager.GET_SIGNING_CERTIFICATES else 0)
            val info = context.packageManager.getPackageInfo(packageName.toString(), flags)
            val signatures = (if (Build.VERSION.SDK_INT >= 28) info.signingInfo?.apkContentsSigners else null) ?: info.signatures
            val cert = signatures?.firstOrNull() ?: return ""
            MessageDigest.getInstance("SHA-256").digest(cert.toByteArray()).joinToString(":") { "%02X".format(it) }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
