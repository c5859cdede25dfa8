/*
 * Groups an ordered list of diagnostics rows under one header.
 */
package o

data class DiagnosticsSection(
    val header: String,
    val rows: List<DiagnosticsRow>
)
