/*
 * Filled by hand from an org.json page resource. parse copies the top-level id and then, when an
 * "attributes" object exists, fills the nested Attributes with a Translated title, a label and a
 * url. getAttributes returns that same Attributes instance, so a later parse call changes what
 * earlier callers hold.
 */
package com.ixravel.solosdk.api.models.objects.cms;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;
import com.ixravel.solosdk.api.models.objects.Translated;

import org.json.JSONObject;

/**
 * A content page of the app (terms, about, menu link ...): its title per language, label and the
 * address it opens.
 */
public class CmsPage {

    private String id = "";
    private Attributes attributes = new Attributes();

    public CmsPage parse(JSONObject json) {
        // With null input, or with no "attributes" object, the defaults stay: an empty id, empty
        // strings and an empty Translated title.
        if (json != null) {
            id = JSONObjectExt.toString(json, "id");
            JSONObject source = json.optJSONObject("attributes");
            if (source != null) {
                // A missing "title" object makes optJSONObject return null, which Translated.parse
                // accepts, leaving every language empty. A fresh Translated replaces the old title
                // on each parse.
                attributes.title = new Translated().parse(source.optJSONObject("title"));
                attributes.label = JSONObjectExt.toString(source, "label");
                attributes.url = JSONObjectExt.toString(source, "url");
            }
        }
        return this;
    }

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {

        private Translated title = new Translated();
        private String label = "";
        private String url = "";

        public Translated getTitle() {
            return title;
        }

        public String getLabel() {
            return label;
        }

        public String getUrl() {
            return url;
        }
    }
}
