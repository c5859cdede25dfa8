/*
 * Groups static entry points and callback interfaces for native library loading; the constructor
 * is private, so callers use the companion's static functions. forced() returns a
 * LibraryLoaderInstance with its force flag set, while loadLibrary builds a default instance and
 * delegates to it. The nested interfaces cover installing, loading and mapping library names, and
 * sampling a float.
 */
package o

import android.content.Context
import java.io.File

open class LibraryLoading private constructor() {

    companion object {
        // instance with its force flag set
        @JvmStatic
        fun forced(): LibraryLoaderInstance {
            val lookupActivityProxyHelper = LibraryLoaderInstance()
            lookupActivityProxyHelper.force = true
            return lookupActivityProxyHelper
        }

        @JvmStatic
        fun loadLibrary(
            context: Context?, str: String?, str2: String?
        ) {
            // A fresh instance is used per call with null as the fourth argument, and its force
            // flag is never set here.
            LibraryLoaderInstance().loadLibrary(context, str, str2, null)
        }
    }

    interface LibraryInstaller {
        fun installLibrary(
            context: Context?,
            strArr: Array<String?>?,
            str: String?,
            file: File?,
            lookupActivityProxyHelper: LibraryLoaderInstance?
        )
    }

    interface LibraryLoader {
        fun loadLibrary(name: String?)

        fun mapLibraryName(name: String?): String?

        fun supportedAbis(): Array<String?>?

        fun unmapLibraryName(name: String?): String?

        fun loadPath(path: String?)
    }

    interface FloatSampler {
        fun sample(
            j: Long,
            source: SampleSource?
        ): Float
    }
}
