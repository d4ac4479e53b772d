package hu.meldalio.tvgo.util;

/** Content with an age rating, which the adult filter checks. */
public interface AgeRated {

    int getAgeRate();
}
