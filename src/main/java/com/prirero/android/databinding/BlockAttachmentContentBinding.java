/*
 * Binds a view tree that holds a remove button, camera and gallery pickers, an image preview and a
 * video player, and exposes each child as a final field. Callers either inflate the layout through
 * an inflate overload, which hands the view to bind, or pass an existing view to bind directly.
 * bind looks up the nine children in a fixed order and stops at the first one it cannot find, so
 * only a fully populated tree yields a binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirero.givdemo15.R;
import androidx.viewbinding.ViewBindings;
import o.VideoPlayerView;


public final class BlockAttachmentContentBinding {
    public final Button btnRemove;
    public final ImageView ivCamera;
    public final ImageView ivGallery;
    public final ImageView ivImage;
    public final LinearLayout llPreview;
    public final VideoPlayerView pvVideo;
    public final RelativeLayout rlCamera;
    public final RelativeLayout rlGallery;
    public final RelativeLayout rlPicker;
    private final RelativeLayout rootView;

    public final View getRoot() {
        return getRootView();
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null. Several parameters share a type, so the argument order must
     * match the field assignments below; a swap would still compile without any error.
     */
    private BlockAttachmentContentBinding(RelativeLayout relativeLayout, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, VideoPlayerView videoPlayerView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4) {
        this.rootView = relativeLayout;
        this.btnRemove = button;
        this.ivCamera = imageView;
        this.ivGallery = imageView2;
        this.ivImage = imageView3;
        this.llPreview = linearLayout;
        this.pvVideo = videoPlayerView;
        this.rlCamera = relativeLayout2;
        this.rlGallery = relativeLayout3;
        this.rlPicker = relativeLayout4;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root gets no layout params
     * from a container.
     */
    public static BlockAttachmentContentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup to inflate with attach set to false lets the parent supply layout params
     * without adding the view. The view is added here only when z is true, and viewGroup must then
     * be non-null.
     */
    public static BlockAttachmentContentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131623973, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup is nested, so missingId records the first child found absent. For example, if
     * btnRemove and ivCamera exist but ivGallery does not, missingId becomes R.id.ivGallery and
     * the later children are never searched.
     */
    public static BlockAttachmentContentBinding bind(View view) {
        int missingId;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnRemove);
        if (button != null) {
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCamera);
            if (imageView != null) {
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivGallery);
                if (imageView2 != null) {
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivImage);
                    if (imageView3 != null) {
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llPreview);
                        if (linearLayout != null) {
                            VideoPlayerView videoPlayerView = (VideoPlayerView) ViewBindings.findChildViewById(view, R.id.pvVideo);
                            if (videoPlayerView != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlCamera);
                                if (relativeLayout != null) {
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlGallery);
                                    if (relativeLayout2 != null) {
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlPicker);
                                        if (relativeLayout3 != null) {
                                            // The root view itself is cast to RelativeLayout, so a
                                            // root of another type throws ClassCastException here
                                            // instead of a missing-view error.
                                            return new BlockAttachmentContentBinding((RelativeLayout) view, button, imageView, imageView2, imageView3, linearLayout, videoPlayerView, relativeLayout, relativeLayout2, relativeLayout3);
                                        }
                                        missingId = R.id.rlPicker;
                                    } else {
                                        missingId = R.id.rlGallery;
                                    }
                                } else {
                                    missingId = R.id.rlCamera;
                                }
                            } else {
                                missingId = R.id.pvVideo;
                            }
                        } else {
                            missingId = R.id.llPreview;
                        }
                    } else {
                        missingId = R.id.ivImage;
                    }
                } else {
                    missingId = R.id.ivGallery;
                }
            } else {
                missingId = R.id.ivCamera;
            }
        } else {
            missingId = R.id.btnRemove;
        }
        // The ID is turned into its resource name so the exception message identifies the absent
        // view in readable form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
