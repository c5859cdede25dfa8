package o

object MeasureSetup {
    // Registers the two content lambdas under their fixed keys
    init {
        // Runs once, when this object is first accessed.
        ContentLambda(954879418, false).update(RecomposeSkipCheck)
        ContentLambda(1918065384, false).update(RecomposeSkipAction)
    }
}
