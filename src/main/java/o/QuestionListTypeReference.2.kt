package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * Subclassing keeps the List<Question> element type, which erasure would otherwise lose.
 */
class QuestionListTypeReference : TypeReference<List<Question>>()
