package o

import com.fasterxml.jackson.core.type.TypeReference

/**
 * TypeReference for converting the app script response data into a list of maps
 */
class ParticipantListReference : TypeReference<List<Map<String, Any>>>()
