/*
 * Jackson type token that keeps the Map<String, Any> target for decoding branding JSON.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference

internal class BrandingResponseType : TypeReference<Map<String, Any>>()
