/*
 * Scanner event that carries the code string read by a scan.
 */
package o

data class Scan(
    val scannedCode: String
) : ScannerEvent()
