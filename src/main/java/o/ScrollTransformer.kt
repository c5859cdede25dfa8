/*
 * Converts a span into a SpanEvent: context ids become hex strings, and network, user, SDK and
 * tracer details are attached as meta. Baggage and tags are merged into one string map, and the
 * start time is shifted by the server time offset. The model must be a Span, or the cast throws.
 */
package o

import java.util.concurrent.TimeUnit

class ScrollTransformer(
    private val timeProvider: TimeProvider,
    private val networkInfoProvider: NetworkInfoProvider,
    private val userInfoProvider: UserInfoProvider,
) : Transformer {
    override fun transform(model: Any): Any {
        val scroll = model as Span
        val epochTime = timeProvider.serverOffsetNanos()
        // A parent id of 0 marks a root span, which gets request type 1; child spans get null.
        val requestType = if (scroll.context.parentId.toLong() == 0L) {
            1L
        } else {
            null
        }
        // Falls back to empty metrics when the context holds none.
        val isForegroundSession = scroll.context.metrics.get()
            ?: SpanContext.EMPTY_METRICS
        val metrics = SpanEvent.Metrics(
            requestType,
            isForegroundSession,
        )
        val requestListMap = networkInfoProvider.networkInfo()
        // The carrier block is built only when at least one of its two fields is set; otherwise it
        // stays null.
        val urlRequestStatus = if (requestListMap.IconCompatParcelizer != null || requestListMap.AudioAttributesCompatParcelizer != null) {
            SpanEvent.Carrier(
                requestListMap.IconCompatParcelizer?.toString(),
                requestListMap.AudioAttributesCompatParcelizer,
            )
        } else {
            null
        }
        val ddSdkNetworkInfo = requestListMap.`MediaBrowserCompat$CustomActionResultReceiver`?.toString()
        val visibility = requestListMap.AudioAttributesImplApi21Parcelizer?.toString()
        val type = requestListMap.AudioAttributesImplApi26Parcelizer?.toString()
        val strength = requestListMap.RemoteActionCompatParcelizer.toString()
        val delegate = SpanEvent.Client(
            urlRequestStatus,
            ddSdkNetworkInfo,
            visibility,
            type,
            strength,
        )
        val connectivity = SpanEvent.Network(
            delegate,
        )
        val relativeTimestamp = userInfoProvider.userInfo()
        val offset = relativeTimestamp.id
        val anchor = relativeTimestamp.name
        val sessionReplayRecords = relativeTimestamp.email
        val serverTimestamp = relativeTimestamp.extraInfo
        val retry = SpanEvent.User(
            offset,
            anchor,
            sessionReplayRecords,
            serverTimestamp,
        )
        val count = SdkVersions.packageVersion()
        val resolution = SpanEvent.SdkInfo(
            0,
        )
        val source = SpanEvent.SpanInfo()
        val timeZone = SdkVersions.tracerVersion()
        val start = SpanEvent.Tracer(
            timeZone,
        )
        val features = HashMap<String, String>()
        scroll.context.baggage.forEach { entry ->
            features.put(entry.key, entry.value)
        }
        // Tags are put after baggage, so a tag with the same key replaces the baggage value; a
        // null tag value becomes the string "null".
        scroll.context.tags().forEach { entry ->
            features.put(entry.key, (entry.value as Any?).toString())
        }
        val context = SpanEvent.Meta(
            count,
            resolution,
            source,
            start,
            retry,
            connectivity,
            features,
        )

        // Ids are written as hex of their long value, for example 255 becomes "ff"; a negative
        // long keeps a minus sign.
        val highTracesSamplingRate = scroll.context.traceId.toLong().toString(16)
        val action = scroll.context.spanId.toLong().toString(16)
        val timestamp = scroll.context.parentId.toLong().toString(16)

        // The event name is the resource name, or the operation name when that is null or empty.
        val name = if (scroll.context.resourceName.isNullOrEmpty()) {
            scroll.context.operationName
        } else {
            scroll.context.resourceName
        }
        val type1 = scroll.context.operationName
        val duration = scroll.context.serviceName
        val frustrations = scroll.durationNanos.get()
        // Uses the nanosecond start when positive; otherwise converts the microsecond start, for
        // example 1500 µs becomes 1,500,000 ns, before the server offset is added.
        val stalls = if (scroll.startNanos > 0) {
            scroll.startNanos
        } else {
            TimeUnit.MICROSECONDS.toNanos(scroll.startMicros)
        }
        val crash = if (scroll.context.error) 1L else 0L
        return SpanEvent(
            highTracesSamplingRate,
            action,
            timestamp,
            name,
            type1,
            duration,
            frustrations,
            stalls + epochTime,
            crash,
            metrics,
            context,
        )
    }
}
