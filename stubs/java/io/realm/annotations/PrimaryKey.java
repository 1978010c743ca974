/*
 * Stand-in for Realm's primary key annotation (io.realm.annotations; Realm's native core does not
 * load on the JVM). The stand-in reads it at run time: inserting an object whose key is already
 * stored replaces that object.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
