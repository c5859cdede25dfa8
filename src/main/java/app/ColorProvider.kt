/*
 * Declares the color lookups the app reads from JSON theme nodes, with contrast-mode variants and
 * a flag for whether contrast mode is active. It also nests SystemLibraryLoader, which answers
 * NativeLibraryLinker's loader calls by delegating straight to java.lang.System and
 * android.os.Build.
 */
package app

import o.ColorValues
import android.os.Build
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

interface ColorProvider {
    val isActive: Boolean
    val defaultContrastColor: Long
    val defaultColor: Long
    fun contrastColor(): Long
    fun colorValuesFor(json: JsonNode, key: String): ColorValues?
    fun colorFromKey(key: String, json: JsonNode): Long
    fun colorFromNode(json: JsonNode, key: String, contrastMode: ContrastModeColor): Long
    fun resolveColor(key: String, json: JsonNode, contrastMode: ContrastModeColor): ResolvedColor
    /**
     * Callers may omit showContrastModeColorsForReference, which then defaults to false.
     */
    fun colorOrContrastModeColor(rawModeColor: Long, contrastMode: ContrastModeColor, showContrastModeColorsForReference: Boolean = false): Long

    class SystemLibraryLoader : NativeLibraryLinker.LibraryLoader {
        override fun loadLibrary(libName: String) = System.loadLibrary(libName)

        /**
         * System.load expects a full file path, unlike loadLibrary, which takes the bare name and
         * searches the library path.
         */
        override fun loadPath(path: String) = System.load(path)

        // Names already in "lib<name>.so" form are returned unchanged
        override fun mapLibraryName(libName: String): String =
            if (libName.startsWith("lib") && libName.endsWith(".so")) {
                libName
            } else {
                System.mapLibraryName(libName)
            }

        // Before API 21 only CPU_ABI and CPU_ABI2 are available
        override fun supportedAbis() =
                if (Build.VERSION.SDK_INT >= 21 && Build.SUPPORTED_ABIS.isNotEmpty()) {
                    // SUPPORTED_ABIS lists the device's ABIs in order of preference.
                    Build.SUPPORTED_ABIS
                } else if (Build.CPU_ABI2.isNullOrEmpty()) {
                    arrayOf(Build.CPU_ABI)
                } else {
                    arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
                }

        // Strips the "lib" prefix and the ".so" suffix
        override fun unmapLibraryName(libName: String): String =
            libName.substring(3, libName.length - 3)
    }
}
