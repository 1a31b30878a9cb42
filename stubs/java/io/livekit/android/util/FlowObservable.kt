// Stand-in for LiveKit's observable-property helpers (io.livekit.android.util: `flow` and the
// flow delegates; see io/livekit/android/LiveKit.java for why LiveKit is stood in for).
// `participant::identity.flow` gives a Flow of that property's values: the properties of
// Participant and TrackPublication are kept in StateFlows, found here by the bound receiver and
// the property's name (no kotlin-reflect needed).
package io.livekit.android.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlin.jvm.internal.CallableReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0

/** A class whose properties are kept in StateFlows, by property name. */
abstract class FlowObservable {
    private val flows = HashMap<String, MutableStateFlow<*>>()

    internal fun stateFlowOf(name: String): StateFlow<*>? = flows[name]

    protected fun <T> flowDelegate(initial: T) = Provider(initial)

    protected inner class Provider<T>(private val initial: T) {
        operator fun provideDelegate(thisRef: Any?, property: KProperty<*>): ReadWriteProperty<Any?, T> {
            val state = MutableStateFlow(initial)
            flows[property.name] = state
            return object : ReadWriteProperty<Any?, T> {
                override fun getValue(thisRef: Any?, property: KProperty<*>): T = state.value
                override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                    state.value = value
                }
            }
        }
    }
}

/** The values of a bound property of a FlowObservable; a property not kept in a flow gives its current value once. */
@Suppress("UNCHECKED_CAST")
val <T> KProperty0<T>.flow: Flow<T>
    get() {
        val owner = (this as? CallableReference)?.boundReceiver as? FlowObservable
        return (owner?.stateFlowOf(name) as? StateFlow<T>) ?: flowOf(get())
    }
