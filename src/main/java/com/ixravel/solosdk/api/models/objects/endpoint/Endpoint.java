/*
 * Method and path kept as plain strings that start empty and are filled by Gson or the setters.
 * This class does no matching or normalization of case or path form.
 */
package com.ixravel.solosdk.api.models.objects.endpoint;

import com.google.gson.annotations.SerializedName;

/**
 * An API endpoint by method and path, such as the ones that need an HMAC signature or a captcha.
 */
public class Endpoint {

    @SerializedName("method")
    private String method = "";

    @SerializedName("path")
    private String path = "";

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
