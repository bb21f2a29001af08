package net.tsz.afinal.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Part of the stand-in for afinal (net.tsz.afinal, not served by any registry): marks the fields
 * that together tell one record from another. FinalDb.findByEntity, addOrUpdate and delete match
 * an entity whose id is unset on these columns.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Key {
}
