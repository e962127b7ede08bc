/*
 * Message carrying an option type and a back flag, both set only through the constructors.
 */
package co.melvono.tabla.drum.helper.event;

import co.melvono.tabla.drum.helper.enums.EnumOptionType;

public class OptionEvent {
    private EnumOptionType optionType;
    private boolean isBack;

    public EnumOptionType getOptionType(){
        return optionType;
    }

    public boolean isBack() {
        return isBack;
    }

    /**
     * Leaves isBack at its default of false; use the two-argument constructor to set it.
     */
    public OptionEvent(EnumOptionType type)
    {
        optionType = type;
    }
    public OptionEvent(EnumOptionType type, boolean isback)
    {
        optionType = type;
        isBack = isback;
    }
}
