/*
 * Read-only pair of a time label and an int sound type, set once in the constructor.
 */
package co.melvono.tabla.drum.models;

public class RecordObject {
    String timeLabel;
    int typeSound;

    public RecordObject(String timeLabel, int typeSound) {
        this.timeLabel = timeLabel;
        this.typeSound = typeSound;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public int getTypeSound() {
        return typeSound;
    }
}
