package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T : Any> FlowCollector<Any?>.emitConvertedSource(loader: SourceLoader, type: TypeReference<T>) {
	// Converts the loader's in-memory source into T; a mismatched shape throws instead.
	val values = ObjectMapperFactory.objectMapper()
		.convertValue<T>(loader.dataSource.source, type)
	emit(values)
}
