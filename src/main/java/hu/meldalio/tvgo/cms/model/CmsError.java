/*
 * Carries the code and message of a failed CMS call, as found in CmsResponse.error.
 */
package hu.meldalio.tvgo.cms.model;

public class CmsError {
    public String code;
    public String message;
}
