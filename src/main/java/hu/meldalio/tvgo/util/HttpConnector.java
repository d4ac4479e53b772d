/*
 * Declares a public class with no fields, constructors or methods.
 */
package hu.meldalio.tvgo.util;

public class HttpConnector 
{
}
