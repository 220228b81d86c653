/*
 * Models a promotion subscription as bound by Gson: an opt-in flag plus one SequenceSetting, which
 * holds a list of Segment entries, each with a promotion id, a discount, and start and end values.
 * SequenceSetting and Segment are inner classes, not static nested ones, so creating one in code
 * needs an enclosing PromotionSubscription, as in subscription.new Segment(...). JSON keys mix
 * hyphens and underscores. Each key must match the @SerializedName on its field exactly, or that
 * field keeps its default.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionSubscription {

    @SerializedName("has-opt-in")
    private boolean hasOptIn;

    @SerializedName("sequence-settings")
    private SequenceSetting sequenceSettings;

    /**
     * Leaves hasOptIn false and sequenceSettings null until a setter fills them.
     */
    public PromotionSubscription() {
    }

    public PromotionSubscription(boolean hasOptIn, SequenceSetting sequenceSettings) {
        this.hasOptIn = hasOptIn;
        this.sequenceSettings = sequenceSettings;
    }

    public SequenceSetting getSequenceSettings() {
        return sequenceSettings;
    }

    public boolean isHasOptIn() {
        return hasOptIn;
    }

    public void setHasOptIn(boolean hasOptIn) {
        this.hasOptIn = hasOptIn;
    }

    public void setSequenceSettings(SequenceSetting sequenceSettings) {
        this.sequenceSettings = sequenceSettings;
    }

    /**
     * An inner class, so each instance is tied to the PromotionSubscription that created it.
     */
    public class SequenceSetting {

        /**
         * Uses an underscore key, unlike the hyphenated keys around it, so "sequence-duration" in
         * the JSON would not fill this field.
         */
        @SerializedName("sequence_duration")
        private int sequenceDuration;

        @SerializedName("concept")
        private String concept;

        @SerializedName("kudu-api")
        private String kuduApi;

        @SerializedName("opening-hour-utc")
        private int openingHourUtc;

        @SerializedName("launch-date")
        private String launchDate;

        /**
         * Null when the key is absent. The constructor and the setter store the given list itself
         * rather than a copy, so later changes to that list show through getSegments.
         */
        @SerializedName("segments")
        private List<Segment> segments;

        public SequenceSetting() {
        }

        public SequenceSetting(int sequenceDuration, String concept, String kuduApi, int openingHourUtc,
                               String launchDate, List<Segment> segments) {
            this.sequenceDuration = sequenceDuration;
            this.concept = concept;
            this.kuduApi = kuduApi;
            this.openingHourUtc = openingHourUtc;
            this.launchDate = launchDate;
            this.segments = segments;
        }

        public String getConcept() {
            return concept;
        }

        public String getKuduApi() {
            return kuduApi;
        }

        public String getLaunchDate() {
            return launchDate;
        }

        public int getOpeningHourUtc() {
            return openingHourUtc;
        }

        public List<Segment> getSegments() {
            return segments;
        }

        public int getSequenceDuration() {
            return sequenceDuration;
        }

        public void setConcept(String concept) {
            this.concept = concept;
        }

        public void setKuduApi(String kuduApi) {
            this.kuduApi = kuduApi;
        }

        public void setLaunchDate(String launchDate) {
            this.launchDate = launchDate;
        }

        public void setOpeningHourUtc(int openingHourUtc) {
            this.openingHourUtc = openingHourUtc;
        }

        public void setSegments(List<Segment> segments) {
            this.segments = segments;
        }

        public void setSequenceDuration(int sequenceDuration) {
            this.sequenceDuration = sequenceDuration;
        }
    }

    /**
     * Also an inner class, so building one outside Gson needs an enclosing PromotionSubscription
     * instance.
     */
    public class Segment {

        @SerializedName("promotion_id")
        private String promotionId;

        @SerializedName("promotion_discount")
        private int promotionDiscount;

        /**
         * start and end are stored as given, with no check that start is at most end.
         */
        @SerializedName("start")
        private int start;

        @SerializedName("end")
        private int end;

        public Segment() {
        }

        public Segment(String promotionId, int promotionDiscount, int start, int end) {
            this.promotionId = promotionId;
            this.promotionDiscount = promotionDiscount;
            this.start = start;
            this.end = end;
        }

        public int getEnd() {
            return end;
        }

        public int getPromotionDiscount() {
            return promotionDiscount;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setPromotionDiscount(int promotionDiscount) {
            this.promotionDiscount = promotionDiscount;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public void setStart(int start) {
            this.start = start;
        }
    }

}
