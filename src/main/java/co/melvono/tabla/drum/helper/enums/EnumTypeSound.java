/*
 * Lists four sound types, numbered 1 to 4, that the record file events attach to a file.
 */
package co.melvono.tabla.drum.helper.enums;

public enum EnumTypeSound {
    RECORD(1),
    LESSON(2),
    LOOPS(3),
    SONGS(4);


    private int typeSound;

    private EnumTypeSound(int value) {
        typeSound = value;
    }


    public int getTypeSound() {
        return typeSound;
    }

}
