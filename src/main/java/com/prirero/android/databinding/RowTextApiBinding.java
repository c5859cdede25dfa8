package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.givdemo15.R;

import o.MediaBrowserCompat$CustomActionResultReceiver;
import o.VectorPainterKt$RenderVectorGroup$2;

/**
 * Binding for R.layout.row_text_api. All four child fields are non-null once an instance exists.
 */
public final class RowTextApiBinding {
  @NonNull
  private final VectorPainterKt$RenderVectorGroup$2 rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imagePlace;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowTextApiBinding(@NonNull VectorPainterKt$RenderVectorGroup$2 rootView,
      @NonNull TextView body, @NonNull ImageView imagePlace, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public VectorPainterKt$RenderVectorGroup$2 getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so inflate returns the row itself and bind receives it.
    View root = inflater.inflate(R.layout.row_text_api, parent, false);
    // A null parent combined with attachToParent set to true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextApiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) MediaBrowserCompat$CustomActionResultReceiver.read(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = (ImageView) MediaBrowserCompat$CustomActionResultReceiver.read(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) MediaBrowserCompat$CustomActionResultReceiver.read(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) MediaBrowserCompat$CustomActionResultReceiver.read(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowTextApiBinding((VectorPainterKt$RenderVectorGroup$2) rootView, body,
          imagePlace, subtitle, title);
    }
    // id is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
