/*
 * Jackson type token for converting a qna metadata value into a Question.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Question

class QuestionTypeReference : TypeReference<Question>()
