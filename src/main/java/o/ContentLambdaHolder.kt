package o

object ContentLambdaHolder {
    val content: Function2<ContentScope, Int, Unit>

    init {
        // Built once when the object initializes, so every reader shares this instance.
        val lambda = KeyedLambda(-1741544742, false)
        lambda.update(ContentLambda)
        content = lambda as TrackedLambda as Function2<ContentScope, Int, Unit>
    }
}
