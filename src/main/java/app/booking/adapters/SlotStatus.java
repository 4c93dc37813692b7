/*
 * Enum with two slot states, FULL and CUSTOM, and no behaviour.
 */
package app.booking.adapters;

public enum SlotStatus {
    FULL,
    CUSTOM
}
