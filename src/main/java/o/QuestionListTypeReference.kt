/*
 * Jackson type token for converting a questions list into a List of Question.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionListTypeReference : TypeReference<List<Question>>()
