package hu.meldalio.tvgo.util;

/**
 * Content with an age rating, which the adult filter checks: ICoverable under the name the OMW
 * entities and AdultFilter use.
 */
public interface AgeRated extends ICoverable {
}
