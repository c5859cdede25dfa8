package o

import com.prirero.android.models.AppScriptInfo

/**
 * An element of an inline feed block (a topic, a footer action, a nested inline block ...): its id
 * and the script it runs. Tokens do not change: [locate] and [update] give new ones.
 */
abstract class Token(open val id: String, open val action: AppScriptInfo?) {

    /** Whether this token is the element [id] or holds it. */
    open fun contains(id: String): Boolean = this.id == id

    /** This token without the element [id]: null when it is that element itself. */
    open fun locate(id: String): Token? = if (this.id == id) null else this

    /** This token with [value] applied to the element [id]; a token that takes no update stays as it is. */
    open fun update(value: Any, id: String): Token = this
}

/** The same base under the names the topic and footer entries use. */
typealias TokenBase = Token
typealias FooterItem = Token
