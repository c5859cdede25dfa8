package o

/** An activity that can keep its content running in picture-in-picture (the video call screen). */
fun interface PictureInPictureHost {
    fun enterPictureInPicture()
}
