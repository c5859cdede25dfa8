/*
 * Wraps an existing Shader so that createShader returns that same instance.
 */
package o

import android.graphics.Shader

class FixedShaderSource(private val shader: Shader) : ShaderSource() {

    override fun createShader(): Shader {
        return shader
    }
}
