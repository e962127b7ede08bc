/*
 * Lists the twelve drum sounds, each with a fixed number from 1 to 12 returned by getTypeDrum.
 */
package co.melvono.tabla.drum.helper.enums;

public enum  EnumDrum {
    Chant (1),
    Chimes (2),
    Crash (3),
    Fill (4),
    Gong (5),
    Gungru (6),
    Tablal1 (7),
    Tablal2 (8),
    Tablal3 (9),
    Tablar1 (10),
    Tablar2 (11),
    Tablar3 (12);

    private int typeDrum;
    private EnumDrum(int drumNumber)
    {
        this.typeDrum = drumNumber;
    }

    public int getTypeDrum(){return typeDrum;}
}
