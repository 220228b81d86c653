/*
 * Models an application record that can be filled in two ways: by Gson through the Expose and
 * SerializedName annotations, or by hand through parse from an org.json object. parse writes into
 * the same instance and returns it, so it can be chained after construction.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt
import org.json.JSONObject

data class Application(

        @Expose
        @SerializedName("id")
        var id: String = "",
        @Expose
        @SerializedName("type")
        var type: String = "",
        @Expose
        @SerializedName("attributes")
        var attributes: ApplicationAttributes = ApplicationAttributes(
        )
) {
    /**
     * When obj is null nothing changes and the defaults remain. id and type are read through
     * JSONObjectExt.toString, which decides how missing keys are handled.
     */
    fun parse(obj: JSONObject?): Application {
        if (obj != null) {
            this.id = JSONObjectExt.toString(obj, "id")
            this.type = JSONObjectExt.toString(obj, "type")
            val objectAttributes : JSONObject? = obj.optJSONObject("attributes")
            // attributes is replaced only when the key holds an object; otherwise the current
            // value stays, which by default is an empty ApplicationAttributes.
            if (objectAttributes!=null){
                this.attributes = ApplicationAttributes().parse(objectAttributes)
            }


        }
        return this
    }

}
