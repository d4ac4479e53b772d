/*
 * Three logging levels, from logging nothing, through crash logs only, to logging everything.
 */
package hu.meldalio.tvgo.config;

public enum LogLevel {

    NONE,
    CRASHLOG_ONLY,
    ALL

}
