package hu.meldalio.moziarena.util;

import hu.meldalio.moziarena.entity.Vod;

import java.util.Comparator;

/** Orders the VODs of a content by id, numerically when both ids are numbers; a missing id comes last. */
public class VodComparator implements Comparator<Vod> {

    @Override
    public int compare(Vod a, Vod b) {
        if (a.id == null || b.id == null) {
            return a.id == null ? (b.id == null ? 0 : 1) : -1;
        }
        try {
            return Long.compare(Long.parseLong(a.id), Long.parseLong(b.id));
        } catch (NumberFormatException e) {
            return a.id.compareTo(b.id);
        }
    }
}
