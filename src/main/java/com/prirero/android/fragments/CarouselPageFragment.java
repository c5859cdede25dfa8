/*
 * One carousel page made of an image, a title and three captions, all read from the fragment
 * arguments under "title", "caption_top", "caption_golden", "caption_bottom" and "img". Only
 * non-empty texts are set, and showData and hideData change the visibility of only those views.
 * Once the image loads, its parent is resized to match it and the golden caption is moved down to
 * 62% of the image height. Directives passed in through setDirectives take effect only if they are
 * set before onCreateView runs.
 */
package com.prirero.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;
import com.prirero.givdemo15.R;

import o.ImageLoader;
import o.Logger;

public class CarouselPageFragment extends Fragment {
	protected static final String TAG = CarouselPageFragment.class.getSimpleName();

	private ImageView imageView;
	private TextView title;
	private TextView captionTop;
	private TextView captionGolden;
	private TextView captionBottom;
	private String imageTitle;
	private String imageCaptionTop;
	private String imageCaptionGolden;
	private String imageCaptionBottom;
	private String imgPath;
	private JsonNode mDirectives;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate a new layout from our resources
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_carousel,
		                                                  // Attach the new view to our container
		                                                  container, false);

		imageView = rootView.findViewById(R.id.image);
		title = rootView.findViewById(R.id.title);
		captionTop = rootView.findViewById(R.id.caption_top);
		captionGolden = rootView.findViewById(R.id.caption_golden);
		captionBottom = rootView.findViewById(R.id.caption_bottom);

		// getArguments() must not be null here. A missing key returns null, which the checks below
		// treat as empty.
		imageTitle = getArguments().getString("title");
		imageCaptionTop = getArguments().getString("caption_top");
		imageCaptionGolden = getArguments().getString("caption_golden");
		imageCaptionBottom = getArguments().getString("caption_bottom");
		imgPath = getArguments().getString("img");

		// An empty text leaves the view with whatever text the layout defines.
		if (!TextUtils.isEmpty(imageTitle)) {
			title.setText(imageTitle);
		}

		if (!TextUtils.isEmpty(imageCaptionTop)) {
			captionTop.setText(imageCaptionTop);
		}

		if (!TextUtils.isEmpty(imageCaptionGolden)) {
			captionGolden.setText(imageCaptionGolden);
		}

		if (!TextUtils.isEmpty(imageCaptionBottom)) {
			captionBottom.setText(imageCaptionBottom);
		}

		ImageLoader.load(imgPath, imageView,
		                 new ImageLoader.SimpleListener() {
			                 @Override
			                 public void onLoadingComplete(Drawable drawable) {
				                 // The resize is posted so that it runs after layout, when the
				                 // image's width and height hold their measured values.
				                 imageView.post(new Runnable() {
					                 @Override
					                 public void run() {
						                 ((View) imageView.getParent()).getLayoutParams().width = imageView.getWidth();
						                 ((View) imageView.getParent()).getLayoutParams().height = imageView.getHeight();

						                 if (!TextUtils.isEmpty(imageCaptionGolden)) {
							                 RelativeLayout.LayoutParams params =
									                 (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();

							                 // For an image 500 px tall, the top margin is
							                 // (int)(500 × 0.62) = 310 px.
							                 params.setMargins(0, (int) (((double) imageView.getHeight())*0.62), 0, 0);

							                 captionGolden.setLayoutParams(params);
						                 }
					                 }
				                 });
			                 }
		                 }
		);

		// Theming happens only here, so directives set after the view exists are stored but not
		// applied.
		if (mDirectives != null) {
			themeViews(mDirectives);
		}

		return rootView;
	}

	public void showData() {
		if (!TextUtils.isEmpty(imageTitle)) {
			title.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(imageCaptionTop)) {
			captionTop.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(imageCaptionGolden)) {
			captionGolden.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(imageCaptionBottom)) {
			captionBottom.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The title is made INVISIBLE and keeps its space, while the captions are set to GONE and
	 * collapse.
	 */
	public void hideData() {
		if (!TextUtils.isEmpty(imageTitle)) {
			title.setVisibility(View.INVISIBLE);
		}

		if (!TextUtils.isEmpty(imageCaptionTop)) {
			captionTop.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(imageCaptionGolden)) {
			captionGolden.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(imageCaptionBottom)) {
			captionBottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Must be called after onCreateView, because it needs imageView. A tap runs the document's
	 * LastPageTap events with empty render values.
	 */
	public void addOnTapAction(final NavFragment fragment, final NavDoc doc) {
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.executeEvents(doc.getNavEventSpecs(), NavEvent.NavEventType.LastPageTap, new RenderValues());
			}
		});
	}

	/**
	 * The title is themed from the top-level directives, and each caption from its own section
	 * node: header_view, content_view or footer_view. The "title" style key is used for all four.
	 * Alignment is read from section.title.alignment. "left" and "right" add a parent-alignment
	 * rule, and any other value adds none. A missing node makes JsonNode.get return null, and the
	 * resulting exception is caught and logged for that caption alone.
	 */
	protected void themeViews(JsonNode directives) {
		Themer.apply("title", title, directives, null);
		Themer.apply("title", captionTop, directives.get("header_view"), null);
		Themer.apply("title", captionGolden, directives.get("content_view"), null);
		Themer.apply("title", captionBottom, directives.get("footer_view"), null);

		try {
			String alignment = directives.get("header_view").get("title").get("alignment").asText();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionTop.getLayoutParams();

			if (alignment.equals("left")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (alignment.equals("right")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			captionTop.setLayoutParams(params);
		} catch (Exception e) {
			Logger.warn(TAG, "No alignment for top caption");
		}

		try {
			String alignment = directives.get("content_view").get("title").get("alignment").asText();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionGolden.getLayoutParams();

			if (alignment.equals("left")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (alignment.equals("right")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			captionGolden.setLayoutParams(params);
		} catch (Exception e) {
			Logger.warn(TAG, "No alignment for golden caption");
		}

		try {
			String alignment = directives.get("footer_view").get("title").get("alignment").asText();
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) captionBottom.getLayoutParams();

			if (alignment.equals("left")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if (alignment.equals("right")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}
			captionBottom.setLayoutParams(params);
		} catch (Exception e) {
			Logger.warn(TAG, "No alignment for bottom caption");
		}
	}

	public JsonNode getDirectives() {
		return mDirectives;
	}

	public void setDirectives(JsonNode directives) {
		mDirectives = directives;
	}

}
