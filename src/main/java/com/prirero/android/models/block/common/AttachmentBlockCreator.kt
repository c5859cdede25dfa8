/*
 * Builds an attachment input block that lets the user pick an image or a video from the gallery or
 * capture one through a camera dialog, then shows a preview and reports the media as the block's
 * input value. A pick starts with a click in picker mode and goes through a parent fragment
 * callback into showPreviewImage or showPreviewVideo. These copy or compress the media on an IO
 * coroutine and then switch the view to a preview mode. The creator and its view holder share the
 * preview state: the stored image path in the image view's tag, the image and video URIs, the
 * thumbnail and the video flag, and clearPreviewStatus resets all of them. Only one
 * VideoController is held; it is released before a new one is made, and it is paused or resumed as
 * the block is hidden or shown.
 */
package com.prirero.android.models.block.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.android.gms.common.util.IOUtils
import com.prirero.android.fragments.BlocksNavFragment
import com.prirero.android.fragments.dialogs.feed.CameraDialogCallbacks
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.dialogs.feed.CompressingVideoDialog
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.givdemo15.R

import java.io.ByteArrayInputStream

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import o.AppServices as AppGlobals
import o.AppImageView
import o.MainApplication as ContextHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import o.ErrorReporter as ErrorLogger
import o.ImageLoader
import o.ImageUtils
import o.MediaFiles
import o.MediaTypes
import o.TemplateRenderer
import o.VideoController
import o.VideoControllerFactory
import o.VideoPlayerView
import o.VideoUtils
import util.ViewUtils

/**
 * The viewHolder and blockContent it reads are not declared here, so they come from
 * NewBlockCreator.
 */
class AttachmentBlockCreator :
    NewBlockCreator<AttachmentContent, AttachmentBlockCreator.AttachmentViewHolder>() {

    /**
     * Player for the current video preview. It is null when no video is shown, so the play and
     * pause calls are skipped then.
     */
    private var controller: VideoController? = null
    /**
     * Kept so that the coroutine or its error handler can close the progress dialog once the video
     * work ends.
     */
    private var compressingVideoDialog: CompressingVideoDialog? = null

    /**
     * If anything fails inside the coroutine, it is logged and a dialog offers to pick again from
     * the gallery.
     */
    private fun showPreviewImage(imageUri: Uri) {
        // The bitmap is decoded on the caller's thread before the coroutine starts, so this step
        // is outside the coroutine's exception handler.
        val bitmap = ImageUtils.decodeBitmap(ContextHolder.get().contentResolver, imageUri, true)
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            ErrorLogger.log(throwable)
            val translations = AppGlobals.translations()
            DialogBuilder(viewHolder.blockView.context)
                .setMessage(
                    translations.getString("camera_nav.image_format_not_supported")
                )
                .setPositiveButton(
                    translations.getString("general.try_again")
                ) { _, _ ->
                    requestMediaFromGallery()
                }
                .setNegativeButton(
                    translations.getString("general.dismiss")
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
        AppGlobals.mainScope.launch(coroutineExceptionHandler) {
            // The file work runs on the IO dispatcher. placePreviewImage runs only after
            // withContext returns, back in the launching scope.
            val compressedImagePath = withContext(Dispatchers.IO) {
                val uri: Uri = Uri.parse(MediaFiles.getRealPath(ContextHolder.get(), imageUri))
                val stream = ImageUtils.compressToJpeg(bitmap)
                val byteArray = stream.toByteArray()
                // The bytes are already copied into byteArray, so the stream can be closed before
                // the temp file is written.
                IOUtils.closeQuietly(stream)
                // The last path segment of the resolved real path is passed as the second
                // argument, alongside the compressed JPEG bytes.
                ImageUtils.storeTempImage(ByteArrayInputStream(byteArray), uri.lastPathSegment)
            }
            placePreviewImage(compressedImagePath)
        }
    }

    /**
     * URI of the last picked or restored media. It is set before a preview starts, read by getUrl
     * and placePreviewImage, and cleared by clearPreviewStatus.
     */
    private var mediaUri: Uri? = null

    /**
     * Stores the compressed file path in the image view's tag, where imageInput later reads it as
     * the upload data. The holder's imageUri is taken from mediaUri, not from that path.
     */
    private fun placePreviewImage(compressedImagePath: String) {
        val bitmap = BitmapFactory.decodeFile(compressedImagePath)
        setImagePreviewMode()
        viewHolder.mImage.setImageBitmap(bitmap)
        viewHolder.mImage.setTag(compressedImagePath)
        viewHolder.imageUri = mediaUri
    }

    private fun showPreviewVideo(videoUri: Uri) {

        // The length check comes first. For example, a videoMaxLength of 30 gives a 30000 ms
        // limit, and a longer clip only shows a toast and leaves the block's mode unchanged.
        if (VideoUtils.isLongerThan(videoUri, getVideoMaxLengthInMillis())) {
            Toast.makeText(
                ContextHolder.get(),
                "Video cannot last more than ${blockContent!!.videoMaxLength} sec",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // The dialog is opened before launching, so it stays visible while the copy runs on
            // IO.
            showCompressingVideoDialog()

            // This handler also closes the dialog on failure, so the dialog is not left open when
            // the copy throws.
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                ErrorLogger.log(throwable)
                dismissCompressingVideoDialog()
                Toast.makeText(
                    ContextHolder.get(),
                    "Video file is corrupted or empty",
                    Toast.LENGTH_SHORT
                ).show()
            }
            AppGlobals.mainScope.launch(coroutineExceptionHandler) {
                val videoPath = withContext(Dispatchers.IO) {
                    prepareVideo(videoUri)
                }
                // The dialog is closed before the player is built, which happens only when
                // prepareVideo returned without throwing.
                dismissCompressingVideoDialog()
                placePreviewVideo(videoPath)
            }
        }
    }

    /**
     * Converts seconds to milliseconds in Long arithmetic; for example, 60 becomes 60000.
     */
    private fun getVideoMaxLengthInMillis(): Long {
        return blockContent!!.videoMaxLength * 1000L
    }

    /**
     * The dialog is shown only when an activity can be found from the item view. Otherwise nothing
     * appears and compressingVideoDialog keeps its old value.
     */
    private fun showCompressingVideoDialog() {
        val activity = ViewUtils.findActivity(viewHolder.itemView)
        if (activity != null) {
            val videoCompressionDialog = CompressingVideoDialog.newInstance()
            videoCompressionDialog?.show(
                activity.supportFragmentManager,
                "FeedCompressVideoDialog"
            )
            compressingVideoDialog = videoCompressionDialog
        }
    }

    /**
     * Does nothing if no dialog was ever stored.
     */
    private fun dismissCompressingVideoDialog() {
        compressingVideoDialog?.dismiss()
    }

    /**
     * Runs on the IO dispatcher. The thumbnail is written to the holder before the video is saved,
     * so that videoInput can build its thumbnail map later. Returns the saved video's path.
     */
    private fun prepareVideo(videoUri: Uri): String? {
        viewHolder.videoThumbnail = VideoUtils.thumbnail(videoUri)

        return VideoUtils.saveVideo(videoUri)
    }

    /**
     * Sets isVideoPost, which switches inputValue to videoInput. It then replaces any earlier
     * controller with a new one that prepares the given path and starts playing as soon as it is
     * ready.
     */
    private fun placePreviewVideo(videoUrl: String?) {
        viewHolder.isVideoPost = true
        viewHolder.videoUri = Uri.parse(videoUrl)

        // The old player is released before the new one is created, so two controllers never stay
        // alive together.
        releaseExoVideoPlayer()
        controller = VideoControllerFactory.create()
        controller!!.prepare(videoUrl!!)
        controller!!.setPlayWhenReady(true)

        viewHolder.playerView.setController(controller)

        setVideoPreviewMode()
    }

    private fun releaseExoVideoPlayer() {
        controller?.release()
        controller = null
    }

    /**
     * With no URL in the content and no mediaUri, the block starts in picker mode; otherwise it
     * starts in image preview mode. Video preview is reached only through placePreviewVideo.
     * Returns this so calls can be chained.
     */
    override fun setupBlockView(): AttachmentBlockCreator {
        super.setupBlockView()
        if (TextUtils.isEmpty(getUrl())) {
            setPickerMode()
        } else {
            setImagePreviewMode()
        }
        return this
    }

    /**
     * The content's URL takes priority over mediaUri. The result is null when both are null.
     */
    private fun getUrl() = blockContent!!.url ?: mediaUri?.toString()

    private fun setPickerMode() {
        viewHolder.mPickerLayout.visibility = View.VISIBLE
        viewHolder.mPreviewLayout.visibility = View.GONE

        // An icon is loaded only when its rendered URL is non-empty; otherwise the view keeps
        // whatever image it already has.
        val galleryIconUrl = optionalRender(blockContent!!.galleryIconUrl)
        if (!TextUtils.isEmpty(galleryIconUrl)) {
            ImageLoader.load(galleryIconUrl, viewHolder.mGalleryIcon)
        }

        // Load camera icon
        val cameraIconUrl = optionalRender(blockContent!!.cameraIconUrl)
        if (!TextUtils.isEmpty(cameraIconUrl)) {
            ImageLoader.load(cameraIconUrl, viewHolder.mCameraIcon)
        }

        // Set the backgrounds for the 2 buttons separately
        val outValue = TypedValue()
        // Resolving with resolveRefs set to true yields a resource id for the borderless
        // selectable background, which is then applied to both buttons.
        viewHolder.blockView.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue, true
        )
        viewHolder.rlGallery.setBackgroundResource(outValue.resourceId)
        viewHolder.rlCamera.setBackgroundResource(outValue.resourceId)

        // The camera button is shown only when the legacy Camera API reports at least one camera.
        if (Camera.getNumberOfCameras() > 0) {
            viewHolder.rlCamera.visibility = View.VISIBLE
            // The click goes through ViewUtils.setDebouncedClick with a 2000 ms interval.
            ViewUtils.setDebouncedClick(viewHolder.rlCamera, 2000L) {
                // The cast throws if the parent fragment is not a BlocksNavFragment; the error is
                // logged and the tap does nothing. Only failures raised while the request is being
                // made are caught here, not failures inside the later permission callback.
                try {
                    (MediaTypes.findParentFragment(viewHolder.itemView) as BlocksNavFragment)
                        .requestCameraPermission {
                            val bundle = Bundle()
                            // Centre of the camera button on screen
                            val location = IntArray(2)
                            // Turns the button's top-left screen position into its centre. For
                            // example, a 200x80 button at (100, 500) gives (200, 540).
                            viewHolder.rlCamera.getLocationOnScreen(location)
                            location[0] += viewHolder.rlCamera.measuredWidth / 2
                            location[1] += viewHolder.rlCamera.measuredHeight / 2
                            bundle.putInt(
                                "FeedCameraDialogFragment#EVENT_X",
                                location[0]
                            )
                            bundle.putInt(
                                "FeedCameraDialogFragment#EVENT_Y",
                                location[1]
                            )
                            bundle.putInt(
                                "FeedCameraDialogFragment#MAX_VIDEO_RECORDING_LENGTH",
                                blockContent!!.videoMaxLength
                            )
                            bundle.putStringArrayList(
                                "FeedCameraDialogFragment#MEDIA_SUPPORTED_TYPES_ARG",
                                blockContent!!.supportedTypes
                            )

                            // Runs inside the permission callback. The !! throws if no activity
                            // can be found from the item view.
                            val activity =
                                ViewUtils.findActivity(viewHolder.itemView)!!
                            // A capture of the whole window's root view goes to the camera dialog
                            // as its clipping background.
                            val backgroundContent = ImageUtils.captureRootView(
                                activity.window.decorView.rootView
                            )
                            bundle.putParcelable(
                                "CameraDialogFragment#ClippingBackground",
                                backgroundContent
                            )
                            val cameraDialogFragment = CameraDialogFragment()
                            cameraDialogFragment.arguments = bundle
                            cameraDialogFragment.setCameraDialogCallbacks(object :
                                CameraDialogCallbacks {

                                // mediaUri is set before the preview starts, so placePreviewImage
                                // can copy it into the holder's imageUri.
                                override fun onRequestItem(uri: Uri) {
                                    mediaUri = uri
                                    showPreviewImage(uri)
                                }

                                override fun onRequestVideo(uri: Uri) {
                                    mediaUri = uri
                                    showPreviewVideo(uri)
                                }
                            })
                            cameraDialogFragment.show(
                                (activity).supportFragmentManager,
                                "FeedCameraDialog"
                            )
                        }
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }
            }
        } else {
            viewHolder.rlCamera.visibility = View.GONE
        }

        // **************** Gallery Picker Handling *****************
        viewHolder.rlGallery.setOnClickListener {
            requestMediaFromGallery()
        }
    }

    /**
     * mediaUri is assigned even when the returned uri is null, which clears it. The MIME type
     * decides between the image and video previews, and any other type leaves the view unchanged.
     * A failed cast to BlocksNavFragment is logged.
     */
    private fun requestMediaFromGallery() {
        try {
            (MediaTypes.findParentFragment(viewHolder.itemView) as BlocksNavFragment)
                .requestMediaFromGallery { uri ->
                    mediaUri = uri
                    uri?.let {
                        val mimetype = MediaFiles.getMimeType(it)
                        if (MediaTypes.isImage(mimetype)) {
                            showPreviewImage(it)
                        } else if (MediaTypes.isVideo(mimetype)) {
                            showPreviewVideo(it)
                        }
                    }
                }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Saves the holder's three media values; any of them may be null.
     */
    override fun getBundleToRestore(): Bundle {
        return Bundle().apply {
            putParcelable("imageUri", viewHolder.imageUri)
            putParcelable("videoUri", viewHolder.videoUri)
            putParcelable("videoThumbnail", viewHolder.videoThumbnail)
        }
    }

    /**
     * Reads a nested bundle keyed by the prefix plus blockInputKey; for example, the key "photo"
     * gives "blocks_nav_photo". An image is restored by rerunning the compression from its URI. A
     * video is restored straight from its saved path and thumbnail, without copying it again. If
     * both are present, both run.
     */
    override fun restoreFromBundle(bundle: Bundle) {
        val savedState = bundle.getBundle("blocks_nav_" + blockInputKey)
        savedState?.let { state ->
            state.getParcelable<Uri>("imageUri")?.let {
                mediaUri = it
                showPreviewImage(it)
            }

            state.getParcelable<Uri>("videoUri")?.let {
                viewHolder.videoThumbnail = state.getParcelable<Bitmap>("videoThumbnail")
                // videoUri was built with Uri.parse from a file path, so encodedPath gives that
                // path back for placePreviewVideo.
                placePreviewVideo(it.encodedPath)
            }
        }
    }

    /**
     * Shows the picker-free layout and loads the image from getUrl, which is how an existing
     * content URL is displayed at setup.
     */
    private fun setImagePreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE
        getUrl()?.let {
            val originalUrl = optionalRender(it)
            if (!TextUtils.isEmpty(originalUrl)) {
                ImageLoader.load(originalUrl, viewHolder.mImage)
            }
        }

        viewHolder.mRemoveBtn.setText(
            optionalRender(getRemoveImageLabel(blockContent!!))
        )
        // Clicking remove clears all preview state and then rebuilds the picker, icons and click
        // handlers included.
        viewHolder.mRemoveBtn.setOnClickListener {
            clearPreviewStatus()
            setPickerMode()
        }
    }

    /**
     * Unlike image mode, nothing is loaded into the image view; removing a video also releases the
     * player.
     */
    private fun setVideoPreviewMode() {
        viewHolder.mPickerLayout.visibility = View.GONE
        viewHolder.mPreviewLayout.visibility = View.VISIBLE

        viewHolder.mRemoveBtn.setText(
            optionalRender(getRemoveVideoLabel(blockContent!!))
        )
        viewHolder.mRemoveBtn.setOnClickListener {
            releaseExoVideoPlayer()
            clearPreviewStatus()
            setPickerMode()
        }
    }

    /**
     * Clearing blockContent's url makes getUrl return null, so a later setupBlockView chooses
     * picker mode. The null drawable makes imageInput return an empty map.
     */
    private fun clearPreviewStatus() {
        viewHolder.mImage.setImageDrawable(null)

        blockContent!!.url = null
        mediaUri = null

        viewHolder.isVideoPost = false
        viewHolder.videoThumbnail = null
        viewHolder.imageUri = null
        viewHolder.videoUri = null
    }

    /**
     * An empty removePhotoLabel falls back to the generic removeLabel.
     */
    fun getRemoveImageLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removePhotoLabel.isEmpty()) {
            attachmentContent.removeLabel
        } else {
            attachmentContent.removePhotoLabel
        }
    }

    /**
     * An empty removeVideoLabel falls back to the generic removeLabel.
     */
    fun getRemoveVideoLabel(attachmentContent: AttachmentContent): String {
        return if (attachmentContent.removeVideoLabel.isEmpty()) {
            attachmentContent.removeLabel
        } else {
            attachmentContent.removeVideoLabel
        }
    }

    /**
     * The label colour is rendered as a template with renderValues and then parsed; the !! throws
     * if the parser returns null.
     */
    override fun themeBlockView(): AttachmentBlockCreator = this.apply {
        val blockDirectives = blockDirectives
        if (blockDirectives.has(THEME_LABEL_COLOR)) {

            viewHolder.mRemoveBtn.setTextColor(
                ThemeHelper.colorParser.get().parse(
                    TemplateRenderer.render(
                        blockDirectives.path(THEME_LABEL_COLOR).asText(),
                        renderValues
                    )
                )!!
            )
        }

        if (blockDirectives.has(THEME_BUTTON_GRAVITY)) {
            val gravity = blockDirectives.path(THEME_BUTTON_GRAVITY).asText()
            // The cast requires the remove button to sit inside a LinearLayout.
            val params =
                (viewHolder.mRemoveBtn.layoutParams as LinearLayout.LayoutParams)
            when (gravity) {
                "center" -> {
                    params.gravity = Gravity.CENTER_HORIZONTAL
                }
                "right" -> {
                    params.gravity = Gravity.RIGHT
                }
                "left" -> {
                    params.gravity = Gravity.LEFT
                }
                else -> {
                    // Any unknown gravity value falls back to left alignment, the same as "left".
                    params.gravity = Gravity.LEFT
                }
            }
            viewHolder.mRemoveBtn.layoutParams = params
        }
    }

    /**
     * Resumes playback only when a video controller exists.
     */
    override fun onBlockVisible() {
        super.onBlockVisible()
        resumeVideoEventually()
    }

    private fun resumeVideoEventually() {
        controller?.play()
    }

    /**
     * Pauses playback only when a video controller exists.
     */
    override fun onBlockHidden() {
        super.onBlockHidden()
        pauseVideoEventually()
    }

    private fun pauseVideoEventually() {
        controller?.pause()
    }

    /**
     * Holds the picker and preview views, together with the media state that inputValue turns into
     * the block's answer.
     */
    class AttachmentViewHolder(blockView: ViewGroup) :
        BlockCreator.BlockViewHolder(blockView) {

        var imageUri: Uri? = null
        var videoUri: Uri? = null

        /**
         * Set on the IO thread by prepareVideo, or on restore from the saved bundle.
         */
        var videoThumbnail: Bitmap? = null

        override val blockTitleId: Int
            get() = 0

        val mPickerLayout: RelativeLayout = blockView.findViewById(R.id.rlPicker)
        val mPreviewLayout: LinearLayout =
            blockView.findViewById(R.id.llPreview)
        val rlGallery: RelativeLayout =
            blockView.findViewById(R.id.rlGallery)
        val rlCamera: RelativeLayout =
            blockView.findViewById(R.id.rlCamera)
        val mGalleryIcon: AppImageView =
            blockView.findViewById(R.id.ivGallery)
        val mCameraIcon: AppImageView =
            blockView.findViewById(R.id.ivCamera)
        val mImage: AppImageView = blockView.findViewById(R.id.ivImage)
        val mRemoveBtn: Button = blockView.findViewById(R.id.btnRemove)
        val playerView: VideoPlayerView =
            blockView.findViewById(R.id.pvVideo)

        /**
         * Chooses between videoInput and imageInput. It is set by placePreviewVideo and reset by
         * clearPreviewStatus.
         */
        var isVideoPost: Boolean = false

        override val inputValue: Any?
            get() = if (isVideoPost) videoInput else imageInput

        /**
         * Without a thumbnail, the result is an empty map. For example, a 1920x1080 thumbnail has
         * a ratio of about 1.778 and gives 1200x675; a 1080x1920 one gives 675x1200; a square one
         * takes the else branch and gives 1200x1200. The same size is reported for both the
         * thumbnail and the video.
         */
        private val videoInput: Any
            get() {
                val videoThumbnail = videoThumbnail
                    ?: return hashMapOf<String, Any>()

                val map = hashMapOf<String, Any>()

                val width = videoThumbnail.width
                val height = videoThumbnail.height

                val aspectRatio = width.toDouble() / height

                // The longer side is scaled to 1200 px, keeping the aspect ratio
                val requestWidth: Int
                val requestHeight: Int
                if (height > width) {
                    requestHeight = 1200
                    requestWidth = (requestHeight * aspectRatio).toInt()
                } else {
                    requestWidth = 1200
                    requestHeight = (requestWidth / aspectRatio).toInt()
                }

                // If writing the thumbnail fails, the error is logged and data becomes an empty
                // string, but the map is still built.
                val data: String = try {
                    ImageUtils.storeTempImage(
                        ByteArrayInputStream(ImageUtils
                            .compressToJpeg(videoThumbnail)
                            .toByteArray()), "video_thumbnail.jpg"
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    ""
                }

                val thumbnail = hashMapOf<String, Any>()

                thumbnail["contentType"] = "image/jpeg"
                thumbnail["data"] = data

                val thumbnailSize = hashMapOf<String, Any>()
                thumbnailSize["height"] = requestHeight
                thumbnailSize["width"] = requestWidth
                thumbnail["size"] = thumbnailSize
                map["thumbnail"] = thumbnail

                // The video entry adds its data, type and the same scaled size next to the
                // thumbnail.
                try {
                    map["data"] = videoUri.toString()
                    map["contentType"] = "video/mp4"

                    val size = hashMapOf<String, Any>()
                    size["height"] = requestHeight
                    size["width"] = requestWidth
                    map["size"] = size
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                    //just going with thumbnail
                }
                return map
            }

        /**
         * Returns an empty map unless the view has a drawable and a non-empty tag; the tag is the
         * compressed file path set by placePreviewImage. The drawable is then cast to
         * BitmapDrawable to read its size.
         */
        private val imageInput: Any
            get() = if (mImage.drawable == null || mImage.tag == null || mImage.tag.toString().isEmpty())
                hashMapOf<String, Any>()
            else {
                val bitmap = (mImage.drawable as BitmapDrawable).bitmap
                generateImageInputParams(bitmap, mImage.tag.toString())
            }

        /**
         * The size comes from the decoded bitmap, under the keys image_height and image_width.
         * These differ from the height and width keys that videoInput uses.
         */
        fun generateImageInputParams(bitmap: Bitmap, savedImagePath: String): HashMap<String, Any> {
            val map = hashMapOf<String, Any>()
            map["contentType"] = "image/jpeg"
            map["data"] = savedImagePath

            val size = hashMapOf<String, Any>()
            size["image_height"] = bitmap.height
            size["image_width"] = bitmap.width
            map["size"] = size

            return map
        }

    }

    /**
     * Keys looked up in blockDirectives by themeBlockView.
     */
    companion object {
        private const val THEME_LABEL_COLOR = "color_label"
        private const val THEME_BUTTON_GRAVITY = "button_gravity"
    }
}
