/*
 * Turns a log event into a string after running its comma-separated tags, its attributes and, when
 * present, its user's attributes through a DataConstraints instance, then rebuilding the event
 * with LogEvent.read. The nested Cam16Color converts a packed ARGB color into CAM16 appearance
 * values under a given ViewingConditions, or builds them from lightness, chroma and hue. Its
 * toArgb runs the forward steps in reverse to get an ARGB int back. Both directions read the same
 * ViewingConditions fields, so a round trip relies on passing the same conditions each way.
 */
package o

import com.datadog.android.log.model.LogEvent
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Serializes a [LogEvent] to a string after validating its tags and attributes.
 */
internal class LogEventSerializer : Serializer {
    /**
     * Used by every validation call in serialize; set once by a constructor and never reassigned.
     */
    private val palette: DataConstraints

    private constructor(palette: DataConstraints) {
        this.palette = palette
    }

    /**
     * The only public constructor, so outside callers always get DefaultDataConstraints.
     */
    constructor() : this(DefaultDataConstraints())

    /**
     * Takes Any to satisfy Serializer, but the cast below throws ClassCastException for anything
     * that is not a LogEvent.
     */
    override fun serialize(element: Any): String {
        element as LogEvent

        // Tags travel as one comma-separated string: it is split, validated as a list and
        // rejoined; an empty string still yields one empty entry, since split returns [""].
        val hashedTags = palette.validateTags(
            element.AudioAttributesCompatParcelizer.split(",")
        ).joinToString(",")
        // Attributes with blank keys are dropped
        val attributes = palette.validateAttributes(element.IconCompatParcelizer)
            .filter { it.key.isNotBlank() }

        // Null when the event's write value is null; otherwise a user value rebuilt with
        // attributes validated under the "usr" argument.
        val hashedUser = element.write?.let { user ->
            LogEvent.CustomActionResultReceiver.IconCompatParcelizer(
                user,
                palette.validateAttributes(
                    user.AudioAttributesCompatParcelizer,
                    "usr",
                    "user extra information"
                )
            )
        }

        // Combines the original event with the validated user, tags and attributes, and the text
        // returned is the toString of that result's IconCompatParcelizer().
        val data = LogEvent.read(
            element,
            hashedUser,
            hashedTags,
            attributes
        )
        return data.IconCompatParcelizer().toString()
    }

    /**
     * A color in the CAM16 color appearance model, together with its CAM16-UCS
     * coordinates.
     */
    class Cam16Color private constructor(
        var hue: Float = 0.0f,
        var chroma: Float = 0.0f,
        var lightness: Float = 0.0f,
        private var brightness: Float = 0.0f,
        private var colorfulness: Float = 0.0f,
        private var saturation: Float = 0.0f,
        var jstar: Float = 0.0f,
        var astar: Float = 0.0f,
        var bstar: Float = 0.0f
    ) {

        /**
         * fromArgb measures a color from ARGB, while fromJch takes J, C and h as given; both
         * derive Q, colorfulness, saturation and UCS values with the same formulas.
         */
        companion object {
            /**
             * Create a CAM16 color from a color in the standard sRGB color space.
             *
             * @param argb ARGB representation of a color.
             * @return CAM16 color
             */
            @JvmStatic
            fun fromArgb(argb: Int, viewingConditions: ViewingConditions): Cam16Color {
                // Transform ARGB int to XYZ
                val xyz = CamUtils.xyzFromInt(argb)
                val x: Float = xyz[0]
                val y: Float = xyz[1]
                val z: Float = xyz[2]

                // Transform XYZ to 'cone'/'rgb' responses
                val rC = x * CamUtils.XYZ_TO_CAM16RGB[0][0] + y * CamUtils.XYZ_TO_CAM16RGB[0][1] + z *
                    CamUtils.XYZ_TO_CAM16RGB[0][2]
                // Each cone response is one row of XYZ_TO_CAM16RGB dotted with (x, y, z); toArgb
                // undoes this with CAM16RGB_TO_XYZ.
                val gC = x * CamUtils.XYZ_TO_CAM16RGB[1][0] + y * CamUtils.XYZ_TO_CAM16RGB[1][1] + z *
                    CamUtils.XYZ_TO_CAM16RGB[1][2]
                val bC = x * CamUtils.XYZ_TO_CAM16RGB[2][0] + y * CamUtils.XYZ_TO_CAM16RGB[2][1] + z *
                    CamUtils.XYZ_TO_CAM16RGB[2][2]

                // Discount illuminant
                val rD = viewingConditions.rgbD[0] * rC
                val gD = viewingConditions.rgbD[1] * gC
                val bD = viewingConditions.rgbD[2] * bC

                // Chromatic adaptation
                val rAFactor =
                    (viewingConditions.fl * abs(rD) / 100.0).pow(0.42).toFloat()
                // abs keeps pow off negative bases, which would give NaN for the 0.42 exponent;
                // the sign is restored below.
                val gAFactor =
                    (viewingConditions.fl * abs(gD) / 100.0).pow(0.42).toFloat()
                val bAFactor =
                    (viewingConditions.fl * abs(bD) / 100.0).pow(0.42).toFloat()
                // Example: if fl * |rD| / 100 is 1, the factor is 1 and rA = 400 / 28.13 ≈ 14.22;
                // negative rD gives -14.22, and the magnitude stays below 400.
                val rA = (sign(rD) * 400f * rAFactor) / (rAFactor + 27.13f)
                val gA = (sign(gD) * 400f * gAFactor) / (gAFactor + 27.13f)
                val bA = (sign(bD) * 400f * bAFactor) / (bAFactor + 27.13f)

                // Redness-greenness
                val a: Float = (rA * 11.0 + gA * -12.0 + bA).toFloat() / 11.0f
                // Yellowness-blueness
                val b: Float = (rA + gA - bA * 2.0).toFloat() / 9.0f

                // Auxiliary components
                val u: Float = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f
                // u feeds the chroma denominator and p2 the achromatic response.
                val p2: Float = (40.0f * rA + 20.0f * gA + bA) / 20.0f

                // Hue
                var tempHue: Float = atan2(b.toDouble(), a.toDouble()).toFloat() *
                    180f / PI.toFloat()
                // atan2 yields degrees in [-180, 180], so negative angles move up a full turn,
                // e.g. -90 becomes 270, leaving hue in [0, 360).
                if (tempHue < 0.0f) {
                    tempHue += 360.0f
                } else if (tempHue >= 360.0f) {
                    tempHue -= 360.0f
                }
                val hue = tempHue
                val hueRadians: Float = PI.toFloat() * hue / 180f

                // Achromatic response to color
                val ac: Float =
                    p2 * viewingConditions.nbb /
                        viewingConditions.aw

                // CAM16 lightness and brightness
                val j = 100.0f *
                    ac.pow(
                        viewingConditions.c *
                            viewingConditions.z
                    )
                // Brightness grows with sqrt(J / 100), e.g. J = 25 gives half the J = 100 value.
                val q =
                    4.0f / viewingConditions.c *
                        sqrt(j / 100.0f) *
                        (viewingConditions.aw + 4.0f) *
                        viewingConditions.flRoot

                // CAM16 chroma, colorfulness, chroma
                var eHue = 0.25f * (cos(hue * PI / 180.0 + 2.0) + 3.8).toFloat()
                // Below 20.14 degrees the hue is shifted by 360 before taking the cosine.
                if (hue < 20.14) {
                    eHue = 0.25f * (cos((hue + 360.0f) * PI / 180.0 + 2.0) + 3.8).toFloat()
                }

                val p1: Float = 50000.0f / 13.0f * eHue *
                    viewingConditions.nc *
                    viewingConditions.ncb
                // A neutral color with a = b = 0 gives t = 0, hence alpha and chroma of 0.
                val t =
                    p1 * sqrt(a * a + b * b) / (u + 0.305f)
                val alpha =
                    (1.64 - 0.29.pow(viewingConditions.n.toDouble())).pow(0.73).toFloat() *
                        t.toDouble().pow(0.9).toFloat()
                // Chroma scales alpha by sqrt(J / 100), and colorfulness scales chroma by flRoot;
                // toArgb divides the first factor back out.
                val chroma = alpha * sqrt(j / 100.0).toFloat()
                val colorfulness = chroma * viewingConditions.flRoot
                // Saturation
                val s = 50.0f * sqrt(
                    (alpha * viewingConditions.c) /
                        (viewingConditions.aw + 4.0f)
                )

                // CAM16-UCS components
                val jstar: Float = (1.7f * j) / (1.0f + 0.007f * j)
                // Logarithmic, so colorfulness 0 gives mstar 0 and astar = bstar = 0; for jstar, J
                // = 50 gives 85 / 1.35 ≈ 62.96.
                val mstar: Float =
                    43.85965f * ln(1.0f + 0.0228f * colorfulness)
                val astar = mstar * cos(hueRadians)
                val bstar = mstar * sin(hueRadians)

                // Order follows the constructor: hue, chroma, lightness J, brightness Q,
                // colorfulness, saturation, then the three UCS values.
                return Cam16Color(
                    hue,
                    chroma,
                    j,
                    q,
                    colorfulness,
                    s,
                    jstar,
                    astar,
                    bstar
                )
            }

            /**
             * Create a CAM16 color from lightness, chroma and hue values.
             *
             * @param lightness L* in L*a*b*, or J in CAM16
             * @param chroma C in L*a*b* or CAM16
             * @param hue Hue in L*a*b* or CAM16
             * @param viewingConditions Information about the environment where the color
             * was
             * observed.
             * @return CAM16 color
             */
            @JvmStatic
            fun fromJch(
                lightness: Float,
                chroma: Float,
                hue: Float,
                viewingConditions: ViewingConditions
            ): Cam16Color {
                // Inputs are stored as given, with no range check or hue wrapping.
                val j = lightness
                val c = chroma
                val h = hue

                // Saturation first recovers alpha as C / sqrt(J / 100), then applies the fromArgb
                // formula.
                val q = 4.0f / viewingConditions.c * sqrt(j / 100.0).toFloat() *
                    (viewingConditions.aw + 4.0f) * viewingConditions.flRoot
                val colorfulness: Float = c * viewingConditions.flRoot
                // Saturation
                val s = 50.0f * sqrt(
                    (c / sqrt(j / 100.0).toFloat() * viewingConditions.c) /
                        (viewingConditions.aw + 4.0f)
                )

                // CAM16-UCS components
                val jstar = (1.7f * j) / (1.0f + 0.007f * j)
                val mstar =
                    43.85965f * ln(1.0 + 0.0228 * colorfulness).toFloat()
                val hueRadians = PI.toFloat() * h / 180f
                val astar = mstar * cos(hueRadians)
                val bstar = mstar * sin(hueRadians)

                return Cam16Color(
                    h,
                    c,
                    j,
                    q,
                    colorfulness,
                    s,
                    jstar,
                    astar,
                    bstar
                )
            }
        }

        /**
         * Convert this color to ARGB.
         *
         * @param viewingConditions Information about the environment where the color
         * will
         * be viewed.
         * @return ARGB representation of color
         */
        @Suppress("LocalVariableName")
        fun toArgb(viewingConditions: ViewingConditions): Int {
            // Recovers alpha by undoing chroma = alpha * sqrt(J / 100); zero chroma or lightness
            // short-circuits to 0 so sqrt(0) is never a divisor.
            val chroma = if (this.chroma.toDouble() == 0.0 || lightness.toDouble() == 0.0) {
                0.0f
            } else {
                this.chroma / sqrt(lightness / 100.0).toFloat()
            }

            // Undoes the n-dependent factor and the 0.9 power, yielding t.
            val alpha =
                (chroma / (1.64 - 0.29.pow(viewingConditions.n.toDouble())).pow(0.73)).pow(
                    1.0 / 0.9
                ).toFloat()
            val hueRadians = hue * PI.toFloat() / 180f

            val eHue = 0.25f * (cos(2.0 + hueRadians) + 3.8).toFloat()
            // aw * (J / 100)^(1 / (c z)) equals p2 * nbb from fromArgb, so p2 below recovers that
            // achromatic sum.
            val ac =
                viewingConditions.aw *
                    (lightness / 100.0).pow(1.0 / viewingConditions.c / viewingConditions.z).toFloat()
            val p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb
            val p2 = ac / viewingConditions.nbb
            val t = alpha
            // Solves for the a-b magnitude gamma from t, eHue and the hue direction, then splits
            // it along the hue angle.
            val gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * cos(hueRadians) + 108.0f * t * sin(hueRadians))
            val a = gamma * cos(hueRadians)
            val b = gamma * sin(hueRadians)
            // These three lines invert the p2, a and b formulas to get back the adapted channels.
            val rA = (p2 * 460.0f + 451.0f * a + 288.0f * b) / 1403.0f
            val gA = (p2 * 460.0f - 891.0f * a - 261.0f * b) / 1403.0f
            val bA = (p2 * 460.0f - 220.0f * a - 6300.0f * b) / 1403.0f
            // When |rA| exceeds 400 the quotient turns negative and max clamps it to 0, so that
            // channel becomes 0 rather than a fractional power of a negative number.
            val rCBase = max(0.0, (27.13 * abs(rA)) / (400.0 - abs(rA))).toFloat()
            // sign restores direction, and 100 / fl with the 1 / 0.42 power undoes the forward
            // adaptation.
            val rC = sign(rA) * (100.0f / viewingConditions.fl) * rCBase.toDouble().pow(1.0 / 0.42).toFloat()
            val gCBase = max(0.0, (27.13 * abs(gA)) / (400.0 - abs(gA))).toFloat()
            val gC = sign(gA) * (100.0f / viewingConditions.fl) * gCBase.toDouble().pow(1.0 / 0.42).toFloat()
            val bCBase = max(0.0, (27.13 * abs(bA)) / (400.0 - abs(bA))).toFloat()
            val bC = sign(bA) * (100.0f / viewingConditions.fl) * bCBase.toDouble().pow(1.0 / 0.42).toFloat()
            // Dividing by rgbD undoes the illuminant discount.
            val rF = rC / viewingConditions.rgbD[0]
            val gF = gC / viewingConditions.rgbD[1]
            val bF = bC / viewingConditions.rgbD[2]

            // CAM16RGB_TO_XYZ maps the channels back to XYZ, which fromXyz packs into an ARGB int.
            val x = rF * CamUtils.CAM16RGB_TO_XYZ[0][0] + gF * CamUtils.CAM16RGB_TO_XYZ[0][1] + bF * CamUtils.CAM16RGB_TO_XYZ[0][2]
            val y = rF * CamUtils.CAM16RGB_TO_XYZ[1][0] + gF * CamUtils.CAM16RGB_TO_XYZ[1][1] + bF * CamUtils.CAM16RGB_TO_XYZ[1][2]
            val z = rF * CamUtils.CAM16RGB_TO_XYZ[2][0] + gF * CamUtils.CAM16RGB_TO_XYZ[2][1] + bF * CamUtils.CAM16RGB_TO_XYZ[2][2]

            return ArgbConversions.fromXyz(x, y, z)
        }
    }
}
