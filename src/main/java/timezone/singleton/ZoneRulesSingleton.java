/*
 * Exposes one ZoneRulesSingleton instance, created when the class loads, through a static final
 * field.
 */
package timezone.singleton;

public final class ZoneRulesSingleton extends SingletonBase {

    public static final ZoneRulesSingleton instance = new ZoneRulesSingleton();

}
