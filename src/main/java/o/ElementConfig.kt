package o

/** The display settings of a card element (margins, sizes, colours ...). */
interface ElementConfig
