/*
 * Checks the theming helpers on JSON trees. It covers EventTheme nav sections laid over the
 * default section and Themer colouring a TextView. It also covers a contrast-mode slot overriding
 * the theme's background and ThemeHelper's colour-parsing fallbacks. The contrast helper is a
 * shared instance, so its appearance is put back to Default after each test.
 */
package com.prirero.android.helpers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.models.EventTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private val mapper = ObjectMapper()

    @After
    fun reset() {
        // Restores the shared contrast helper, which contrastModeSlotWinsOverTheTheme switches to
        // Dark.
        ContrastModeHelper.instance.appearance = ContrastModeHelper.Appearance.Default
    }

    @Test
    fun navDirectivesLieOverTheDefaults() {
        // list_nav sets only font_color, so font_size has to come from default.
        val theme = EventTheme(mapper.readTree("""{"default":{"title":{"font_color":"#111111","font_size":12}},"list_nav":{"title":{"font_color":"#222222"}}}"""))
        val nav = theme.getNav("list_nav")
        assertEquals("#222222", nav.path("title").path("font_color").asText())
        // The inherited 12 shows that the merge works per field, not per section.
        assertEquals(12, nav.path("title").path("font_size").asInt())
        // The default section keeps its own colour, so the merge does not write the nav's values
        // back into it.
        assertEquals("#111111", theme.getDefault().path("title").path("font_color").asText())
    }

    @Test
    fun directivesColourATextView() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // background_color is unparsable, while font_color is valid.
        Themer.themeText("title", view, mapper.readTree("""{"title":{"font_color":"#FF0000","background_color":"bad"}}"""), null)
        assertEquals(Color.RED, view.currentTextColor)
        // The bad background leaves the view with no background at all.
        assertEquals(null, view.background)
    }

    @Test
    fun contrastModeSlotWinsOverTheTheme() {
        val contrast = ContrastModeHelper.instance
        // The Dark appearance is set so that the slot colour applies.
        contrast.appearance = ContrastModeHelper.Appearance.Dark
        contrast.background3 = Color.BLUE
        val view = TextView(RuntimeEnvironment.getApplication())
        Themer.applyBackground(view, mapper.readTree("""{"background_color":"#00FF00"}"""), ContrastModeColor.Background3)
        // The background is the slot's blue, not the theme's green.
        assertEquals(Color.BLUE, (view.background as ColorDrawable).color)
        // Background5 was never set, and it reads as -1.
        assertEquals(-1, contrast.getColor(ContrastModeColor.Background5))
    }

    @Test
    fun unparsableColourFallsBack() {
        // With a fallback given, an unparsable string returns that fallback.
        assertEquals(Color.WHITE, ThemeHelper.getInstance().parseColor("not a colour", Color.WHITE))
        // The one-argument form returns null here instead of throwing.
        assertEquals(null, ThemeHelper.getInstance().parseColor(""))
    }
}
