/*
 * Carries a background number as a plain int; no range is checked here.
 */
package co.melvono.tabla.drum.helper.event;

public class SettingBackgroundEvent {
    private int numberBg;
    public SettingBackgroundEvent(int bgNum)
    {
        this.numberBg = bgNum;
    }

    public int getNumberBg() {
        return numberBg;
    }
}
