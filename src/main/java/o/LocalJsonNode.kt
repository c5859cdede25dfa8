package o

import androidx.compose.runtime.staticCompositionLocalOf
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/** The nav theme node of the screen being composed (its styles are read with Themer); missing until provided. */
val LocalJsonNode = staticCompositionLocalOf<JsonNode> { MissingNode.getInstance() }
