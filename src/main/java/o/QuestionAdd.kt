/*
 * Converts a loosely typed parameter map into a Question with the shared Jackson mapper and adds
 * it to the question handler; any conversion or add exception is logged, not thrown.
 */
package o

import o.ErrorReporter as ErrorLogger

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question
import com.prirero.android.utils.ObjectMapperFactory

internal suspend fun VirtualSessionViewModel.questionAdd(questionParams: Map<String, Any>) {
    try {

        val mapper = ObjectMapperFactory.getObjectMapper()
        val typeRef = object : TypeReference<Question>() {}
        val question = mapper.convertValue(questionParams, typeRef)

        questionHandler.add(question)

    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}
