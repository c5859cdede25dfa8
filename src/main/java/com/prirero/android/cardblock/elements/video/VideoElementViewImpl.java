/*
 * Card element that plays one video. setupView() stores the parent and passes the config to the
 * presenter. On its first call only, getView() builds a full-size vertical LinearLayout and, if
 * enableVideo() was called, adds a VideoView with a media controller. The player is pointed at the
 * stored URL and starts when clicked. Later getView() calls detach and return the same container,
 * so enabling the video or changing the URL afterwards has no visible effect.
 */
package com.prirero.android.cardblock.elements.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.givdemo15.R;

import java.io.IOException;
import java.util.HashMap;

import o.Logger;

public class VideoElementViewImpl extends CardElementImpl<VideoElementConfig> implements VideoElementContract.VideoElementView {

    private VideoElementContract.VideoElementPresenter videoElementPresenter;

    private LinearLayout mainContainer;

    private String videoUrl;
    private boolean isVideoEnabled;

    public VideoElementViewImpl() {
        videoElementPresenter = new VideoElementPresenterImpl(this);
    }

    @Override
    public void setupView(View parent) {
        setParent(parent);

        videoElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public View getView() {
        if (mainContainer != null) {
            // A reused container is taken out of its old parent first, because a View may have
            // only one parent at a time.
            removeViewFromParentEventually();
        } else {
            initContainer();
            addVideoPlayerEventually();
        }

        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new LinearLayout(context);
        mainContainer.setId(R.id.cb_video_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainContainer.setLayoutParams(layoutParams);
        mainContainer.setOrientation(LinearLayout.VERTICAL);
    }

    private void addVideoPlayerEventually() {
        Context context = parent.getContext();
        // When video is disabled the container is still returned, just with no child.
        if (isVideoEnabled) {
            VideoView videoView = new VideoView(context);
            // Height is 400 pixels rather than dp, so the player's physical height varies with
            // screen density; width fills the container.
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400);
            videoView.setLayoutParams(layoutParams);
            MediaController mediaController = new MediaController(context);
            // Anchoring the controller to the player positions its playback bar relative to the
            // video view.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            Uri video = Uri.parse(videoUrl);
            videoView.setVideoURI(video);
            // A click calls start(), which begins playback or resumes it after a pause.
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoView.start();
                }
            });

            mainContainer.addView(videoView);

        }
    }

    private void addThumbnailVideoEventually() throws IOException {
        Context context = parent.getContext();
        if (isVideoEnabled) {
            ImageView imageVideo = new ImageView(context);
            imageVideo.setId(R.id.cb_image_video_thumbnail);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageVideo.setLayoutParams(layoutParams);

            retriveVideoFrameFromVideo(imageVideo, videoUrl);

            mainContainer.addView(imageVideo);
        }
    }

    private Bitmap getVideoThumbnail(){
            return ThumbnailUtils.createVideoThumbnail(videoUrl,MediaStore.Video.Thumbnails.MINI_KIND);
        }

    public void retriveVideoFrameFromVideo(ImageView imageVideoThumbnail, String videoPath) throws IOException
    {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
                mediaMetadataRetriever = new MediaMetadataRetriever();
                if (Build.VERSION.SDK_INT >= 14)
                    mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
                else
                    mediaMetadataRetriever.setDataSource(videoPath);
                Bitmap  bitmap = mediaMetadataRetriever.getFrameAtTime();
                imageVideoThumbnail.post(() -> imageVideoThumbnail.setImageBitmap(bitmap));

            }
        catch (Exception e)
        {
            Logger.logError(e);
        } finally{

            if (mediaMetadataRetriever != null)
                mediaMetadataRetriever.release();
        }
    }

    @Override
    public void enableVideo() {
        isVideoEnabled = true;
    }

    @Override
    public void disableVideo() {
        isVideoEnabled = false;
    }

    @Override
    public void setVideoUrl(String videoUrl) {

        // Null is rejected at once, so a missing URL fails here rather than later in Uri.parse
        // when the player is built.
        if (videoUrl == null) {
            throw new RuntimeException("Video Url is NULL!");
        } else {

            this.videoUrl = videoUrl;
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {

    }

    @Override
    public void setMargin(CardElementMargin margin) {

    }
}
