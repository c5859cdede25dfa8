/*
 * Rewrites android.resource URIs that name a resource by type and entry name into the numeric-id
 * form, looking the id up in the named package's resources. Callers are expected to check handles
 * before calling map.
 */
package o

import android.content.Context
import android.content.res.Resources
import android.net.Uri

class AndroidResourceUriMapper(private val context: Context) : Mapper<Uri> {

   override fun handles(data: Uri): Boolean {
      val isResourceScheme: Boolean = data.scheme == "android.resource"
      var handles: Boolean = false
      if (isResourceScheme) {
         val authority: CharSequence? = data.authority
         if (authority != null) {
            if (!authority.isBlank()) {
               // Exactly two segments means type then entry name, e.g. /drawable/icon; a URI
               // already holding a numeric id has one segment and is not handled.
               if (data.pathSegments.size == 2) {
                  handles = true
               }
            }
         }
      }

      return handles
   }

   override fun map(data: Uri): Uri {
      val packageName: String = data.authority ?: ""
      val resources: Resources = context.packageManager.getResourcesForApplication(packageName)
      val pathSegments: List<String> = data.pathSegments
      val type: String = pathSegments[0]
      val id: Int = resources.getIdentifier(pathSegments[1], type, packageName)
      // getIdentifier returns 0 for an unknown name, so a missing resource fails here instead of
      // yielding a URI with id 0.
      check(id != 0) { "Invalid android.resource URI: $data" }
      return Uri.parse("android.resource://$packageName/$id")
   }
}
