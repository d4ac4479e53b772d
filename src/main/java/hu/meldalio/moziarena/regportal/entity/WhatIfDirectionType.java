/*
 * Upgrade or downgrade direction whose wire text is the lowercase word, returned by both value()
 * and toString().
 */
package hu.meldalio.moziarena.regportal.entity;

public enum WhatIfDirectionType {
        UPGRADE("upgrade"),
        DOWNGRADE("downgrade");
        private final String value;

        private WhatIfDirectionType(String v) {
                value = v;
        }

        public String value() {
                return value;
        }

        /**
         * Exact, case-sensitive match: "upgrade" gives UPGRADE, while "UPGRADE" or null throws
         * IllegalArgumentException.
         */
        public static WhatIfDirectionType fromValue(String v) {
                for (WhatIfDirectionType c: WhatIfDirectionType.values()) {
                        if (c.value.equals(v)) {
                                return c;
                        }
                }
                throw new IllegalArgumentException(v);
        }

        @Override
        public String toString() {
                return value;
        }
}
