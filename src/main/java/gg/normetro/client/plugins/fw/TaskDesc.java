/*
 * Kept at runtime so TaskManager.describe can read it by reflection. Every task class needs one,
 * because a missing annotation reads as null.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
    String name();

    // Higher runs first.
    int priority();

    // Registered on the client's EventBus while the plugin runs.
    boolean register() default false;

    // Ends the tick when it acts.
    boolean blocking() default false;
}
