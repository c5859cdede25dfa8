/*
 * Converts the loader's data source object into the type a reference describes, then emits it
 * once.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitConvertedSource(loader: SourceLoader, reference: TypeReference<*>) {
  // The cast lets a wildcard reference reach convertValue, and the reference alone sets the
  // result's type.
  @Suppress("UNCHECKED_CAST")
  val result = ObjectMapperFactory.objectMapper().convertValue<Any?>(loader.dataSource.source, reference as TypeReference<Any?>)
  emit(result)
}
