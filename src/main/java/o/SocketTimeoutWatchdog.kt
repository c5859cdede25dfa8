/*
 * Ties a timeout watchdog to one socket: when the timeout expires, it closes the socket so that
 * blocked reads and writes fail, and it reports timeouts as SocketTimeoutException with the cause
 * attached.
 */
package o

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeoutWatchdog(private val socket: Socket) :
  TimeoutWatchdog() {

  override fun newTimeoutException(cause: IOException?): IOException {
    return SocketTimeoutException("timeout").apply {
      if (cause != null) {
        initCause(cause)
      }
    }
  }

  override fun timedOut() {
    try {
      socket.close()
    } catch (e: Exception) {
      IoFunctions.logger()
        .log(Level.WARNING, "Failed to close timed out socket $socket", e)
    } catch (e: AssertionError) {
      // An AssertionError is only logged when the helper recognises it as a known socket failure;
      // any other is rethrown.
      if (IoFunctions.isKnownSocketError(e)) {
        IoFunctions.logger()
          .log(Level.WARNING, "Failed to close timed out socket $socket", e)
      } else {
        throw e
      }
    }
  }
}
