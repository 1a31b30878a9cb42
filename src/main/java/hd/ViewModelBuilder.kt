package hd

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

/**
 * `by viewModelBuilder { ... }`: a ViewModel of this activity made by [create] the first time it
 * is read (so [create] may use the activity's intent and views), and kept across recreation.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModelBuilder(noinline create: () -> VM): Lazy<VM> {
    // The factory runs only when the activity's store holds no VM of this class, so after
    // recreation the kept instance comes back and create is not called.
    return ViewModelLazy(VM::class, { viewModelStore }, {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
        }
    })
}
