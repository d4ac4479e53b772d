package hu.meldalio.tvgo.util;

public interface ICoverable {

    /**
     * Indicates the parental age rate of the content
     */
    int getAgeRate();

    /**
     * Whether the content should be covered by parental control and ask for the parental password
     */
    boolean isCoverRequired();
}
