package o

/*
 * A subtitles track as the live stream screen's captions read it (LiveStreamViewModel imports
 * TrackInfo as CaptionTrack): id, name, language and whether it is the default one.
 */
val TrackInfo.id: Int get() = trackGroupHash
val TrackInfo.name: String? get() = label
val TrackInfo.language: String? get() = lang
val TrackInfo.isDefault: Boolean get() = selected
