/*
 * Holds one step of an order's status timeline: its code, description, position, change time and
 * whether it is done or current. parse accepts either a resource object whose values sit under
 * attributes or a flat object carrying the same keys directly, taking type and id from the top
 * level in both cases. The parsed values go to the full constructor, and afterwards only the done
 * and current flags have setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

public class OrderStatus {

    private String type;
    private String id;
    private String updatedAt;
    private String time;
    private int sequence;
    private String code;
    private String description;
    private boolean isDone;
    private boolean isCurrent;

    /**
     * A sequence of -1 marks a status built without data; text fields start empty and both flags
     * false.
     */
    public OrderStatus() {
        type = "";
        id = "";
        time = "";
        code = "";
        description = "";
        updatedAt = "";
        sequence = -1;
        isDone = false;
        isCurrent = false;
    }


    /**
     * Note the argument order: time comes before sequence and updatedAt comes last.
     */
    public OrderStatus(String type, String id, String time, int sequence, String code, String description, boolean isDone, boolean isCurrent, String updatedAt) {
        this.type = type;
        this.id = id;
        this.time = time;
        this.sequence = sequence;
        this.code = code;
        this.description = description;
        this.isDone = isDone;
        this.isCurrent = isCurrent;
        this.updatedAt = updatedAt;
    }

    /**
     * object must be non-null, since optJSONObject is called on it directly.
     */
    public static OrderStatus parse(JSONObject object) {

        // status
        String type = JSONObjectExt.toString(object, "type");
        String id = JSONObjectExt.toString(object, "id");

        String time, code, description, updatedAt;

        int sequence;

        boolean isDone, isCurrent;

        JSONObject attributeObject = object.optJSONObject("attributes");

        if (attributeObject != null) {
            updatedAt = JSONObjectExt.toString(attributeObject, "updated-at");
            // The changed-at value is stored as time and returned by getTime.
            time = JSONObjectExt.toString(attributeObject, "changed-at");
            sequence = JSONObjectExt.toInt(attributeObject, "sequence");
            code = JSONObjectExt.toString(attributeObject, "code");
            description = JSONObjectExt.toString(attributeObject, "description");
            isCurrent = JSONObjectExt.toBoolean(attributeObject, "is-current");
            isDone = JSONObjectExt.toBoolean(attributeObject, "is-done");
        } else {
            updatedAt = JSONObjectExt.toString(object, "updated-at");
            time = JSONObjectExt.toString(object, "changed-at");
            sequence = JSONObjectExt.toInt(object, "sequence");
            code = JSONObjectExt.toString(object, "code");
            description = JSONObjectExt.toString(object, "description");
            isDone = JSONObjectExt.toBoolean(object, "is-done");
            isCurrent = JSONObjectExt.toBoolean(object, "is-current");
        }

        return new OrderStatus(type, id, time, sequence, code, description, isDone, isCurrent, updatedAt);
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return id;
    }

    public int getSequence() {
        return this.sequence;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isCurrent() {
        return this.isCurrent;
    }

    public boolean isDone() {
        return this.isDone;
    }

    public void setCurrent(boolean current) {
        this.isCurrent = current;
    }

    public void setDone(boolean done) {
        this.isDone = done;
    }
}
