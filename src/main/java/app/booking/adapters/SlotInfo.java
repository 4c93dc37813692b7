/*
 * Data holder for one slot row: id, slot name and availability text, all public strings.
 */
package app.booking.adapters;

public class SlotInfo {
   public  String id, slotName, available;

    public SlotInfo() { }

    public SlotInfo(String id, String slotName, String available) {
        this.id = id;
        this.slotName = slotName;
        this.available = available;
    }
}
