package castinternal;

/**
 * The registry a precache manager is handed; the manager keeps nothing of it.
 */
public class Registry {
}
