/*
 * Pairs a feed name with a preposition string for that feed.
 */
package common

data class FeedInfo(
    val feedPreposition: String,
    val feedName: String
)
