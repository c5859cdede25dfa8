/*
 * Checks the border appearance rules, the PDF policy's copy-paste permission and utf8Size on small
 * inputs.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.configuration.policy.ApplicationPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LibraryMendsTest {

    @Test(expected = IllegalArgumentException.class)
    public void dashedBorderNeedsDashes() {
        new BorderAppearance(BorderStyle.DASHED, null);
    }

    @Test
    public void cloudyBorderGetsIntensityTwo() {
        assertEquals(2.0f, BorderAppearance.CLOUDY.intensity, 0f);
        // An explicit dash pattern of [3, 1] leaves the dashed border with no effect.
        assertEquals(BorderEffect.NO_EFFECT, new BorderAppearance(BorderStyle.DASHED, Arrays.asList(3, 1)).effect);
    }

    @Test
    public void policyAllowsCopyPaste() {
        assertTrue(new JsonProperty().hasPermissionForEvent(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
    }

    @Test
    public void utf8SizeRejectsControlCharacters() {
        // The four UTF-8 bytes decode to three characters, a, é and a newline, so a newline is
        // accepted.
        assertEquals(3, Utf8Kt.utf8Size("a\u00e9\n".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // Byte 7 is a control character and gives -1; a lone 0xC3 lead byte lacks its continuation
        // byte and also gives a negative value.
        assertEquals(-1, Utf8Kt.utf8Size(new byte[] {'a', 7}));
        assertFalse(Utf8Kt.utf8Size(new byte[] {(byte) 0xC3}) >= 0);
    }
}
