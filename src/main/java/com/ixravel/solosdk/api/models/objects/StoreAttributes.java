/*
 * Holds one store's attributes read from a JSON object with hyphenated keys, and carries Gson
 * annotations that map the same keys. Two parsing paths fill it. The static parseStoreAttributes
 * reads values with org.json opt* calls and passes them all through the full constructor. The
 * instance parse overwrites this object's fields through JSONObjectExt helpers. The two paths
 * apply different defaults for some missing keys (elvetro-enabled is 0 in one and 1 in the other),
 * so the path a caller picks changes the result. getName(locale) picks a translated name and falls
 * back to the plain name, and toString relies on promisedTimeDelta and openingHours being
 * non-null.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;
import com.ixravel.solosdk.api.models.objects.store.DeliveryArea;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field initialisers mirror the fallbacks of parseStoreAttributes except for deliveryCharge (null
 * here, 0.0 there), line1, line2 and image (null here, empty there) and nameTranslations (null
 * here, an empty Translated there), so objects built by the no-arg constructor or filled by Gson
 * can differ from parsed ones in those fields.
 */
public class StoreAttributes {
    @Expose
    @SerializedName("created-at")
    private String createdAt = "";
    @Expose
    @SerializedName("updated-at")
    private String updatedAt = "";
    @Expose
    @SerializedName("status")
    private String status = "";
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("name-translations")
    private Translated nameTranslations;
    @Expose
    @SerializedName("telephone")
    private String telephone = "";
    @Expose
    @SerializedName("email")
    private String email = "";
    @Expose
    @SerializedName("country")
    private String country = "";
    /**
     * Null, not 0.0, marks a missing coordinate, since 0.0 is a valid latitude; toString prints a
     * null as empty text.
     */
    @Expose
    @SerializedName("lat")
    private Double lat = null;
    @Expose
    @SerializedName("long")
    private Double lng = null;
    @Expose
    @SerializedName("pos")
    private String pos = "";
    @Expose
    @SerializedName("line1")
    private String line1;
    @Expose
    @SerializedName("line2")
    private String line2;
    @Expose
    @SerializedName("image-uri")
    private String image;
    /**
     * Tri-state: null means the JSON carried no is-open value, which is distinct from an explicit
     * false.
     */
    @Expose
    @SerializedName("is-open")
    private Boolean isOpen = null;
    @Expose
    @SerializedName("is-open-deliver")
    private Boolean isOpenDeliver = null;
    @Expose
    @SerializedName("is-open-pickup")
    private Boolean isOpenPickup = null;
    /**
     * Starts as null here, but parseStoreAttributes stores 0.0 for a missing or null key, so that
     * path never leaves it null.
     */
    @Expose
    @SerializedName("delivery-charge")
    private Double deliveryCharge = null;
    /**
     * These enabled values are ints, not booleans; a missing key means delivery and pickup on (1)
     * and elvetro off (0) here.
     */
    @Expose
    @SerializedName("delivery-enabled")
    private int deliveryEnabled = 1;
    @Expose
    @SerializedName("pickup-enabled")
    private int pickupEnabled = 1;
    @Expose
    @SerializedName("elvetro-enabled")
    private int elvetroEnabled = 0;
    @Expose
    @SerializedName("is-drive-thru-enabled")
    private boolean isDriveThruEnabled = true;
    @Expose
    @SerializedName("promised-time-delta")
    private StorePromisedTime promisedTimeDelta;
    @Expose
    @SerializedName("opening-hours")
    private List<OpeningHours> openingHours;
    @Expose
    @SerializedName("opening-hours-utc")
    public List<OpeningHours> openingHoursUtc;
    @Expose
    @SerializedName("opening-hours-deliver")
    public List<OpeningHours> openingHoursDeliver;
    @Expose
    @SerializedName("opening-hours-pickup")
    public List<OpeningHours> openingHoursPickup;
    @Expose
    @SerializedName("open-24-hours")
    private boolean open24Hours = false;
    private String currentDateTime = "";
    @Expose
    @SerializedName("has-prompt-for-table-number")
    public int hasPromptForTableNumber = 0;
    /**
     * -1.0 marks a missing distance; both parse paths return it when the distance key is absent.
     */
    @Expose
    @SerializedName("distance")
    private Double distance = -1.0;

    @Expose
    @SerializedName("delivery-area")
    private DeliveryArea deliveryArea = null;

    /**
     * Gives every list and promisedTimeDelta a non-null empty value so getters and toString work
     * before any parse; nameTranslations stays null, so getName(locale) needs parse or
     * setNameTranslations first.
     */
    public StoreAttributes() {
        promisedTimeDelta = new StorePromisedTime();
        openingHours = new ArrayList<OpeningHours>();
        openingHoursUtc = new ArrayList<OpeningHours>();
        openingHoursDeliver = new ArrayList<OpeningHours>();
        openingHoursPickup = new ArrayList<OpeningHours>();
    }

    /**
     * Stores each argument as given, lists included, with no copying or null checks, so a caller
     * that later changes a passed list changes this object too; toString needs promisedTimeDelta
     * and openingHours to be non-null.
     */
    public StoreAttributes(String createdAt, String updatedAt, String status, String name, Translated nameTranslations, String telephone, String email, String country, Double lat, Double lng, String pos, Boolean isOpen, Boolean isOpenDeliver, Boolean isOpenPickup, String line1, String line2, String image, Double deliveryCharge, int deliveryEnabled, int pickupEnabled, int elvetroEnabled, boolean isDriveThruEnabled, StorePromisedTime promisedTimeDelta, List<OpeningHours> openingHours, List<OpeningHours> openingHoursUtc, List<OpeningHours> openingHoursDeliver, List<OpeningHours> openingHoursPickup, boolean open24Hours, String currentDateTime, int hasPromptForTableNumber, Double distance, DeliveryArea deliveryArea) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.status = status;
        this.name = name;
        this.nameTranslations = nameTranslations;
        this.telephone = telephone;
        this.email = email;
        this.country = country;
        this.lat = lat;
        this.lng = lng;
        this.pos = pos;
        this.line1 = line1;
        this.line2 = line2;
        this.image = image;
        this.isOpen = isOpen;
        this.isOpenDeliver = isOpenDeliver;
        this.isOpenPickup = isOpenPickup;
        this.deliveryCharge = deliveryCharge;
        this.deliveryEnabled = deliveryEnabled;
        this.pickupEnabled = pickupEnabled;
        this.elvetroEnabled = elvetroEnabled;
        this.isDriveThruEnabled = isDriveThruEnabled;
        this.promisedTimeDelta = promisedTimeDelta;
        this.openingHours = openingHours;
        this.openingHoursUtc = openingHoursUtc;
        this.openingHoursDeliver = openingHoursDeliver;
        this.openingHoursPickup = openingHoursPickup;
        this.open24Hours = open24Hours;
        this.currentDateTime = currentDateTime;
        this.hasPromptForTableNumber = hasPromptForTableNumber;
        this.distance = distance;
        this.deliveryArea = deliveryArea;
    }

    /**
     * Builds a new object from a store JSON object that must be non-null, reading each key with
     * org.json opt* calls and passing everything through the full constructor. Unlike parse it
     * never touches an existing instance, and it always yields non-null lists, nameTranslations
     * and promisedTimeDelta.
     */
    public static StoreAttributes parseStoreAttributes(JSONObject json) {
        String currentDateTime = "";
        String createdAt = "", updatedAt = "", status = "", name = "", telephone = "", email = "", country = "";
        Double lat = null, lng = null;
        String pos = "", line1, line2, image;
        Boolean isOpen = null, isOpenDeliver = null, isOpenPickup = null;
        Double deliveryCharge = null, distance = -1.0;
        int deliveryEnabled = 1, pickupEnabled = 1, elvetroEnabled = 0, hasPromptForTableNumber = 0;
        boolean isDriveThruEnabled = true, open24Hours = false;
        Translated nameTranslations;
        StorePromisedTime promisedTimeDelta;
        List<OpeningHours> openingHoursList = new ArrayList<OpeningHours>();
        List<OpeningHours> openingHoursUtcList = new ArrayList<OpeningHours>();
        List<OpeningHours> openingHoursDeliverList = new ArrayList<OpeningHours>();
        List<OpeningHours> openingHoursPickupList = new ArrayList<OpeningHours>();
        DeliveryArea deliveryArea = null;
        // current-datetime is optional; without it the value stays empty.
        if (!json.isNull("current-datetime"))
            currentDateTime = json.optString("current-datetime");
        // isNull is true both for a missing key and for JSON null, so each maps to an empty
        // string; optString renders other types as text, e.g. a numeric status 3 becomes "3".
        createdAt = json.isNull("created-at") ? "" : json.optString("created-at");
        updatedAt = json.isNull("updated-at") ? "" : json.optString("updated-at");
        status = json.isNull("status") ? "" : json.optString("status");
        name = json.isNull("name") ? "" : json.optString("name");
        // optJSONObject returns null for a missing key or a non-object value; an empty Translated
        // then keeps getName(locale) from dereferencing null.
        JSONObject translationsObject = json.optJSONObject("name-translations");
        if (translationsObject != null) {
            nameTranslations = new Translated().parse(translationsObject);
        } else {
            nameTranslations = new Translated();
        }
        telephone = json.isNull("telephone") ? "" : json.optString("telephone");
        email = json.isNull("email") ? "" : json.optString("email");
        country = json.isNull("country") ? "" : json.optString("country");
        // optDouble parses numeric strings too, so "24.7" and 24.7 both give 24.7; a non-numeric
        // string yields NaN rather than null.
        lat = json.isNull("lat") ? null : json.optDouble("lat");
        lng = json.isNull("long") ? null : json.optDouble("long");
        pos = json.isNull("pos") ? "" : json.optString("pos");
        // optBoolean accepts true/false and the strings "true"/"false" in any case; any other
        // value reads as false, while a missing or null key stays null.
        isOpen = json.isNull("is-open") ? null : json.optBoolean("is-open");
        isOpenDeliver = json.isNull("is-open-deliver") ? null : json.optBoolean("is-open-deliver");
        isOpenPickup = json.isNull("is-open-pickup") ? null : json.optBoolean("is-open-pickup");
        line1 = json.isNull("line1") ? "" : json.optString("line1");
        line2 = json.isNull("line2") ? "" : json.optString("line2");
        image = json.isNull("image-uri") ? "" : json.optString("image-uri");
        // Missing or null keys give delivery 1, pickup 1 and elvetro 0; optInt truncates decimals
        // and parses numeric strings, so 1.0 or "1" both become 1.
        deliveryEnabled = json.isNull("delivery-enabled") ? 1 : json.optInt("delivery-enabled");
        pickupEnabled = json.isNull("pickup-enabled") ? 1 : json.optInt("pickup-enabled");
        elvetroEnabled = json.isNull("elvetro-enabled") ? 0 : json.optInt("elvetro-enabled");
        // The short-circuit || makes a missing or null key read as true; only a present value that
        // optBoolean reads as false, such as false or "no", turns drive-thru off.
        isDriveThruEnabled = json.isNull("is-drive-thru-enabled") || json.optBoolean("is-drive-thru-enabled");
        // Missing or null gives 0.0, not null, so callers of this path can use the charge without
        // a null check.
        deliveryCharge = json.isNull("delivery-charge") ? 0d : json.optDouble("delivery-charge");

        if (!json.isNull("current-datetime"))
            currentDateTime = json.optString("current-datetime");

        // An int flag read with optInt; 0 when the key is missing or null.
        hasPromptForTableNumber = json.isNull("has-prompt-for-table-number") ? 0 : json.optInt("has-prompt-for-table-number");

        // isNull is true for any missing key, so the condition reduces to !has: only an absent key
        // gives -1.0, and a present key, even JSON null, goes through optDouble, which returns NaN
        // for it.
        distance = (!json.has("distance") && json.isNull("distance")) ? -1.0 : json.optDouble("distance");

        JSONObject promisedTimeDeltaJsonObject = json.optJSONObject("promised-time-delta");
        // A missing or non-object value gives a fresh default StorePromisedTime, so the field is
        // never null on this path.
        promisedTimeDelta = promisedTimeDeltaJsonObject == null ? new StorePromisedTime() : StorePromisedTime.parseStorePromisedTime(promisedTimeDeltaJsonObject);

        // Missing or non-array values leave the list empty; elements that are not objects are
        // skipped, so e.g. [{...}, 5, {...}] yields two entries and list positions can differ from
        // array indexes.
        JSONArray openingHoursJsonArray = json.optJSONArray("opening-hours");
        if (openingHoursJsonArray != null) {
            for (int i = 0; i < openingHoursJsonArray.length(); i++) {
                JSONObject openingHoursObject = openingHoursJsonArray.optJSONObject(i);
                if (openingHoursObject != null)
                    openingHoursList.add(OpeningHours.parseStoreOpeningHours(openingHoursObject));
            }
        }
        // The UTC, deliver and pickup arrays follow the same rules, each filling its own list.
        JSONArray openingHoursUtcJsonArray = json.optJSONArray("opening-hours-utc");
        if (openingHoursUtcJsonArray != null) {
            for (int i = 0; i < openingHoursUtcJsonArray.length(); i++) {
                JSONObject openingHoursObject = openingHoursUtcJsonArray.optJSONObject(i);
                if (openingHoursObject != null)
                    openingHoursUtcList.add(OpeningHours.parseStoreOpeningHours(openingHoursObject));
            }
        }

        JSONArray openingHoursDeliverJsonArray = json.optJSONArray("opening-hours-deliver");
        if (openingHoursDeliverJsonArray != null) {
            for (int i = 0; i < openingHoursDeliverJsonArray.length(); i++) {
                JSONObject openingHoursObject = openingHoursDeliverJsonArray.optJSONObject(i);
                if (openingHoursObject != null)
                    openingHoursDeliverList.add(OpeningHours.parseStoreOpeningHours(openingHoursObject));
            }
        }

        JSONArray openingHoursPickupJsonArray = json.optJSONArray("opening-hours-pickup");
        if (openingHoursPickupJsonArray != null) {
            for (int i = 0; i < openingHoursPickupJsonArray.length(); i++) {
                JSONObject openingHoursObject = openingHoursPickupJsonArray.optJSONObject(i);
                if (openingHoursObject != null)
                    openingHoursPickupList.add(OpeningHours.parseStoreOpeningHours(openingHoursObject));
            }
        }

        // True only when the key is present, not null, and read by optBoolean as true; the double
        // negation leaves the boolean unchanged.
        open24Hours = (!json.isNull("open-24-hours")) && !!json.optBoolean("open-24-hours");

        // Stays null when the key is missing or JSON null; a present non-object value makes
        // optJSONObject pass null to the DeliveryArea parser.
        deliveryArea = !json.isNull("delivery-area") ? DeliveryArea.Companion.parse(json.optJSONObject("delivery-area")) : null;

        // Arguments are positional and many share a type, so swapping e.g. telephone and email, or
        // deliveryEnabled and pickupEnabled, would still compile; keep this order in step with the
        // constructor signature.
        StoreAttributes ret = new StoreAttributes(createdAt, updatedAt, status, name, nameTranslations, telephone,
                email, country, lat, lng, pos, isOpen, isOpenDeliver, isOpenPickup, line1, line2, image,
                deliveryCharge, deliveryEnabled, pickupEnabled, elvetroEnabled, isDriveThruEnabled, promisedTimeDelta,
                openingHoursList, openingHoursUtcList, openingHoursDeliverList, openingHoursPickupList, open24Hours,
                currentDateTime, hasPromptForTableNumber, distance, deliveryArea);

        // Stores the same value the constructor already set; an int argument selects the int
        // overload rather than the Integer one.
        ret.setDeliveryEnabled(deliveryEnabled);

        return ret;
    }

    public String getName() {
        return name;
    }

    /**
     * Starts from the English translation, switches to Arabic for "ar-sa" and French for "fr"
     * (case-insensitive), and keeps English for any other locale, e.g. "de". locale must be
     * non-null, and so must nameTranslations, which the no-arg constructor does not ensure.
     */
    public String getName(String locale) {
        String name = nameTranslations.getEnglish();
        if (locale.equalsIgnoreCase("ar-sa")) {
            name = nameTranslations.getArabic();
        } else if (locale.equalsIgnoreCase("fr")) {
            name = nameTranslations.getFrench();
        }
        // An empty or null translation falls back to the untranslated name, e.g. locale "fr" with
        // no French text returns name.
        if (name == null || name.isEmpty())
            name = this.name;
        return name;
    }

    public Translated getNameTranslations() {
        return nameTranslations;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    public String getPos() {
        return pos;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * May return null when is-open was absent, so unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getOpen() {
        return isOpen;
    }

    public Boolean getOpenDeliver() {
        return isOpenDeliver;
    }

    public Boolean getOpenPickup() {
        return isOpenPickup;
    }

    public Double getDeliveryCharge() {
        return deliveryCharge;
    }

    /**
     * Boxes the int field, so the result is never null even though the type allows it.
     */
    public Integer getDeliveryEnabled() {
        return deliveryEnabled;
    }

    public int getPickupEnabled() {
        return pickupEnabled;
    }

    public int getElvetroEnabled() {
        return elvetroEnabled;
    }

    public boolean getIsDriveThruEnabled() {
        return isDriveThruEnabled;
    }

    public StorePromisedTime getPromisedTimeDelta() {
        return promisedTimeDelta;
    }

    /**
     * Returns the live list, not a copy; changes made through it alter this object.
     */
    public List<OpeningHours> getOpeningHours() {
        return openingHours;
    }

    public List<OpeningHours> getOpeningHoursUtc() {
        return openingHoursUtc;
    }

    public List<OpeningHours> getOpeningHoursDeliver() {
        return openingHoursDeliver;
    }

    public List<OpeningHours> getOpeningHoursPickup() {
        return openingHoursPickup;
    }

    public boolean isOpen24Hours() {
        return open24Hours;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public int getHasPromptForTableNumber() {
        return hasPromptForTableNumber;
    }

    public Double getDistance() {
        return distance;
    }

    public DeliveryArea getDeliveryArea() {
        return deliveryArea;
    }

    /**
     * Overwrites this object's fields from json and returns this for chaining; a null json leaves
     * everything unchanged. Reading goes through JSONObjectExt, whose handling of missing keys
     * decides the defaults except where a default is passed explicitly. currentDateTime is never
     * touched here, so it keeps whatever it held before.
     */
    public StoreAttributes parse(JSONObject json) {
        if (json != null) {
            this.createdAt = JSONObjectExt.toString(json, "created-at");
            this.updatedAt = JSONObjectExt.toString(json, "updated-at");
            this.status = JSONObjectExt.toString(json, "status");
            this.name = JSONObjectExt.toString(json, "name");
            this.nameTranslations = new Translated().parse(json.optJSONObject("name-translations"));
            this.telephone = JSONObjectExt.toString(json, "telephone");
            this.email = JSONObjectExt.toString(json, "email");
            this.country = JSONObjectExt.toString(json, "country");
            this.lat = JSONObjectExt.toDouble(json, "lat");
            this.lng = JSONObjectExt.toDouble(json, "long");
            this.pos = JSONObjectExt.toString(json, "pos");
            this.isOpen = JSONObjectExt.toBoolean(json, "is-open");
            this.isOpenDeliver = JSONObjectExt.toBoolean(json, "is-open-deliver");
            this.isOpenPickup = JSONObjectExt.toBoolean(json, "is-open-pickup");
            this.line1 = JSONObjectExt.toString(json, "line1");
            this.line2 = JSONObjectExt.toString(json, "line2");
            this.image = JSONObjectExt.toString(json, "image-uri");
            this.deliveryCharge = JSONObjectExt.toDouble(json, "delivery-charge");

            // Explicit defaults: delivery and pickup 1, elvetro 1 and drive-thru true in this
            // path.
            this.deliveryEnabled = JSONObjectExt.toInt(json, "delivery-enabled", 1);
            this.pickupEnabled = JSONObjectExt.toInt(json, "pickup-enabled", 1);
            this.elvetroEnabled = JSONObjectExt.toInt(json, "elvetro-enabled", 1);
            this.isDriveThruEnabled = JSONObjectExt.toBoolean(json, "is-drive-thru-enabled", true);

            this.distance = (!json.has("distance") && json.isNull("distance")) ? -1.0 : JSONObjectExt.toDouble(json, "distance", -1d);

            // Replaced only when the key holds a non-null value; a missing key, or a JSONException
            // from a non-object value, keeps the previous promisedTimeDelta.
            if (json.has("promised-time-delta") && !json.isNull("promised-time-delta")) {
                try {
                    JSONObject jsonObject = json.getJSONObject("promised-time-delta");
                    promisedTimeDelta = new StorePromisedTime().parse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The list is recreated on every call, so entries from an earlier parse are dropped.
            try {
                openingHours = new ArrayList<>();
                if (!json.isNull("opening-hours")) {
                    JSONArray openingHoursJSONArray = json.optJSONArray("opening-hours");
                    for (int i = 0; i < openingHoursJSONArray.length(); i++) {
                        // getJSONObject throws JSONException for a non-object element; the catch
                        // prints it and keeps only the entries added before that element.
                        openingHours.add(new OpeningHours().parse(openingHoursJSONArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.open24Hours = JSONObjectExt.toBoolean(json, "open-24-hours");
            // Utc hours list
            openingHoursUtc = new ArrayList<>();
            // optJSONArray returns null for a non-array value, which leaves the list empty;
            // elements come from optJSONObject, which returns null for non-objects instead of
            // throwing.
            if (!json.isNull("opening-hours-utc")) {
                JSONArray openingHoursUtcJSONArray = json.optJSONArray("opening-hours-utc");
                if (openingHoursUtcJSONArray != null)
                    for (int i = 0; i < openingHoursUtcJSONArray.length(); i++) {
                        openingHoursUtc.add(new OpeningHours().parse(openingHoursUtcJSONArray.optJSONObject(i)));
                    }
            }
            // Deliver hours list
            openingHoursDeliver = new ArrayList<>();
            if (!json.isNull("opening-hours-deliver")) {
                JSONArray openingHoursDeliverJSONArray = json.optJSONArray("opening-hours-deliver");
                if (openingHoursDeliverJSONArray != null)
                    for (int i = 0; i < openingHoursDeliverJSONArray.length(); i++) {
                        openingHoursDeliver.add(new OpeningHours().parse(openingHoursDeliverJSONArray.optJSONObject(i)));
                    }
            }
            // Pickup hours list
            openingHoursPickup = new ArrayList<>();
            if (!json.isNull("opening-hours-pickup")) {
                JSONArray openingHoursPickupJSONArray = json.optJSONArray("opening-hours-pickup");
                if (openingHoursPickupJSONArray != null)
                    for (int i = 0; i < openingHoursPickupJSONArray.length(); i++) {
                        openingHoursPickup.add(new OpeningHours().parse(openingHoursPickupJSONArray.optJSONObject(i)));
                    }
            }

            this.hasPromptForTableNumber = JSONObjectExt.toInt(json, "has-prompt-for-table-number");

            // Only assigned when present, so, like promisedTimeDelta, a reused object keeps the
            // deliveryArea from an earlier parse if this JSON lacks it.
            if (!json.isNull("delivery-area")) {
                this.deliveryArea = DeliveryArea.Companion.parse(json.optJSONObject("delivery-area"));
            }

        }
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameTranslations(Translated nameTranslations) {
        this.nameTranslations = nameTranslations;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Unboxes its argument, so passing null throws NullPointerException; an int argument resolves
     * to the int overload instead.
     */
    public void setDeliveryEnabled(Integer deliveryEnabled) {
        this.deliveryEnabled = deliveryEnabled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setOpen(Boolean open) {
        isOpen = open;
    }

    public void setOpenDeliver(Boolean openDeliver) {
        isOpenDeliver = openDeliver;
    }

    public void setOpenPickup(Boolean openPickup) {
        isOpenPickup = openPickup;
    }

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryEnabled(int deliveryEnabled) {
        this.deliveryEnabled = deliveryEnabled;
    }

    public void setPickupEnabled(int pickupEnabled) {
        this.pickupEnabled = pickupEnabled;
    }

    public void setElvetroEnabled(int elvetroEnabled) {
        this.elvetroEnabled = elvetroEnabled;
    }

    public void setIsDriveThruEnabled(boolean driveThruEnabled) {
        isDriveThruEnabled = driveThruEnabled;
    }

    public void setPromisedTimeDelta(StorePromisedTime promisedTimeDelta) {
        this.promisedTimeDelta = promisedTimeDelta;
    }

    public void setOpeningHours(List<OpeningHours> openingHours) {
        this.openingHours = openingHours;
    }

    public void setOpeningHoursUtc(List<OpeningHours> openingHoursUtc) {
        this.openingHoursUtc = openingHoursUtc;
    }

    public void setOpeningHoursDeliver(List<OpeningHours> openingHoursDeliver) {
        this.openingHoursDeliver = openingHoursDeliver;
    }

    public void setOpeningHoursPickup(List<OpeningHours> openingHoursPickup) {
        this.openingHoursPickup = openingHoursPickup;
    }

    public void setOpen24Hours(boolean open24Hours) {
        this.open24Hours = open24Hours;
    }

    public void setHasPromptForTableNumber(int hasPromptForTableNumber) {
        this.hasPromptForTableNumber = hasPromptForTableNumber;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDeliveryArea(DeliveryArea deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    /**
     * Lists the core store fields line by line, then appends promisedTimeDelta and each
     * opening-hours entry; promisedTimeDelta and openingHours must be non-null.
     */
    @Override
    public String toString() {
        String storeInfo = "Store Details:\n";
        storeInfo += "Created At - " + createdAt + "\n";
        storeInfo += "Updated At - " + updatedAt + "\n";
        storeInfo += "Status - " + status + "\n";
        storeInfo += "Name - " + name + "\n";
        storeInfo += "Telephone - " + telephone + "\n";
        storeInfo += "Email - " + email + "\n";
        storeInfo += "Country - " + country + "\n";
        // Null coordinates print as empty text, while the null Boolean fields below print as the
        // word null through string concatenation.
        storeInfo += "Latitude - " + (lat == null ? "" : String.valueOf(lat)) + "\n";
        storeInfo += "Longitude - " + (lng == null ? "" : String.valueOf(lng)) + "\n";
        storeInfo += "Pos - " + pos + "\n";
        storeInfo += "Is Open - " + isOpen + "\n";
        storeInfo += "Is Open Deliver - " + isOpenDeliver + "\n";
        storeInfo += "Is Open Pickup - " + isOpenPickup + "\n";
        storeInfo += "Delivery Charge - " + deliveryCharge + "\n";
        storeInfo += promisedTimeDelta.toString() + "\n";
        // Only the opening-hours list is appended; the UTC, deliver and pickup lists are left out
        // of the output.
        for (int i = 0; i < openingHours.size(); i++) {
            storeInfo += openingHours.get(i).toString();
        }
        return storeInfo;
    }
}
