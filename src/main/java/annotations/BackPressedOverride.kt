package annotations

/**
 * Marks an onBackPressed override that changes what back does on that screen.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class BackPressedOverride
