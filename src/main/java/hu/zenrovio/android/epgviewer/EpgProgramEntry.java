package hu.zenrovio.android.epgviewer;

import hu.meldalio.tvgo.omw.entity.LiveTvType;

/**
 * A programme of the EPG viewer's grid, with the live TV entry it shows.
 */
public class EpgProgramEntry extends ProgramItem {

    public LiveTvType item;
}
