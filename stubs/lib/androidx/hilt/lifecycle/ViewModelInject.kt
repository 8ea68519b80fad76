// Stand-in for androidx.hilt's lifecycle-viewmodel annotation, which no registry reached here serves:
// it marks a view model's constructor; the app's hand-written ViewModelFactoryImpl builds the model.
package androidx.hilt.lifecycle

@Target(AnnotationTarget.CONSTRUCTOR)
annotation class ViewModelInject
