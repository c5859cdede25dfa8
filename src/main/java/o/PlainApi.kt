package o

/** Server endpoints answered as plain bodies, a Retrofit interface over the main client (AppComponents.plainApi). */
interface PlainApi
