/*
 * Checks that the player built by LivePlayerRepository.setup is the one NetworkRepository hands
 * out as its default loader, and that resetting NetworkRepository clears the player's current URL
 * so the next load creates a new inner player.
 */
package o

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The live player is the default player of the first commit's player repository, and its reset releases it. */
@RunWith(RobolectricTestRunner::class)
class NetworkRepositoryTest {

    @Test
    fun livePlayerIsTheRepositoryDefaultAndResetReleasesIt() {
        val live = LivePlayerRepository.setup(RuntimeEnvironment.getApplication())
        assertSame(live.player, NetworkRepository.defaultLoader())

        val player = live.player
        player.load("http://127.0.0.1:9/live/master.m3u8")
        val first = player.player
        // The reset goes through the shared instance, and the double-bang throws if setup left
        // that instance unset.
        NetworkRepository.instance!!.reset()
        assertNull(player.currentUrl)

        player.load("http://127.0.0.1:9/live/master.m3u8")
        assertNotSame(first, player.player)
        player.releasePlayer()
    }
}
