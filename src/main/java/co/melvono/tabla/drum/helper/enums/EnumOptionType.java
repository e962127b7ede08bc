/*
 * Lists the four option kinds carried by OptionEvent, numbered 0 to 3.
 */
package co.melvono.tabla.drum.helper.enums;

public enum  EnumOptionType {
    RECORD(0),
    LESSON(1),
    LOOP (2),
    SONG (3);

    private int typeOption;
    private EnumOptionType(int typeOption)
    {
        this.typeOption = typeOption;
    }

    public int getTypeOption(){return typeOption;}
}
