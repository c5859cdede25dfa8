package o

class Identity : LifecycleDestroyedException<Any?, Any?> {
    override fun apply(value: Any?): Any? {
        return value
    }
}
