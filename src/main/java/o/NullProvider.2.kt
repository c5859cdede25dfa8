package o

public object NullProvider : () -> Any? {
    public override operator fun invoke(): Any? {
        return null
    }
}
