/*
 * Read-only message naming a drum; TablaDrumLeft and TablaDrumRight animate only for their own
 * types.
 */
package co.melvono.tabla.drum.helper.event;

import co.melvono.tabla.drum.helper.enums.EnumDrum;

public class DrumPlaySoundEvent {
    private  EnumDrum drumType;

    public EnumDrum getDrumType() {
        return drumType;
    }

    public DrumPlaySoundEvent(EnumDrum drum)
    {
        drumType = drum;
    }
}
