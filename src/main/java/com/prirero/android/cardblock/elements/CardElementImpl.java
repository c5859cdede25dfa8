/*
 * Base class Jackson instantiates for each card element. The "type" key picks the concrete view
 * class from the subtype list. Because the type is visible, it is also stored in the type field.
 * The config is bound to the chosen subclass's own config type T, and the parent view is set
 * separately after parsing.
 */
package com.prirero.android.cardblock.elements;

import android.view.View;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.prirero.android.cardblock.elements.actions.ActionsElementViewImpl;
import com.prirero.android.cardblock.elements.carousel.CarouselElementViewImpl;
import com.prirero.android.cardblock.elements.image.ImageElementViewImpl;
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementViewImpl;
import com.prirero.android.cardblock.elements.text.TextElementViewImpl;
import com.prirero.android.cardblock.elements.video.VideoElementViewImpl;

/**
 * A card element as read from the card's "elements" list: its "type" picks the view class and
 * its "config" the settings that class reads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", visible = true)
@JsonSubTypes({
        // Each name is the lowercase form of a CardElementType constant, so getElementType maps
        // these back to TEXT, MEDIATEXT and so on.
        @JsonSubTypes.Type(value = TextElementViewImpl.class, name = "text"),
        @JsonSubTypes.Type(value = MediaTextElementViewImpl.class, name = "mediatext"),
        @JsonSubTypes.Type(value = ImageElementViewImpl.class, name = "image"),
        @JsonSubTypes.Type(value = ActionsElementViewImpl.class, name = "actions"),
        @JsonSubTypes.Type(value = CarouselElementViewImpl.class, name = "carousel"),
        @JsonSubTypes.Type(value = VideoElementViewImpl.class, name = "video")
})
public abstract class CardElementImpl<T extends CardElementConfig> implements CardElement {

    @JsonProperty("type")
    private String type;

    @JsonProperty("config")
    private T cardElementConfig;

    // Not read from JSON; it stays null until setParent is called.
    protected View parent;

    // Derived from the stored string on each call. Case does not matter, so "Text" gives TEXT, and
    // an absent or unlisted type gives UNKNOWN.
    public CardElementType getElementType() {
        return CardElementType.fromString(type);
    }

    public T getCardElementConfig() {
        return cardElementConfig;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }
}
