/*
 * Holds a driver's employee details, role list, status code and message, and last known latitude
 * and longitude. The constructor is private and there are no setters, so parse is the only way to
 * build an instance here, and its values do not change afterwards apart from the role list. parse
 * reads three independent parts of the JSON and fills each missing part with defaults, so it never
 * returns null fields for the strings it fills.
 */
package com.ixravel.solosdk.api.models.objects;

import com.ixravel.solosdk.api.models.ext.JSONArrayExt;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class DriverData {

    private int id;
    private String self;
    private String employeeId;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String mobile;
    private String status;

    private double latitude;
    private double longitude;

    private String statusCode;
    private String statusMessage;

    private List<String> roles;

    /**
     * The role list is stored by reference, and getRoles returns that same list, so callers can
     * change it.
     */
    private DriverData(int id, String self, String employeeId, String username, String firstName, String lastName, String email, String mobile, String status, double latitude, double longitude, String statusCode, String statusMessage, List<String> roles) {
        this.id = id;
        this.self = self;
        this.employeeId = employeeId;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.mobile = mobile;
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.roles = roles;
    }

    /**
     * Starts every value at "", 0 or 0.0 and overwrites only what the JSON supplies. For example,
     * an input holding only a bearing object yields id 0, empty strings, no roles and the given
     * coordinates.
     */
    public static DriverData parse(JSONObject jsonObject) {

        List<String> mRoleList = new ArrayList<>();

        JSONObject employeeObject = jsonObject.optJSONObject("employee");

        int id = 0;
        String self = "";
        String employeeId = "";
        String username = "";
        String firstName = "";
        String lastName = "";
        String email = "";
        String mobile = "";
        String status = "";

        String statusCode = "";
        String statusMessage = "";

        if (employeeObject != null) {

            // This uses the two-argument toInt, so the value for a missing id depends on that
            // helper rather than on the 0 set above.
            id = JSONObjectExt.toInt(employeeObject, "id");
            self = JSONObjectExt.toString(employeeObject, "self");
            employeeId = JSONObjectExt.toString(employeeObject, "employee-id");
            username = JSONObjectExt.toString(employeeObject, "username");
            firstName = JSONObjectExt.toString(employeeObject, "first-name");
            lastName = JSONObjectExt.toString(employeeObject, "last-name");
            email = JSONObjectExt.toString(employeeObject, "email");
            mobile = JSONObjectExt.toString(employeeObject, "mobile");
            status = JSONObjectExt.toString(employeeObject, "status");

            JSONArray rolesArray = employeeObject.optJSONArray("roles");

            if (rolesArray != null) {
                // Null, empty or whitespace-only role entries are skipped. For example, ["driver",
                // "", " "] gives [driver], and the list's order follows the array's.
                for (int i = 0; i < rolesArray.length(); i++) {
                    String role = JSONArrayExt.toString(rolesArray, i);

                    if (StringUtils.isNotBlank(role)) {
                        mRoleList.add(role);
                    }
                }
            }

            // The status object is read from the top-level JSON, not from employee, but only
            // inside the employee check. Without an employee object, statusCode and statusMessage
            // stay "" even if status is present.
            JSONObject statusObject = jsonObject.optJSONObject("status");
            if (statusObject != null) {

                statusCode = JSONObjectExt.toString(statusObject, "code");
                statusMessage = JSONObjectExt.toString(statusObject, "message");
            }
        }

        // The bearing object is read whether or not an employee object exists. Its keys are "lat"
        // and "long", and each falls back to 0.0.
        JSONObject bearingObject = jsonObject.optJSONObject("bearing");

        double latitude = 0.0D;
        double longitude = 0.0D;

        if (bearingObject != null) {

            latitude = JSONObjectExt.toDouble(bearingObject, "lat", 0.0D);
            longitude = JSONObjectExt.toDouble(bearingObject, "long", 0.0D);
        }

        return new DriverData(id, self, employeeId, username, firstName, lastName, email, mobile, status, latitude, longitude, statusCode, statusMessage, mRoleList);
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobile() {
        return mobile;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getSelf() {
        return self;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public String getUsername() {
        return username;
    }
}
