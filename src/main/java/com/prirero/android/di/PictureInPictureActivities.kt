package com.prirero.android.di

/** The screens that can go on in a picture-in-picture window: a video call or a virtual session. */
enum class PictureInPictureActivities {
    VideoCall,
    VirtualSession
}
