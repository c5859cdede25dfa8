package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.virtualsessions.model.Interaction

/**
 * Passes the Interaction target type to Jackson's convertValue as a TypeReference subclass.
 */
class InteractionTypeReference : TypeReference<Interaction>()
