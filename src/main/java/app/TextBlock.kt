/*
 * TextBlock describes a content block with an id, a JSON theme, optional body and subtitle text,
 * three optional image URIs and an optional action list, and it passes an empty sequence to Block.
 * Its equality, hash and string form are written out by hand over those same eight fields. A
 * nested data source asks a LockPropertiesSource for lock properties and keeps the result, so
 * later requests are answered from memory; reading and saving the configuration go straight to the
 * source. A nested contract declares the view and listener sides of a change-password screen.
 */
package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockProperties
import com.prirero.android.lock.data.LockType
import com.prirero.android.models.block.Action

data class TextBlock(
    override val id: String,
    override val theme: JsonNode,
    val bodyText: String?,
    val subtitleText: String?,
    val titleImageUri: String?,
    val leftImageUri: String?,
    val rightImageUri: String?,
    val actions: List<Action>?
) : Block(id, emptySequence(), theme) {

    /**
     * The identity check skips the field comparison, and anything that is not a TextBlock,
     * including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextBlock) {
            return false
        }

        // Each field is compared with ==, so two null optional fields count as equal and the
        // action lists are compared element by element.
        if (id != other.id) return false
        if (theme != other.theme) return false
        if (bodyText != other.bodyText) return false
        if (subtitleText != other.subtitleText) return false
        if (titleImageUri != other.titleImageUri) return false
        if (leftImageUri != other.leftImageUri) return false
        if (rightImageUri != other.rightImageUri) return false
        if (actions != other.actions) return false

        return true
    }

    /**
     * The fields are combined in the same order as in equals with a multiplier of 31, so equal
     * blocks hash alike; after two steps the result is 31 * id.hashCode() + theme.hashCode().
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + theme.hashCode()
        // A null field adds 0 before the next multiplication.
        result = 31 * result + (bodyText?.hashCode() ?: 0)
        result = 31 * result + (subtitleText?.hashCode() ?: 0)
        result = 31 * result + (titleImageUri?.hashCode() ?: 0)
        result = 31 * result + (leftImageUri?.hashCode() ?: 0)
        result = 31 * result + (rightImageUri?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextBlock(id=$id, theme=$theme, bodyText=$bodyText, subtitleText=$subtitleText, titleImageUri=$titleImageUri, leftImageUri=$leftImageUri, rightImageUri=$rightImageUri, actions=$actions)"
    }

    /** Keeps the lock properties in memory once the underlying source has delivered them. */
    class CachingLockPropertiesDataSource(private val source: LockPropertiesSource) : LockPropertiesDataSource {
        /**
         * This stays null until the source delivers a non-null result, so a null result makes the
         * next call load again.
         */
        var cachedProperties: LockProperties? = null

        override fun loadProperties(callback: LockPropertiesDataSource.LoadCallback) {
            val cached = cachedProperties
            if (cached == null) {
                val self = this
                source.load(object : LockPropertiesSource.Callback {
                    override fun onResult(result: Any?) {
                        // The cast throws ClassCastException if the source delivers any other
                        // non-null type.
                        val properties = result as LockProperties?
                        self.cachedProperties = properties
                        callback.onPropertiesLoaded(properties)
                    }

                    override fun onComplete() { }
                })
            } else {
                // A stored value is returned at once, without calling the source.
                callback.onPropertiesLoaded(cached)
            }
        }

        override fun getConfiguration(): LockConfiguration = source.getConfiguration()

        override fun saveConfiguration(configuration: LockConfiguration, callback: LockPropertiesDataSource.SaveCallback) {
            // The caller is told the save succeeded only from onComplete, and any result value is
            // ignored.
            source.save(configuration, object : LockPropertiesSource.Callback { override fun onComplete() { callback.onSaved() }; override fun onResult(result: Any?) { } })
        }
    }

    interface ChangePasswordContract {
        fun update(value: Float)

        interface View {
            fun showError(type: LockFieldType, text: String)
            fun clearErrors()
            fun showToastMessage(text: String)
            fun showKeyboard(type: LockType)
            fun hide()

            fun showOldPasswordHint(text: String)
            fun showNewPasswordHint(text: String)
            fun showConfirmNewPasswordHint(text: String)
            fun showTitle(text: String)
            fun showSubtitle(text: String)
        }

        interface Listener  {
            fun onCancel()
            fun onSubmit(oldPassword: String, newPassword: String, confirmNewPassword: String)
        }
    }
}
