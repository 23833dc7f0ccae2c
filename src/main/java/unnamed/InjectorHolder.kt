/*
 * Reading injector before it is assigned throws UninitializedPropertyAccessException.
 */
package unnamed

/**
 * Holds the injector that AppFree creates after its component.
 */
object InjectorHolder {
    lateinit var injector: AppInjector
}
