/*
 * A mutable slot holder: text is the label and enabled says whether it can be chosen; a new slot
 * is enabled with an empty label.
 */
package models;

/** A delivery time slot of the plan's step 1, such as "9:00 AM - 9:59 AM"; taken slots are disabled. */
public class TimeSlotItem {
    public String text = "";
    public boolean enabled = true;

    public String getTimeSlot() { return text; }
    public void setTimeSlot(String slot) { text = slot; }
    public void setAvailable(boolean available) { enabled = available; }
}
