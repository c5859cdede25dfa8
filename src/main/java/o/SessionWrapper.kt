package o

// Moved out of LiveStreamSession (where it stood nested, unused): a copy of a library's item-animation holder
// that rests on classes (SpanInfoHolder, SpanIndex, EndAnimations, ...) that are not in the tree or the served
// libraries.
class SessionWrapper(
    key: String,
    delay: Float,
    remove: Boolean,
    animMap: AnimationMap,
    onAddFinished: ItemsUpdater,
    onSetFinished: ItemsUpdater,
    onRemoveFinished: ItemsUpdater,
    callback: AdapterFactory,
    options: ResizeOptions.Options?
) : SpanInfoHolder {
    private val endAnims = EndAnimations(key)
    private val session: SpanInfoHolder = SpanIndex(this, delay, remove, animMap, onAddFinished, onSetFinished, onRemoveFinished, callback, options)

    override fun animations(): EndAnimations = endAnims

    override fun bind(mainView: ItemBorders, splitView: DialogClosedListener<Any>): SpanInfoHolder {
        session.bind(mainView, splitView)
        return this
    }
}
