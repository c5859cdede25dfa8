/*
 * Measures the network phases of one OkHttp call and reports them to the global RUM monitor. The
 * Factory creates one listener per call, keyed by its request. Each phase callback stores
 * System.nanoTime() in a field. Start callbacks also tell the monitor to wait for timing under
 * that key. reportTimings turns the stored instants into offsets from call start and durations,
 * then sends them as a ResourceTiming. It runs on callEnd, on callFailed, and as soon as the
 * response headers arrive with a status of 400 or higher.
 */
package o

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import com.datadog.android.rum.GlobalRumMonitor as MonitorRegistry
import com.datadog.android.rum.internal.domain.event.ResourceTiming
import com.datadog.android.rum.internal.monitor.AdvancedNetworkRumMonitor as ResourceMonitor

class TimingEventListener(private val key: String) : EventListener() {

    /**
     * Every timestamp starts at zero. reportTimings reads a zero start as a phase that never
     * began.
     */
    private var callStartNanos: Long = 0
    private var dnsStartNanos: Long = 0
    private var dnsEndNanos: Long = 0
    private var connectStartNanos: Long = 0
    private var connectEndNanos: Long = 0
    private var secureConnectStartNanos: Long = 0
    private var secureConnectEndNanos: Long = 0
    private var responseHeadersStartNanos: Long = 0
    private var responseHeadersEndNanos: Long = 0
    private var responseBodyStartNanos: Long = 0
    private var responseBodyEndNanos: Long = 0

    override fun callStart(call: Call) {
        super.callStart(call)
        tagCall()
        callStartNanos = System.nanoTime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        tagCall()
        dnsStartNanos = System.nanoTime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        dnsEndNanos = System.nanoTime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        tagCall()
        connectStartNanos = System.nanoTime()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        connectEndNanos = System.nanoTime()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        tagCall()
        secureConnectStartNanos = System.nanoTime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        secureConnectEndNanos = System.nanoTime()
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        tagCall()
        responseHeadersStartNanos = System.nanoTime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        responseHeadersEndNanos = System.nanoTime()

        // Error responses report as soon as their headers arrive. A later callEnd or callFailed
        // reports again, so one key can receive more than one timing.
        if (response.code >= 400) {
            reportTimings()
        }
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        tagCall()
        responseBodyStartNanos = System.nanoTime()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        responseBodyEndNanos = System.nanoTime()
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        reportTimings()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        reportTimings()
    }

    /**
     * This runs on every start callback, so one call can tag its key many times. Nothing happens
     * when get() returns null or the monitor is not a ResourceMonitor.
     */
    private fun tagCall() {
        MonitorRegistry
            .get()
            ?.let { (it as? ResourceMonitor)?.waitForResourceTiming(key) }
    }

    private fun reportTimings() {
        // Each phase yields an offset from callStart and a duration. For example, callStart 1000,
        // dnsStart 1500 and dnsEnd 4000 give 500 and 2500. A phase that never started gives 0 and
        // 0.
        val (nsToDns, dnsDuration) = if (dnsStartNanos == 0L) {
            0L to 0L
        } else {
            (dnsStartNanos - callStartNanos) to (dnsEndNanos - dnsStartNanos)
        }

        val (nsToConn, connDuration) = if (connectStartNanos == 0L) {
            0L to 0L
        } else {
            (connectStartNanos - callStartNanos) to (connectEndNanos - connectStartNanos)
        }

        val (nsToSecConn, secureConnDuration) = if (secureConnectStartNanos == 0L) {
            0L to 0L
        } else {
            (secureConnectStartNanos - callStartNanos) to (secureConnectEndNanos - secureConnectStartNanos)
        }

        // Despite the "Req" names, these two values come from the response-header timestamps. The
        // pair below likewise comes from the response-body timestamps.
        val (nsToReqHeaders, reqHeadersDuration) = if (responseHeadersStartNanos == 0L) {
            0L to 0L
        } else {
            (responseHeadersStartNanos - callStartNanos) to (responseHeadersEndNanos - responseHeadersStartNanos)
        }

        val (nsToReqBody, reqBodyDuration) = if (responseBodyStartNanos == 0L) {
            0L to 0L
        } else {
            (responseBodyStartNanos - callStartNanos) to (responseBodyEndNanos - responseBodyStartNanos)
        }

        // The arguments are offset/duration pairs in the order DNS, connect, secure connect,
        // headers and body.
        ResourceTiming(
            nsToDns,
            dnsDuration,
            nsToConn,
            connDuration,
            nsToSecConn,
            secureConnDuration,
            nsToReqHeaders,
            reqHeadersDuration,
            nsToReqBody,
            reqBodyDuration
        )
            .let { payload ->
                MonitorRegistry
                    .get()
                    ?.let {
                        // When no monitor is registered, or it is not a ResourceMonitor, the
                        // timing is dropped without error.
                        if(it is ResourceMonitor)it.addResourceTiming(key,payload)
                    }
            }
    }

    /**
     * A new listener for each call keeps timestamps from being shared between calls. Calls whose
     * requests produce the same key still report under one key.
     */
    class Factory : EventListener.Factory {

        override fun create(call: Call): EventListener = call
            .request()
            .requestKey()
            .let { key -> TimingEventListener(key) }
    }
}

/** The key a request's resource is tracked under: method and URL, plus the body's length and type when it has one. */
private fun Request.requestKey(): String {
    // For a request without a body, the key is only the method and URL joined by "•".
    val body = body ?: return "$method•$url"
    return "$method•$url•${body.contentLength()}•${body.contentType()}"
}
