/*
 * Callback that receives a VitalInfo; as a fun interface it accepts a lambda.
 */
package o

fun interface VitalInfoListener {
    fun onVitalInfo(vitalInfo: VitalInfo)
}
