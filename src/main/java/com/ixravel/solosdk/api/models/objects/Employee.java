/*
 * Reads an employee from an org.json object, accepting both a resource with nested attributes and
 * a flat object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A store employee assigned to an order; a driver has the role "driver".
 */
public class Employee {

    private String id = "";
    private String name = "";
    private String mobile = "";
    private List<String> roles = new ArrayList<>();

    public static Employee parse(JSONObject json) {
        Employee employee = new Employee();
        employee.id = JSONObjectExt.toString(json, "id");
        JSONObject attributes = json.optJSONObject("attributes");
        // With no "attributes" object the fields are read from the top level, so
        // {"id":"7","name":"A"} and {"id":"7","attributes":{"name":"A"}} both give the name "A";
        // the id always comes from the top level.
        if (attributes == null) {
            attributes = json;
        }
        employee.name = JSONObjectExt.toString(attributes, "name");
        employee.mobile = JSONObjectExt.toString(attributes, "mobile");
        JSONArray roles = attributes.optJSONArray("roles");
        if (roles != null) {
            for (int i = 0; i < roles.length(); i++) {
                // Each role is taken as text, so a number 3 becomes "3"; a missing roles array
                // leaves the list empty.
                employee.roles.add(roles.optString(i));
            }
        }
        return employee;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getRoles() {
        return roles;
    }
}
