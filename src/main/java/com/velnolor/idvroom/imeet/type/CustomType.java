/*
 * Maps each custom GraphQL scalar in the schema to the Java class its values are carried as, for
 * use by response readers and writers, as with Meet.id's ID field. All scalars map to String
 * except the timestamp scalar, which maps to Long.
 */
package com.velnolor.idvroom.imeet.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * typeName() must match the scalar name exactly as it appears in the schema, because the enum name
 * is not what gets matched.
 */
public enum CustomType
        implements ScalarType {
    ID {
        public String typeName() {
            return "ID";
        }

        public Class javaType() {
            return String.class;
        }
    },

    AWSDATE {
        public String typeName() {
            return "AWSDate";
        }

        public Class javaType() {
            return String.class;
        }
    },

    AWSTIME {
        public String typeName() {
            return "AWSTime";
        }

        public Class javaType() {
            return String.class;
        }
    },

    AWSDATETIME {
        public String typeName() {
            return "AWSDateTime";
        }

        public Class javaType() {
            return String.class;
        }
    },

    /**
     * The only scalar carried as Long. Its values are read and written as numbers, not text.
     */
    AWSTIMESTAMP {
        public String typeName() {
            return "AWSTimestamp";
        }

        public Class javaType() {
            return Long.class;
        }
    },

    AWSEMAIL {
        public String typeName() {
            return "AWSEmail";
        }

        public Class javaType() {
            return String.class;
        }
    },

    AWSJSON {
        public String typeName() {
            return "AWSJSON";
        }

        public Class javaType() {
            return String.class;
        }
    },

    AWSURL {
        public String typeName() {
            return "AWSURL";
        }

        public Class javaType() {
            return String.class;
        }
    },

    AWSPHONE {
        public String typeName() {
            return "AWSPhone";
        }

        public Class javaType() {
            return String.class;
        }
    },

    AWSIPADDRESS {
        public String typeName() {
            return "AWSIPAddress";
        }

        public Class javaType() {
            return String.class;
        }
    }
}
