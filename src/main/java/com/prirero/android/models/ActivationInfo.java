/*
 * Jackson-mapped model of the login configuration: ActivationInfo holds the page list, the
 * translation data, the footer links and the public-app flags; each ActivationType page carries
 * its texts and a form of Field entries, and a select field lists Value choices. Every class
 * ignores unknown JSON properties, so extra server fields do not break parsing. Keys absent from
 * the JSON leave each field at its initial value, and all classes are Serializable, so the parsed
 * tree can go through Java serialization.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The login configuration: the activation pages the brand offers (one per way to activate), the
 * texts to translate them with, the footer links and the public-app settings. Read from the
 * server's login config, or from the bundled fallback.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActivationInfo implements Serializable {

    /**
     * The explicit serialVersionUID keeps serialized instances readable for as long as it stays
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /** The ways to activate; a page's "type" holds one of these ids. */
    public enum Type {
        /**
         * Java names differ from the ids, so a page's type is compared with id rather than name();
         * StandardPlus, for example, has the id "standard_plus".
         */
        Standard("standard"),
        StandardPlus("standard_plus"),
        AccountLogin("account_login"),
        PublicLogin("public_login"),
        ThirdPartyLogin("third_party_login"),
        Sso("sso");

        public final String id;

        Type(String id) {
            this.id = id;
        }
    }

    /**
     * Has no initial value, so an absent "pages" key leaves it null.
     */
    @JsonProperty("pages")
    public List<ActivationType> pages;

    /**
     * Raw parsed JSON: values can be strings, numbers, booleans, nested maps or lists.
     */
    @JsonProperty("i18n")
    public Map<String, Object> i18n;

    /**
     * Starts empty, so an absent footer gives no links; an explicit JSON null still sets it to
     * null.
     */
    @JsonProperty("footer")
    public List<Footer> footer = Collections.emptyList();

    /**
     * Primitive boolean: an absent key reads as false.
     */
    @JsonProperty("universal_app_mode")
    public boolean universalAppMode;

    @JsonProperty("public_app")
    public boolean publicApp;

    /**
     * Null when the key is absent.
     */
    @JsonProperty("public_app_url")
    public String publicAppUrl;

    /**
     * One activation page. Texts are translation keys or plain text; a null text makes the screen
     * use its default key.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ActivationType implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("type")
        public String type;

        @JsonProperty("endpoint")
        public String endpoint;

        @JsonProperty("title")
        public String title;

        @JsonProperty("text")
        public String text;

        @JsonProperty("hint")
        public String hint;

        @JsonProperty("placeholder")
        public String placeholder;

        @JsonProperty("notices_html")
        public String noticesHtml;

        /**
         * Boxed Boolean: null when the key is absent, which is different from false.
         */
        @JsonProperty("hide_legals")
        public Boolean hideLegals;

        @JsonProperty("activation_list_title")
        public String activationListTitle;

        @JsonProperty("activation_button_title")
        public String activationButtonTitle;

        @JsonProperty("continue_label")
        public String continueLabel;

        /**
         * Form fields under their JSON keys, empty when the page sends none; the display order
         * comes from Field.compareTo, not from the map.
         */
        @JsonProperty("form")
        public Map<String, Field> form = Collections.emptyMap();

        @JsonProperty("email_form_create_title")
        public String emailFormCreateTitle;

        @JsonProperty("email_form_update_title")
        public String emailFormUpdateTitle;

        @JsonProperty("email_resend_dialog_title")
        public String emailResendDialogTitle;

        @JsonProperty("email_resend_dialog_message")
        public String emailResendDialogMessage;

        @JsonProperty("confirmation_title")
        public String confirmationTitle;

        @JsonProperty("confirmation_text")
        public String confirmationText;

        @JsonProperty("confirmation_open_email_button")
        public String confirmationOpenEmailButton;

        @JsonProperty("confirmation_secondary_text")
        public String confirmationSecondaryText;

        @JsonProperty("confirmation_secondary_button_title")
        public String confirmationSecondaryButtonTitle;

        @JsonProperty("password_placeholder")
        public String passwordPlaceholder;

        @JsonProperty("login_button_title")
        public String loginButtonTitle;

        @JsonProperty("forgotten_password_label")
        public String forgottenPasswordLabel;

        @JsonProperty("account_login_wrong_password")
        public String accountLoginWrongPassword;

        @JsonProperty("password_reset_confirmation_title")
        public String passwordResetConfirmationTitle;

        @JsonProperty("password_reset_confirmation_text")
        public String passwordResetConfirmationText;

        @JsonProperty("password_reset_confirmation_open_email_button")
        public String passwordResetConfirmationOpenEmailButton;

        @JsonProperty("password_reset_confirmation_secondary_text")
        public String passwordResetConfirmationSecondaryText;

        @JsonProperty("password_reset_confirmation_secondary_button_title")
        public String passwordResetConfirmationSecondaryButtonTitle;
    }

    /** A form field; forms show their fields ordered by position. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Field implements Serializable, Comparable<Field> {

        private static final long serialVersionUID = 1L;

        /**
         * Field.type stays a raw string; fromString maps it onto these values.
         */
        public enum FieldType {
            Text, Email, Number, Phone, Select;

            /** Case-insensitive; null or unknown names give Text. */
            public static FieldType fromString(String name) {
                // Matches the enum name ignoring case, so "email" and "EMAIL" both give Email;
                // equalsIgnoreCase is false for null, so a null name falls through.
                for (FieldType fieldType : values()) {
                    if (fieldType.name().equalsIgnoreCase(name)) {
                        return fieldType;
                    }
                }
                // Unknown names such as "date" fall back to Text.
                return Text;
            }
        }

        @JsonProperty("type")
        public String type;

        @JsonProperty("label")
        public String label;

        @JsonProperty("placeholder")
        public String placeholder;

        @JsonProperty("optional")
        public boolean optional;

        /**
         * Defaults to 0 when absent, so such fields sort ahead of fields with positive positions.
         */
        @JsonProperty("position")
        public int position;

        /**
         * Empty by default, so a field without "values" offers no choices.
         */
        @JsonProperty("values")
        public List<Value> values = Collections.emptyList();

        @Override
        public int compareTo(Field other) {
            // Orders by position with no subtraction; positions 2, 0, 1 sort to 0, 1, 2, and equal
            // positions compare as 0, so the sort used decides their order.
            return Integer.compare(position, other.position);
        }
    }

    /** One choice of a select field: the text shown and the identifier sent. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Value implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("identifier")
        public String identifier;

        @JsonProperty("text")
        public String text;
    }

    /** A footer link: a web address, or a mail address for the mail link. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Footer implements Serializable {

        private static final long serialVersionUID = 1L;

        @JsonProperty("label")
        public String label;

        @JsonProperty("url")
        public String url;
    }
}
