package o

/** Hears the answer the user picked in the poll dialog. */
interface PollVoteListener {
    fun onVoteSubmitted(choice: String)
}
