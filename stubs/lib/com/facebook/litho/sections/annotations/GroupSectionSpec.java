/*
 * Stand-in: com.facebook.litho:litho-sections-annotations:0.41.1 is served on Maven Central but not
 * yet on the build's class path; drop this file once that dependency is declared.
 */
package com.facebook.litho.sections.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GroupSectionSpec {
}
