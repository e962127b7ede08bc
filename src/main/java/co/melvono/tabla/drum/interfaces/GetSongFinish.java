/*
 * Callback for a song load: Inprogress when it starts, then Finish with the resulting list.
 */
package co.melvono.tabla.drum.interfaces;

import co.melvono.tabla.drum.models.Song;

import java.util.ArrayList;

public interface GetSongFinish {
    void Inprogress();
    void Finish(ArrayList<Song> listSong);
}
