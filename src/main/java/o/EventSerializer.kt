/*
 * Turns an Event into a JSON string. The AttributeConstraints provider first checks the user
 * attributes and the metrics, and the user values are then turned into strings. A rebuilt Event is
 * written field by field into a span object. That span goes into a one-element "spans" array, next
 * to the environment name given at construction. The public constructor supplies
 * DefaultAttributeConstraints, while the private one accepts any provider.
 */
package o

import java.util.Date

class EventSerializer private constructor(private val env: String, private val provider: AttributeConstraints) :
  ModelSerializer<Event> {

  constructor(env: String) : this(env, DefaultAttributeConstraints())

  /**
   * Runnable wrapper holding a mutable TaskHolder.Entry field.
   */
  class Task(@JvmField var entry: TaskHolder.Entry) : Runnable {
    override fun run() {
      emptyList<Any>()
    }
  }

  override fun serialize(model: Event): String {
    val modelUser = model.meta.user
    // Validation runs on the raw user map under the "meta.usr" key, and the validated result, not
    // the original map, is what gets converted below.
    val userExtra = provider.validateAttributes(modelUser.values, "meta.usr")
    // user attributes are written as strings; values equal to the null marker are dropped
    val user =
      userExtra
        .mapValues {
          // The marker check runs before the type switch, so a marker is never turned into text. A
          // Date becomes its epoch milliseconds as text, a JsonPrimitive its string form, and
          // anything else its toString().
          val rawValue = if (it.value == NullMarker.value()) null else it.value
          when (rawValue) {
            null -> null
            is Date -> rawValue.time.toString()
            is JsonPrimitive -> rawValue.asString
            else -> rawValue.toString()
          }
        }
        .filterValues { it != null }

    val modelWithoutAttributes = Event.UserInfo.withMeta(modelUser, user)
    val modelMetrics = model.metrics
    // Metrics get the same validation under "metrics" but keep their values unconverted before
    // being merged back into the original metrics.
    val metrics = Event.Metrics.merge(modelMetrics, provider.validateAttributes(modelMetrics.values, "metrics"))

    val modelMeta = model.meta
    val meta = Event.Meta.build(modelMeta, modelWithoutAttributes)
    // Identifying and timing fields are copied unchanged, so only metrics and meta differ from the
    // input model.
    val apiModel = Event(model.traceId, model.spanId, model.parentId, model.resource, model.name, model.service,
      model.duration, model.start, model.error, metrics, meta)
    val span = JsonObject()
    span.members["trace_id"] = JsonPrimitive(apiModel.traceId)
    span.members["span_id"] = JsonPrimitive(apiModel.spanId)
    span.members["parent_id"] = JsonPrimitive(apiModel.parentId)
    span.members["resource"] = JsonPrimitive(apiModel.resource)
    span.members["name"] = JsonPrimitive(apiModel.name)
    span.members["service"] = JsonPrimitive(apiModel.service)
    span.members["duration"] = JsonPrimitive(apiModel.duration)
    span.members["start"] = JsonPrimitive(apiModel.start)
    span.members["error"] = JsonPrimitive(apiModel.error)
    span.members["type"] = JsonPrimitive(apiModel.type)
    span.members["metrics"] = apiModel.metrics.toJson()
    span.members["meta"] = apiModel.meta.toJson()
    val spans = JsonArray(1)
    spans.elements.add(span)
    val root = JsonObject()
    root.members["spans"] = spans
    // env is a sibling of spans at the top level, not a span field, so it appears once per
    // payload.
    root.members["env"] = JsonPrimitive(env)
    return root.toString()
  }
}
