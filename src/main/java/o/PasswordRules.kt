package o

/** A lock code as typed. */
class PasswordInput(val value: String)

/**
 * The last check o.PasswordFieldValidator runs on a new lock code, after the emptiness, confirmation and minimum
 * length checks: DEFAULT accepts any code that is not blank.
 */
enum class PasswordRules {
    DEFAULT;

    companion object {
        @JvmStatic
        fun isValid(input: PasswordInput): Boolean = input.value.isNotBlank()
    }
}
