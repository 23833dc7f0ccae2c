/*
 * Global holder: reading appComponent before component is set throws
 * UninitializedPropertyAccessException.
 */
package unnamed

/**
 * The app's one component, published by AppFree once every manager is created.
 */
object AppComponentHolder {
    lateinit var component: AppComponent

    val appComponent: AppComponent
        get() = component
}
