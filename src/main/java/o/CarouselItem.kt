package o

/** A page of a carousel card element: one of its card blocks as the feed shows it. */
typealias CarouselItem = mapping.BlockItem
