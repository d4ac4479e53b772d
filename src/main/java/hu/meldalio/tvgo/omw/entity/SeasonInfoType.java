package hu.meldalio.tvgo.omw.entity;

/**
 * Adds nothing to SeriesInfoType. It is a separate type for the seasonInfo element.
 */
public class SeasonInfoType extends SeriesInfoType {

}
