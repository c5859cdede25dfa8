/*
 * Defines the legal_requirement_evt event, whose payload carries the given source.
 */
package o

class LegalRequirementEvent(source: String) : EventDefinition("legal_requirement_evt") {

    init {
        val payload = SourcePayload()
        payload.source = source
        super.payload = payload
    }

}
