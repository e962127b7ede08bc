/*
 * Read-only message carrying a file and its EnumTypeSound, both stored as given without checks; it
 * has the same fields as PlayRecordFileEvent.
 */
package co.melvono.tabla.drum.helper.event;

import co.melvono.tabla.drum.helper.enums.EnumTypeSound;

import java.io.File;

public class GenerateRecordFileEvent {
    private File file;
    private EnumTypeSound enumTypeSound;

    public GenerateRecordFileEvent(File f, EnumTypeSound type) {
        file = f;
        enumTypeSound = type;
    }


    public File getFile() {
        return file;
    }

    public EnumTypeSound getEnumTypeSound() {
        return enumTypeSound;
    }

}
