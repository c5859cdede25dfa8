package com.prirero.android.ui.virtualsessions.qna



// Supplies a fresh adapter for the fragment's lazily created Q&A list.
internal object QnaAdapterFactory: () -> QnaAdapter {
    /**
     * Implementing the function type lets this object be passed wherever a factory lambda is
     * expected.
     */
    override fun invoke(): QnaAdapter {
        return QnaAdapter()
    }
}
